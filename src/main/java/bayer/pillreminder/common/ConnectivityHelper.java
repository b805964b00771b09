/*
 * Reports whether the device has an active network link, choosing the API by platform level. On
 * Android 10 (Q) and later it checks the transport types of the active network. On earlier
 * versions it asks the active NetworkInfo whether it is connected. Any path that does not return
 * true ends in one shared false result that is logged.
 */
package bayer.pillreminder.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class ConnectivityHelper {
    public static boolean checkConnection(Context context) {
        // A null context returns false without touching system services.
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // On Q and later, hasTransport only reports the link type, not whether the internet is
            // reachable. An active network whose only transport is something else, such as
            // Bluetooth or VPN, falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            } else {
                // Any exception from the older API is logged and ends in false, so callers never
                // see it thrown.
                try {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        Log.i("update", "Network is available : true");
                        return true;
                    }
                } catch (Exception e) {
                    Log.i("update", "" + e.getMessage());
                }
            }
        }
        Log.i("update", "Network is available : FALSE ");
        return false;
    }
}
