/*
 * City setting screen that lets the user either rely on location detection or type a city by hand.
 * The location switch enables the manual text field only while it is off. onResume unchecks the
 * switch when location permission is missing, and the back button saves a typed city before
 * leaving. Saving goes to the default shared preferences and is then announced through
 * OnBackCityFragmentListener, which the host must set.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.FragmentSettingBinding;
import bayer.pillreminder.preference.CustomPreferenceInputLocation;
import bayer.pillreminder.preference.LocationSwitchPreference;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocationUtils;

import com.bayer.ph.qlairaApp.R;

public class CityFragment extends PreferenceFragment {
    private SharedPreferences mSharedPreferences;
    CustomPreferenceInputLocation customPreferenceInputLocation;
    LocationSwitchPreference locationSwitchPreference;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.location_setting);
        // Default shared preferences, read in the back handler for the manual-input flag and
        // written with the typed city.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentSettingBinding fragmentSettingBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_setting, container, false);
        View root = fragmentSettingBinding.getRoot();
        // Both preferences are looked up when the view is created; onResume uses
        // locationSwitchPreference, so it relies on this having run.
        locationSwitchPreference = (LocationSwitchPreference)
                findPreference(getResources().getString(R.string.active_location_pref));
        customPreferenceInputLocation = (CustomPreferenceInputLocation) findPreference(getResources().getString(R.string.input_location_manually_pref));
        fragmentSettingBinding.settingToolbarTitle.setText(getResources().getString(R.string.city_pref_title));
        fragmentSettingBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    SharedPreferences.Editor editor = mSharedPreferences.edit();

                    // The manual-input flag is read under the preference's key and counts as off
                    // when unset.
                    boolean isSwitchManual = mSharedPreferences.getBoolean(
                            getResources().getString(R.string.input_location_manually_pref), false);

                    if (isSwitchManual) {
                        String manualCity = customPreferenceInputLocation.getText();
                        // Marks detection as not possible and stores the typed city, trimmed,
                        // under fixed keys; each put is applied separately.
                        editor.putBoolean("is_can_not_detect_location_DACH", true).apply();
                        editor.putString("last_known_location_user_input_DACH", manualCity.trim()).apply();
                        // Called without a null check, so setOnBackCityFragmentListener must have
                        // been called before a manual city is saved.
                        onBackCityFragmentListener.onBack(isSwitchManual);
                    }
                    getActivity().onBackPressed();
                }
            }
        });
        // Checked means detection is on, so the manual field is disabled; unchecked enables it.
        locationSwitchPreference.setOnLocationSwitchCheckedChangeListener(new LocationSwitchPreference.OnLocationSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (customPreferenceInputLocation != null) {
                    customPreferenceInputLocation.setEnableEditTextLocation(!isChecked);
                }
            }
        });

        super.setupUI(root);
        return root;
    }

    OnBackCityFragmentListener onBackCityFragmentListener;

    public interface OnBackCityFragmentListener {
        public void onBack(boolean state);
    }

    public void setOnBackCityFragmentListener(OnBackCityFragmentListener onBackCityFragmentListener) {
        this.onBackCityFragmentListener = onBackCityFragmentListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The open-screen event is pushed when the view is destroyed, and only when ScreenUtils
        // reports the Brazil locale.
        if (ScreenUtils.isBrazilCountryInLocale(getContext())) {
            TrackUtils.pushOpenScreenEvent(getContext(), "City Setting");

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch view is null until it is bound; when it exists and location permission is
        // missing, it is turned off.
        if (locationSwitchPreference.getmSwitchButton() != null) {
            if (!LocationUtils.checkPermission(getContext())) {
                locationSwitchPreference.getmSwitchButton().setChecked(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
