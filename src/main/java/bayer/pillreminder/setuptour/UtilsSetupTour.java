/*
 * Holds the argument keys shared by the setup tour fragments and the two checks SetUpTourActivity
 * uses to choose its first screen. The access-code check is also used by WelcomeFragmentSetUp when
 * Next is pressed.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.bayer.ph.qlairaApp.R;

public class UtilsSetupTour {
    /**
     * Bundle keys read and written by the tour fragments; changing a value breaks any reader that
     * still uses the old key.
     */
    public static final String SOUND = "sound";
    public static final String REMINDER_TEXT = "remindertext";
    public static final String SWITCH_ACTIVE = "switchactive";
    public static final String INTERVAL_REMINDER = "intervalreminder";
    public static final String REMINDER_TIME = "remindertime";
    public static final String LENGTH_PERIOD = "lengthperiod";
    public static final String PILL_NAME = "pillname";
    public static final String YOUR_AGE = "yourage";
    public static final String MISSED_PILL_WINDOW = "misspillwindow";
    public static final String CURRENT_DATE_CYCLE = "currentdaycycle";
    public static final String ACCESS_CODE = "accesscode";
    public static final String BLISER_TYPE = "BlisterType";
    public static final String USE_BACKUP = "use_backup";
    public static final String USE_AUTO_BACKUP = "use_auto_backup";
    public static final String AUTO_BACKUP_INTERVAL = "auto_backup_interval";

    /**
     * Terms of use are shown on first start or when their version changed.
     */
    public static boolean isShowTermOfUseNeeded(Intent intent) {
        // Both extras default to false, so an intent carrying neither flag skips the terms screen.
        boolean getTermOfVerionChanged = intent.getBooleanExtra("PREF_TERM_VERSION_CHANGED", false);
        boolean getIsFirstTimeLaunch = intent.getBooleanExtra("KEY_FIRST_TIME_START", false);
        return getIsFirstTimeLaunch || getTermOfVerionChanged;
    }


    /**
     * The access number screen is shown while no valid access code is stored.
     */
    public static boolean isShowAccessNumberScreenNeeded(Context context) {
        // A missing preference reads as "", which checkAccessCode rejects, so the access-code
        // screen is shown.
        String accessCode = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.access_code_pref), "");
        return !checkAccessCode(accessCode);
    }

    public static boolean checkAccessCode(String accessCode) {
        // Null or empty input is rejected. Other input is trimmed and must equal one of two fixed
        // literals exactly, so surrounding spaces are accepted but any other difference is not.
        if (accessCode != null && accessCode.length() > 0) {
            accessCode = accessCode.trim();
            return (accessCode.equals("718970000") || accessCode.equals("71897.00.00"));
        } else {
            return false;
        }
    }
}
