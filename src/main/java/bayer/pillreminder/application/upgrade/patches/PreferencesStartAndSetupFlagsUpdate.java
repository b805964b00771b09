/*
 * Migrates the default shared preferences from the single "fist_time_setup" flag to separate
 * "KEY_FIRST_TIME_SET_UP" and "KEY_FIRST_TIME_START" flags. The patch counts as applied once the
 * old key is gone. It therefore runs only while that key exists, and it removes the key, so a
 * second run is a no-op.
 */
package bayer.pillreminder.application.upgrade.patches;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesStartAndSetupFlagsUpdate extends Patch {
    private static final String LOG_TAG = PreferencesStartAndSetupFlagsUpdate.class.getSimpleName();

    @Override
    protected boolean isApplied(Context context) {
        boolean contains = getPrefs(context).contains("fist_time_setup");
        return !contains;
    }

    @Override
    protected boolean applyImpl(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The new flags take the inverse of the old value, so "fist_time_setup" false gives both
        // new keys true; new keys that already exist are left untouched.
        boolean setup = prefs.getBoolean("fist_time_setup", true);
        if (!prefs.contains("KEY_FIRST_TIME_SET_UP")) {
            editor.putBoolean("KEY_FIRST_TIME_SET_UP", !setup);
        }
        if (!prefs.contains("KEY_FIRST_TIME_START")) {
            editor.putBoolean("KEY_FIRST_TIME_START", !setup);
        }
        editor.remove("fist_time_setup");
        editor.apply();
        return true;
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    private SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
