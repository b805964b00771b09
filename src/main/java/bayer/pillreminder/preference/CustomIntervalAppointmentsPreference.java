/*
 * A settings row with a radio group that chooses a 6 or 12 month interval, stored as an int. There
 * is no dialog or confirm step: each change writes the choice at once and sends a
 * DATABASE_CHANGED_DACH broadcast through BroadcastUtils.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.databinding.RowPreferenceIntervalBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomIntervalAppointmentsPreference extends Preference {

    private RowPreferenceIntervalBinding mBinding;
    Context mContext;
    /**
     * Chosen interval in months; it starts at 6 and onSetInitialValue replaces it.
     */
    int mValueSet = 6;

    public CustomIntervalAppointmentsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        mBinding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE), R.layout.row_preference_interval, parent, false);
        View view = mBinding.getRoot();
        mBinding.radGroupIntervalPreference.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checked id keeps the previous value, but that value is still persisted
                // and broadcast.
                if (checkedId == R.id.rad_6_months_interval_preference) {
                    mValueSet = 6;
                } else if (checkedId == R.id.rad_12_months_interval_preference) {
                    mValueSet = 12;
                }
                persistInt(mValueSet);
                BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.DATABASE_CHANGED_DACH");
            }
        });
        // Because the listener is attached first, this check runs it whenever it changes the
        // group's selection, which persists and broadcasts the value again.
        mBinding.radGroupIntervalPreference.check(setCheckFromValue(mValueSet));
        return view;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // When restoring, falls back to 6 if nothing is stored; otherwise defaultValue must be
            // an Integer for the cast to work.
            mValueSet = getPersistedInt(6);
        } else {
            mValueSet = (int) defaultValue;
        }
    }

    /**
     * Maps 6 and 12 to their radio button ids; any other value gives 0.
     */
    public int setCheckFromValue(int value) {
        switch (value) {
            case 6:
                return R.id.rad_6_months_interval_preference;
            case 12:
                return R.id.rad_12_months_interval_preference;
            default:
                return 0;
        }
    }
}
