package bayer.pillreminder.overlay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.databinding.ViewPagerSymptomBinding;
import bayer.pillreminder.home.HomeComponent;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

/**
 * Page for today's symptoms (headache, abdomen, skin). It binds the overlay view model once the home component can be reached.
 */
public class SymptomFragment extends BaseFragment implements HomeFragment.Observer {
    @Inject
    protected OverlayViewModel mOverlayViewModel;

    private ViewPagerSymptomBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onComponentSet runs, because that method writes the view
        // model into it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_pager_symptom, container, false);
        onComponentSet();
        return mBinding.getRoot();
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
}
