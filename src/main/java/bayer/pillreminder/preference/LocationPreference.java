/*
 * Shows a city name in a settings row and stores it in shared preferences under the city_pref
 * string key. When the is_location_in_app_on_DACH flag is true and LocationUtils reports a usable
 * provider, getLocationUpdate registers this object for network and GPS updates and passes the
 * last known network fix to GetLocationTask. That task turns the fix into a place name off the
 * main thread and hands it to setSummary. Each fix that reaches onLocationChanged starts another
 * task, so updates continue until a task ends with a country and a non-null name while permission
 * is held, or the preference is removed. The is_can_not_detect_location_DACH flag records whether
 * the last attempt failed, and the city-screen back listener and onSharedPreferenceChanged read it
 * with the on flag to choose between a new lookup and the stored string from LocationUtils.
 */
package bayer.pillreminder.preference;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.PermissionChecker;
import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.CityFragment;
import bayer.pillreminder.settings.SettingsFragment;
import bayer.pillreminder.utils.FacebookLogUtils;
import bayer.pillreminder.utils.HtmlUtils;
import bayer.pillreminder.utils.LocationUtils;

import com.bayer.ph.qlairaApp.R;

import java.util.List;

// Preference that shows the user's current city
public class LocationPreference extends Preference implements LocationListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "LocationPreference";
    /**
     * Instantiated by setPreferenceFragment from the class named by getFragment(). A row click
     * shows it, and onCreateView registers the back listener on it.
     */
    CityFragment cityFragment;
    private RowPreferenceItemBinding mBinding;
    /**
     * Points at the binding's summary view once onCreateView has run. setSummary writes to it only
     * when it is non-null, so earlier calls only store the text.
     */
    TextView txtSummary;
    private SharedPreferences mSharedPreferences;
    private LocationManager mLocationManager;
    /**
     * Holds this instance so GetLocationTask can call setSummary on it.
     */
    LocationPreference locationPreference;

    public LocationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Listens to every change in the default preferences, so toggling
        // is_location_in_app_on_DACH anywhere in the app reaches onSharedPreferenceChanged here.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        locationPreference = this;

    }

    @Override
    protected View onCreateView(ViewGroup parent) {

        // The view returned by super is discarded, and the row is the inflated row_preference_item
        // layout instead.
        super.onCreateView(parent);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);

        mBinding.title.setText(getTitle());

        txtSummary = mBinding.summary;
        // Only the view is set here, nothing is stored; onGetLocation below may replace it at once
        // through setSummary.
        txtSummary.setText(getContext().getString(R.string.unknown));

        // Must run before the listener registration below, because this is where cityFragment is
        // created.
        setPreferenceFragment();

        onGetLocation();

        // Refresh the summary when the user comes back from the city screen
        cityFragment.setOnBackCityFragmentListener(isBack -> {
            // The stored location string is shown only when in-app location is off and the last
            // detection failed; in every other case the current text stays.
            if (isBack) {
                if (!mSharedPreferences.getBoolean("is_location_in_app_on_DACH", false) && mSharedPreferences.getBoolean("is_can_not_detect_location_DACH", false)) {
                    setSummary(LocationUtils.getLocationString(mSharedPreferences, getContext()));
                }
            } else {
                // When the listener reports false, a fresh lookup runs only while in-app location
                // is on.
                if (mSharedPreferences.getBoolean("is_location_in_app_on_DACH", false)) {

                    onGetLocation();

                }
            }
        });
        return mBinding.getRoot();
    }

    // Creates the city fragment and opens it when the row is clicked
    private void setPreferenceFragment() {

        // Without a fragment class name nothing is created and the row gets no click handler.
        if (getFragment() == null) {
            return;
        }

        try {
            // The named class needs a public no-argument constructor. A missing class or failed
            // instantiation is rethrown unchecked, so a wrong name in the preference definition
            // crashes view creation.
            cityFragment = (CityFragment) Class.forName(getFragment()).newInstance();
            // Every click reuses the same cityFragment instance: it replaces the settings
            // fragment's container and is pushed onto the tab_setting stack of TabActivity.
            mBinding.getRoot().setOnClickListener(v -> {
                SettingsFragment.getFragment(getContext()).getChildFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, cityFragment)
                        .commit();

                ((TabActivity) SettingsFragment.getFragment(getContext()).requireActivity())
                        .pushFragment("tab_setting", cityFragment);
            });
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        // The screen is gone, so a lookup still waiting for a city stops here.
        mLocationManager.removeUpdates(this);
    }



    @Override
    public CharSequence getSummary() {
        // Reads back whatever the view shows rather than a stored value, and returns an empty
        // string before the view exists.
        String text = "";

        if (mBinding != null && mBinding.summary != null && mBinding.summary.getText() != null) {
            text = mBinding.summary.getText().toString();
        }

        return text;
    }

    // Stores the city in the preferences and shows it
    @Override
    public void setSummary(CharSequence summary) {
        // A null summary becomes an empty string, and that is what gets stored. The write happens
        // even when no view exists yet.
        String text = summary == null ? "" : summary.toString();

        // apply updates the in-memory preferences at once and writes to disk in the background.
        mSharedPreferences.edit()
                .putString(getContext().getString(R.string.city_pref), text)
                .apply();

        if (txtSummary != null) {
            txtSummary.setText(text);
        }
    }

    /**
     * Does nothing while in-app location is off. With a usable provider it starts updates;
     * otherwise it shows the stored location string and calls the logAllUsers helper.
     */
    public void onGetLocation() {
        if (mSharedPreferences.getBoolean("is_location_in_app_on_DACH", false)) {

            if (LocationUtils.checkProvider(mLocationManager)) {
                getLocationUpdate();

            } else {
                if (!LocationUtils.checkProvider(mLocationManager)) {
                    setSummary(LocationUtils.getLocationString(mSharedPreferences, getContext()));
                    EventStartFace();
                }

            }
        }
    }



    // Requests location updates and resolves the last known network location
    public void getLocationUpdate() {

        // Both start false, so an exception from isProviderEnabled leaves both providers
        // unregistered.
        boolean gpsEnable = false;
        boolean networkEnable = false;

        try {
            gpsEnable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnable = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Without permission nothing is requested, and the summary and failure flag keep their
        // current values.
        if (LocationUtils.checkPermission(getContext())) {
            if (networkEnable) {
                // Updates arrive every 5000 ms with no minimum distance. This object stays the
                // listener until onPostExecute or onPrepareForRemoval removes it.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, this);
            }
            // GPS updates go to the same listener, so with both providers enabled each fix from
            // either provider starts its own geocoding task.
            if (gpsEnable) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
            }
            // Only the network provider's cached fix is used for the immediate result, even when
            // only GPS is on. A null fix shows the unknown text and marks detection as failed
            // until a later onLocationChanged succeeds.
            Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


            if (location != null) {
                GetLocationTask task = new GetLocationTask();
                task.execute(location);

                // Cleared before geocoding finishes; onPostExecute later overwrites it with the
                // real outcome.
                mSharedPreferences.edit()
                        .putBoolean("is_can_not_detect_location_DACH", false)
                        .apply();

            } else {
                setSummary(getContext().getString(R.string.unknown));

                mSharedPreferences.edit()
                        .putBoolean("is_can_not_detect_location_DACH", true)
                        .apply();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs for every fix from either registered provider. Each fix starts a fresh task, and
        // the failure flag is cleared in advance as in getLocationUpdate.
        Log.d(TAG, "location changed !!!");
        GetLocationTask task = new GetLocationTask();
        task.execute(location);
        mSharedPreferences.edit()
                .putBoolean("is_can_not_detect_location_DACH", false)
                .apply();
    }

    /**
     * Provider on and off events are ignored, so such changes are only noticed on the next
     * onGetLocation or preference change.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Turning the flag on starts a lookup when a provider is usable and otherwise shows the
        // unknown text, without the logging that onGetLocation does. Turning it off shows the
        // stored location string.
        if (key.equals("is_location_in_app_on_DACH")) {
            if (sharedPreferences.getBoolean("is_location_in_app_on_DACH", false)) {

                if (LocationUtils.checkProvider(mLocationManager)) {
                    getLocationUpdate();
                } else {
                    if (!LocationUtils.checkProvider(mLocationManager)) {
                        setSummary(getContext().getString(R.string.unknown));
                    }
                }
            } else {
                setSummary(LocationUtils.getLocationString(mSharedPreferences, getContext()));
            }
        }

        if (key.equals("last_known_location_user_input_DACH")) {

        }
    }


    // Warns that location access is disabled and offers to open the app settings
    public static void showDialogWarningGPSIsDisable(Context context, SharedPreferences.Editor editor, IClickCancelDialogGPS gps) {
        // The positive button opens the system details screen for this package. The negative
        // button clears the location flags through the caller's editor and then calls gps if one
        // was given.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(HtmlUtils.fromHtml("<b> " + context.getString(R.string.prompt_ask_location_title) + "</b>"));
        alertDialog.setMessage(context.getString(R.string.prompt_ask_location_is_disable));

        alertDialog.setPositiveButton(
                context.getString(R.string.setting),
                (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                });

        alertDialog.setNegativeButton(
                context.getString(R.string.cancel),
                (dialog, which) -> {
                    // Both keys are written with a single apply. Clearing
                    // is_location_in_app_on_DACH reaches onSharedPreferenceChanged in every
                    // registered LocationPreference, which then shows the stored location string.
                    editor.putBoolean("is_location_in_app_on_DACH", false);
                    editor.putBoolean(context.getString(R.string.active_location_pref), false);
                    editor.apply();
                    dialog.cancel();

                    if (gps != null) {
                        gps.onClickCancel();
                    }
                });

        Dialog dialog = alertDialog.create();
        // Touching outside cannot dismiss it, but the back key can still cancel it without running
        // the negative handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Set after show, once the window exists, so the dialog stretches to the full width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called from the negative button after the preferences have been cleared.
     */
    public interface IClickCancelDialogGPS {
        void onClickCancel();
    }

    private void EventStartFace() {
        FacebookLogUtils.logAllUsers(getContext());
    }

    // Resolves a location to a city name in the background
    private class GetLocationTask extends AsyncTask<Location, Integer, String> {

        /**
         * Set in doInBackground from the first address and read in onPostExecute to decide whether
         * updates stop. It stays null when geocoding finds nothing or throws.
         */
        String country;

        @Override
        protected String doInBackground(Location... locations) {

            // Asks Geocoder for one address, and locality falls back to the admin area. An empty
            // list or any exception yields the unknown string. If both locality and admin area are
            // null, null is returned.
            if (getContext() != null) {
                Geocoder geocoder = new Geocoder(getContext());
                Location locationResult = locations[0];

                try {
                    // getFromLocation blocks on a lookup, which is why it runs on the task's
                    // background thread; the final 1 caps the result at one address.
                    List<Address> addresses = geocoder.getFromLocation(locationResult.getLatitude(), locationResult.getLongitude(), 1);

                    if (addresses != null && addresses.size() > 0) {
                        String locality = addresses.get(0).getLocality();
                        if (locality == null) {
                            locality = addresses.get(0).getAdminArea();
                        }
                        country = addresses.get(0).getCountryName();
                        return locality;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return getContext().getString(R.string.unknown);
        }

        @Override
        protected void onPostExecute(String value) {
            // Failure is detected by comparing with the unknown text. A null name takes the else
            // branch, which clears the flag, and setSummary then stores an empty string.
            if (value != null && value.equals(getContext().getString(R.string.unknown))) {
                mSharedPreferences.edit()
                        .putBoolean("is_can_not_detect_location_DACH", true)
                        .apply();

            } else {
                mSharedPreferences.edit()
                        .putBoolean("is_can_not_detect_location_DACH", false)
                        .apply();

            }

            locationPreference.setSummary(value);

            // With neither fine nor coarse permission granted, the method returns here and updates
            // stay registered.
            if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                return;
            }

            // Stop listening once a city and country were found
            if (country != null && value != null) {
                // A failed lookup leaves country null, so listening continues and the next fix
                // tries again.
                mLocationManager.removeUpdates(LocationPreference.this);
                EventStartFace();
            }
        }

    }
}
