/*
 * Shared constants and date-format factories for the app. They include broadcast action names,
 * preference key strings, per-area terms-of-use keys with their current version numbers, view and
 * tab identifiers, and default reminder values. The broadcast actions pair with
 * BroadcastUtils.sendBroadCast, and matching receivers must register the same strings. Changing a
 * preference key string leaves any value saved under the old string unreachable through the new
 * one.
 */
package bayer.pillreminder.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Const {
    /**
     * The same digit sequence in two forms: plain and dotted.
     */
    public static final String QLAIRA_ACCESS_CODE = "718970000";
    public static final String QLAIRA_ACCESS_CODE_DOTTED = "71897.00.00";


    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String IS_PASS_SET_UP = "IS_PASS_SET_UP";
    /**
     * Both hold standard Java algorithm names. CIPHER_KEY is a Cipher transformation (AES in CBC
     * mode with PKCS7 padding), and SECRET_KEY is a SecretKeyFactory key-derivation algorithm.
     */
    public static final String CIPHER_KEY = "AES/CBC/PKCS7Padding";
    public static final String SECRET_KEY = "PBKDF2WithHmacSHA1";

    /**
     * Action strings for broadcasts. A receiver gets one only if its intent filter lists the
     * identical string.
     */
    public static final String ACTION_ALARM_TRIGGERED = "bayer.pillreminder.ALARM_TRIGGERED_DACH";
    public static final String ACTION_BLISTER_CHANGED = "bayer.pillreminder.BLISTER_CHANGED_DACH";


    public static final String ACTION_DOCTOR_APP_NEXT = "bayer.pillreminder.DOCTOR_TRIGGER.NEXT_DACH";
    public static final String ACTION_DOCTOR_APP_TRIGGER14 = "bayer.pillreminder.DOCTOR_TRIGGER.14_DACH";

    public static final String ACTION_DOCTOR_APP_TRIGGER = "bayer.pillreminder.DOCTOR_TRIGGER_DACH";
    public static final String ACTION_DATABASE_CHANGED = "bayer.pillreminder.DATABASE_CHANGED_DACH";
    public static final String ACTION_ALERT_BLISTER_3DAYS_APP_TRIGGER = "bayer.pillreminder.BLISTER_3DAYS_DACH";
    public static final String ACTION_ALERT_BLISTER_14DAYS_APP_TRIGGER = "bayer.pillreminder.BLISTER_17DAYS_DACH";

    public static final String ACTION_STOCK_SIZE_CHANGE = "bayer.pillreminder.STOCK_SIZE_CHANGE_DACH";
    public static final String ACTION_NEW_DAY_CYCLE = "bayer.pillreminder.NEW_DAY_CYCLE_DACH";

    /**
     * One key per Area code. The suffix of each key matches an Area constant.
     */
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_CO = "PREF_LATEST_VERSION_TERM_OF_USE_CO";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_PK = "PREF_LATEST_VERSION_TERM_OF_USE_PK";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_BZ = "PREF_LATEST_VERSION_TERM_OF_USE_BZ";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_DE = "PREF_LATEST_VERSION_TERM_OF_USE_DE";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_AT = "PREF_LATEST_VERSION_TERM_OF_USE_AT";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_PT = "PREF_LATEST_VERSION_TERM_OF_USE_PT";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_SW = "PREF_LATEST_VERSION_TERM_OF_USE_SW";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_GL = "PREF_LATEST_VERSION_TERM_OF_USE_GL";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_HK = "PREF_LATEST_VERSION_TERM_OF_USE_HK";
    public static final String PREF_LATEST_VERSION_TERM_OF_USE_TW = "PREF_LATEST_VERSION_TERM_OF_USE_TW";

    /**
     * The current terms-of-use version for each area. All are 0.
     */
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_BZ = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_CO = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_PK = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_DE = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_AT = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_PT = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_SW = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_GL = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_HK = 0;
    public static final int PREF_CURRENT_VERSION_TERM_OF_USE_TW = 0;

    public static final String PREF_TERM_VERSION_CHANGED = "PREF_TERM_VERSION_CHANGED";
    public static final String PREF_START_DATE_LAST_KNOWN_CYCLE = "start_date_last_know_cycle_DACH";
    public static final String PREF_END_DATE_LAST_KNOWN_CYCLE = "end_date_last_know_cycle_DACH";
    public static final String PREF_COUNT_MISSED_PILL_LAST_KNOWN = "count_missed_pill_last_known_DACH";
    public static final String PREF_TOTAL_CYCLE = "total_cycle_DACH";
    public static final String PREF_IS_NEED_SHOW_HEAVY_BLEED_DIALOG = "is_need_show_heavy_bleed_dialog_DACH";
    public static final String PREF_IS_NEED_SHOW_BLEED_IN_HORMONE_DIALOG = "is_need_show_bleed_hormone_dialog_DACH";

    public static final String PREF_IS_SHOW_MISSED_PILL_DIALOG = "is_show_missed_pill_dialog_DACH";
    public static final String PREF_CONDITION_SHOW_WHICH_MISSED_PILL_DIALOG = "condition_show_which_missed_pill_dialog_DACH";
    public static final String PREF_CONDITION_SHOW_WHICH_HEAVY_BLEEDING_DIALOG = "condition_show_which_heavy_bleeding_dialog_DACH";
    public static final String PREF_CONDITION_SHOW_WHICH_BLEEDING_HORMONE_DIALOG = "condition_show_which_bleeding_hormone_dialog_DACH";
    public static final String PREF_IS_NEED_SHOW_BLISTER_28_MESSAGE = "is_need_show_blister28_DACH";

    public static final String ACTION_SHOW_IN_APP_MESSAGE_DIALOG = "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH";


    public static final String PREF_LAST_KNOWN_LOCATION_USER_INPUT = "last_known_location_user_input_DACH";
    public static final String PREF_IS_CAN_NOT_DETECT_LOCATION = "is_can_not_detect_location_DACH";
    public static final String PREF_IS_LOCATION_IN_APP_ON = "is_location_in_app_on_DACH";
    public static final String PREF_IS_ALREADY_SHOW_DIALOG_LOCATION = "is_already_show_dialog_location_DACH";
    public static final String PREF_IS_RESET_SETTING = "is_reset_setting_DACH";


    /**
     * Calendar view modes 0, 1 and 2: menstruation only, diary only, or both.
     */
    public static final int VIEW_MENSTRUATION = 0;
    public static final int VIEW_DIARY = 1;
    public static final int VIEW_BOTH = 2;
    /**
     * The default reminder time is 08:00.
     */
    public static final int DEFAULT_REMINDER_HOUR = 8;
    public static final int DEFAULT_REMINDER_MINUTE = 0;


    /**
     * The product is computed in int arithmetic (86,400,000, no overflow) and then widened to
     * long.
     */
    public static final long DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000;
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_CALENDAR = "tab_calendar";
    public static final String TAB_SETTING = "tab_setting";
    public static final String TAB_INFO = "tab_info";
    /**
     * The order of this array is the tab order: home, calendar, setting, info.
     */
    public static final String[] TAB = new String[]{TAB_HOME, TAB_CALENDAR, TAB_SETTING, TAB_INFO};
    public static final String MAIN_PACKAGE = "bayer.pillreminder";
    public static final String PREF_REMINDER_TIME_ZONE = "reminder_time_zone";
    public static final String PREF_REMINDER_DST_OFFSET = "reminder_dst_offset";

    public static final String PREF_REMINDER_TIME_ZONE_MESSAGE = "reminder_time_zone_message";
    public static final String PREF_REMINDER_DST_OFFSET_MESSAGE = "reminder_dst_offset_message";

    public static final String PREF_FIRST_TIME_SET_UP = "fist_time_setup";
    public static final String FOLDER = "bayer.reminder";
    public static final String FILE_NAME_BLISTER = "blister_BZ";
    public static final String PREF_BACKUP_STATUS = "backup_status";
    public static final String PREF_GOOGLE_ANALYTICS_TRACKING = "PREF_GOOGLE_ANALYTICS_TRACKING";
    public static final String PREF_PROTECTION_REMINDER_END_DATE = "PREF_PROTECTION_REMINDER_END_DATE";
    public static final String PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER = "PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER";
    public static final String KEY_FIRST_TIME_SET_UP = "KEY_FIRST_TIME_SET_UP";
    public static final String KEY_FIRST_TIME_START = "KEY_FIRST_TIME_START";
    public static final String PREF_FIRST_DATE_BLISTER = "first_date_blister";

    /**
     * Each factory returns a new SimpleDateFormat. Because SimpleDateFormat is not thread-safe, a
     * fresh instance per call lets callers format without sharing one across threads. "HH" is the
     * 0–23 hour.
     */
    public static SimpleDateFormat TimeFormat(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", language);
        return sdf;

    }


    /**
     * Full month name, then day and year, separated by dots and spelled in the given locale.
     */
    public static SimpleDateFormat MONTH_DATE_FORMAT(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM.dd.yyyy", language);
        return sdf;
    }

    public static SimpleDateFormat DAY_MONTH_FORMAT(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", language);
        return sdf;
    }

    /**
     * "MMM" gives the locale's abbreviated month name, where "MMMM" gives the full name.
     */
    public static SimpleDateFormat DAY_SHORTMONTH_FORMAT(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", language);
        return sdf;
    }


    public static SimpleDateFormat FULL_DATE_TIME_FORMAT(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", language);
        return sdf;
    }

    /**
     * Uses the same pattern as FULL_DATE_TIME_FORMAT, so both return identical output.
     */
    public static SimpleDateFormat FULL_DATE_TIME_FORMAT_24H(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", language);
        return sdf;
    }


    /**
     * "EEEE" gives the full weekday name in the given locale.
     */
    public static SimpleDateFormat DAY_DATE_MONTH_YEAR_FORMAT(Locale language) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy", language);
        return sdf;
    }

    /**
     * Ten two-letter area codes, which match the suffixes of the terms-of-use constants above.
     */
    public enum Area {AT, BZ, CO, DE, GL, HK, PK, PT, SW, TW}

}
