/*
 * Renders a switch row that saves the on/off choice through LocationUtils.setPreferences and
 * forwards it to an optional listener. Turning it on without location permission shows the warning
 * dialog from LocationPreference, guarded by this preference's own persisted boolean. That boolean
 * is set after the dialog is shown and reset whenever the switch goes off, and the dialog's cancel
 * button turns the switch off. The initial state is forced off without permission; otherwise it is
 * turned on when LocationUtils.checkPreferences agrees.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.calendar.calendarview.SwitchButton;
import bayer.pillreminder.databinding.RowPreferenceSwitchBinding;
import bayer.pillreminder.utils.LocationUtils;

import com.bayer.ph.qlairaApp.R;

// Switch preference that turns location use in the app on or off
public class LocationSwitchPreference extends Preference {

    private static final String TAG = "LocationSwitch";
    private RowPreferenceSwitchBinding mBinding;
    private SharedPreferences mSharedPreferences;
    // Whether the permission warning dialog was already shown
    private boolean isAlreadyShow = false;
    private OnLocationSwitchCheckedChangeListener onLocationSwitchCheckedChangeListener;
    private LocationManager mLocationManager;

    public LocationSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        persistBoolean(isAlreadyShow);
    }

    public void setOnLocationSwitchCheckedChangeListener(OnLocationSwitchCheckedChangeListener onLocationSwitchCheckedChangeListener) {
        this.onLocationSwitchCheckedChangeListener = onLocationSwitchCheckedChangeListener;
    }


    @Override
    protected View onCreateView(ViewGroup parent) {

        super.onCreateView(parent);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.row_preference_switch, parent, false);

        View view = mBinding.getRoot();

        mBinding.title.setText(getTitle());
        // The summary is set once here and is not refreshed later by this class.
        mBinding.summary.setText(getSummary());

        mBinding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved before any permission handling, so a switch turned on
                // without permission is stored as on until the dialog's cancel resets it.
                LocationUtils.setPreferences(mSharedPreferences, isChecked);

                if (isChecked) {
                    if (LocationUtils.checkPermission(getContext())) {
                        // permission is already assigned to the application
                    } else {
                        // Reads the persisted value on each turn-on, so the dialog appears once
                        // and then not again until the switch is turned off, which writes false.
                        isAlreadyShow = getPersistedBoolean(false);
                        if (!isAlreadyShow) {

                            LocationPreference.showDialogWarningGPSIsDisable(getContext(), mSharedPreferences.edit(), new LocationPreference.IClickCancelDialogGPS() {
                                @Override
                                public void onClickCancel() {
                                    // Unchecking re-enters this listener with false, which
                                    // persists false and notifies the listener, so a later turn-on
                                    // can show the dialog again.
                                    mBinding.switchButton.setChecked(false);
                                    LocationUtils.setPreferences(mSharedPreferences, false);
                                }
                            });

                            // isAlreadyShow is false in this branch, so this persists true.
                            persistBoolean(!isAlreadyShow);
                        }
                    }

                } else {
                    persistBoolean(false);
                }

                // Fires for every change, including the programmatic ones from setChecked below
                // and from the dialog's cancel.
                if (onLocationSwitchCheckedChangeListener != null) {
                    onLocationSwitchCheckedChangeListener.onCheckedChanged(isChecked);
                }
            }
        });

        // The listener is already attached, so these setChecked calls also save the state and
        // notify the listener when the state actually changes.
        if (!LocationUtils.checkPermission(getContext())) {
            mBinding.switchButton.setChecked(false);
        } else if (LocationUtils.checkPreferences(mSharedPreferences, getContext())) {
            mBinding.switchButton.setChecked(true);
        }

        return view;
    }


    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When nothing is restored, defaultValue must be a Boolean, because a null would fail the
        // unboxing cast.
        if (restorePersistedValue) {
            isAlreadyShow = getPersistedBoolean(false);
        } else {
            isAlreadyShow = (boolean) defaultValue;
        }
    }

    /**
     * Returns null until onCreateView has created the binding.
     */
    public SwitchButton getmSwitchButton() {
        if (mBinding != null) {
            return mBinding.switchButton;
        }

        return null;
    }

    public interface OnLocationSwitchCheckedChangeListener {

        void onCheckedChanged(boolean isChecked);
    }
}
