/*
 * The same switch row as CustomSwitchPreference, with two additions: turning the switch on checks
 * connectivity, and the switch is enabled only while the use backup flag is set in the default
 * preferences. When connected, the host's OnAutomaticBackupListener is called; when not, the
 * switch is turned back off and a network error is shown. The constructor casts the context to
 * that listener, so the hosting context must implement it or a ClassCastException is thrown.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.common.Connectivity;
import bayer.pillreminder.common.ConnectivityHelper;
import bayer.pillreminder.databinding.RowPreferenceSwitchBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomSwitchPreferenceBackup extends Preference implements CompoundButton.OnCheckedChangeListener {
    protected RowPreferenceSwitchBinding mBinding;
    Context mContext;
    boolean mValueSet;
    private SharedPreferences sharedPreferences;

    OnAutomaticBackupListener listener;

    public CustomSwitchPreferenceBackup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The cast happens once at construction, so the listener is the context the preference was
        // inflated with.
        listener = (OnAutomaticBackupListener) context;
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
        mBinding.switchButton.setChecked(mValueSet);
        setupSummary(mValueSet);
        mBinding.switchButton.setOnCheckedChangeListener(this);
        // This runs after the listener is attached, but setEnabled does not fire onCheckedChanged,
        // so nothing is persisted here.
        updateCheckBoxStatus();
        return mBinding.getRoot();
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            mValueSet = this.getPersistedBoolean(true);
        } else {
            mValueSet = (boolean) defaultValue;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setupSummary(isChecked);
        // true is persisted before the connectivity check. When there is no connection, the
        // setChecked(false) below re-enters this method with false, which persists false and shows
        // the deactivated summary.
        persistBoolean(isChecked);
        if (isChecked) {
            // Only switching on is checked; switching off just updates the summary and stored
            // value.
            if (ConnectivityHelper.checkConnection(mContext)) {
                listener.onAutomaticBackupClicked();
            } else {
                mBinding.switchButton.setChecked(false);
                Connectivity.networkError(mContext);
            }
        }
    }

    private void setupSummary(boolean isActive) {
        final int resId = isActive ? getSummaryActivated() : getSummaryDeactivated();
        mBinding.summary.setText(mContext.getResources().getString(resId));
    }

    @Override
    protected Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getBoolean(index, false);
    }

    public void updateCheckBoxStatus() {
        // A missing use backup flag reads as false and disables the switch. Call this only after
        // onCreateView, since it uses mBinding.
        mBinding.switchButton.setEnabled(sharedPreferences.getBoolean(getContext().getString(R.string.use_backup_pref), false));
    }

    protected int getSummaryActivated() {
        return R.string.alarm_is_active_pref_title;
    }

    protected int getSummaryDeactivated() {
        return R.string.alarm_is_disable_pref_title;
    }

    /**
     * The context that inflates this preference implements this interface; it is called only when
     * the switch is turned on while a connection is available.
     */
    public interface OnAutomaticBackupListener {
        void onAutomaticBackupClicked();
    }

}
