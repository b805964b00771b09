/*
 * Bridge object that WebView pages call as "jsinterface" to read and write a boolean tracking flag
 * under "PREF_GOOGLE_ANALYTICS_TRACKING" in the SharedPreferences passed to the constructor. Only
 * the two methods marked @JavascriptInterface are reachable from page scripts.
 */
package bayer.pillreminder.info;

import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class PrivacyStatementJsInterface {

    private static final String TAG = PrivacyStatementJsInterface.class.getSimpleName();
    private SharedPreferences mSharedPreferences;

    public PrivacyStatementJsInterface(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @JavascriptInterface
    public void setAllowGoogleAnalytics(boolean isAllowGoogleAnalytics) {
        Log.d(TAG, "tracking setting changed to: " + isAllowGoogleAnalytics);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("PREF_GOOGLE_ANALYTICS_TRACKING", isAllowGoogleAnalytics);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // later read through the same preferences sees the new value.
        editor.apply();
    }

    @JavascriptInterface
    public boolean isAllowGoogleAnalytics() {
        // The default of true means tracking counts as allowed until a page has stored a value;
        // the log and the return value each use a separate read.
        boolean b = mSharedPreferences.getBoolean("PREF_GOOGLE_ANALYTICS_TRACKING", true);
        Log.d(TAG, "tracking allowed: " + b);
        return mSharedPreferences.getBoolean("PREF_GOOGLE_ANALYTICS_TRACKING", true);
    }


}
