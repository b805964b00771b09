package bayer.pillreminder.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.bayer.ph.qlairaApp.R;

public class LocationUtils {

    /**
     * Check location permissions
     * @return false if permission is denied true otherwise
     */
    public static boolean checkPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check location providers
     * @return false if there is no any enabled provider, true otherwise
     */
    public static boolean checkProvider(LocationManager locationManager) {
        // True when either the GPS provider or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Get the last known location entered by the user, or the unknown label if there is none
     * @param sharedPreferences shared preferences
     */
    public static String getLocationString(SharedPreferences sharedPreferences, Context context) {
        String location = sharedPreferences.getString("last_known_location_user_input_DACH", "");
        // A stored empty string is treated like a missing one and gives the unknown label.
        return (location.length() == 0)? context.getString(R.string.unknown) : location;
    }

    public static void setPreferences(SharedPreferences sharedPreferences, boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The two flags are always written as opposites. True means location is on and detectable.
        editor.putBoolean("is_can_not_detect_location_DACH", !value);
        editor.putBoolean("is_location_in_app_on_DACH", value);
        editor.apply();
    }

    /**
     * Check boolean priority parameters
     * @return false if permission is denied, or location not detected, or location is in app is off, true otherwise
     */
    public static boolean checkPreferences(SharedPreferences sharedPreferences, Context context){
        // With nothing stored, the defaults make this depend on the permission alone. Both flags
        // must agree with it for a true result.
        return checkPermission(context) &&
                !sharedPreferences.getBoolean("is_can_not_detect_location_DACH", false) &&
                sharedPreferences.getBoolean("is_location_in_app_on_DACH", true);
    }
}
