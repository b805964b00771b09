package bayer.pillreminder.overlay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.databinding.ViewPagerSymptomEditTextBinding;
import bayer.pillreminder.home.HomeComponent;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

/**
 * Page for today's note. It binds the overlay view model once the home component can be reached,
 * and stores every change of the typed text as today's annotation.
 */
public class TextSymptomFragment extends BaseFragment implements HomeFragment.Observer {
    @Inject
    protected OverlayViewModel mOverlayViewModel;

    private ViewPagerSymptomEditTextBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onComponentSet runs, because that method writes the view
        // model into it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_pager_symptom_edit_text, container, false);
        onComponentSet();
        return mBinding.getRoot();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Listens only after the EditText has got its saved text back, so a restored view writes
        // nothing.
        mBinding.edtSymptom.addTextChangedListener(mAnnotationWatcher);
    }

    @Override
    public void onComponentSet() {
        HomeComponent component = HomeFragment.getComponent(this);
        // Without a home component nothing is injected and the binding variable stays unset.
        if (component == null) {
            return;
        }
        component.inject(this);
        mBinding.setModel(mOverlayViewModel);
    }

    /**
     * Writes the text into today's record unless it already holds it, so text set by the binding
     * from the stored note writes nothing. Like the other overlay pages it then broadcasts
     * DATABASE_CHANGED_DACH.
     */
    private final TextWatcher mAnnotationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            CalendarDao calendarDao = BaseApplication.getComponent(mBinding.edtSymptom.getContext()).calendarDao();
            PRCalendarDate calendarDate = calendarDao.doQueryForToday();
            String stored = calendarDate.getAnnotation() == null ? "" : calendarDate.getAnnotation();
            if (text.equals(stored)) {
                return;
            }
            calendarDate.setAnnotation(text);
            calendarDao.doCreateOrUpdate(calendarDate);
            BroadcastUtils.sendBroadCast(mBinding.edtSymptom.getContext(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
        }
    };
}
