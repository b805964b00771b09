/*
 * A boolean preference drawn as a row with a switch, where the switch state and the summary string
 * follow the stored value. onSetInitialValue sets mValueSet before the view is created,
 * onCreateView applies it to the switch and summary, and each toggle updates the summary and
 * persists the new value at once. Subclasses can override the two summary resource getters to
 * change the texts.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceSwitchBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomSwitchPreference extends Preference implements CompoundButton.OnCheckedChangeListener {
    protected RowPreferenceSwitchBinding mBinding;
    Context mContext;
    boolean mValueSet;

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.row_preference_switch,
                parent,
                false);

        mBinding.title.setText(getTitle());
        // The switch is set before its listener is attached, so showing the initial state neither
        // persists anything nor calls onCheckedChanged.
        mBinding.switchButton.setChecked(mValueSet);
        setupSummary(mValueSet);
        mBinding.switchButton.setOnCheckedChangeListener(this);
        return mBinding.getRoot();
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            // When restoring, true is used if nothing has been persisted yet.
            mValueSet = this.getPersistedBoolean(true);
        } else {
            // defaultValue comes from onGetDefaultValue, which turns the XML default into a
            // boolean.
            mValueSet = (boolean) defaultValue;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setupSummary(isChecked);
        persistBoolean(isChecked);
    }

    /**
     * Uses mBinding, so it only works once onCreateView has inflated the row.
     */
    private void setupSummary(boolean isActive) {
        final int resId = isActive ? getSummaryActivated() : getSummaryDeactivated();
        mBinding.summary.setText(mContext.getResources().getString(resId));
    }

    @Override
    protected Object onGetDefaultValue(TypedArray typedArray, int index) {
        // A missing or non-boolean XML default reads as false.
        return typedArray.getBoolean(index, false);
    }

    /**
     * Both summary getters return resource ids; setupSummary resolves them to strings through the
     * stored context.
     */
    protected int getSummaryActivated() {
        return R.string.alarm_is_active_pref_title;
    }

    protected int getSummaryDeactivated() {
        return R.string.alarm_is_disable_pref_title;
    }
}
