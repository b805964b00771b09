package bayer.pillreminder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import bayer.pillreminder.base.android.FeatureUtils;
import bayer.pillreminder.base.android.ScreenUtils;

import com.bayer.ph.qlairaApp.R;
import com.facebook.appevents.AppEventsLogger;

/**
 * Utility class for the facebook events.
 * It is only active for the pill reminder when the locale country is Hong Kong.
 */
public class FacebookLogUtils {

    private static SharedPreferences mSharedPreferences;

    /**
     * Initializes the tracker.
     *
     * @param context context used to check whether tracking is allowed
     * @param sharedPreferences all shared preferences for the specific tenancy.
     */
    public static void initTracker(Context context, SharedPreferences sharedPreferences) {
        // Preferences are stored only when tracking is allowed. In other locales isInitialized
        // stays false, so every log call does nothing.
        if (!isTrackingAllowed(context)) {
            return;
        }
        mSharedPreferences = sharedPreferences;
    }

    /**
     * There were three missed pills within this period
     */
    public static void logMissedPill3(Context context) {
        logEventWithCommonParameters(context, "pillrem_3pills");
    }

    /**
     * There were six missed pills within this period
     */
    public static void logMissedPill6(Context context) {
        logEventWithCommonParameters(context, "pillrem_6pills");
    }

    /**
     * For every user
     */
    public static void logAllUsers(Context context) {
        logEventWithCommonParameters(context, "pillrem_allusers");
    }

    /**
     * Prepare common parameters once and log event with specific name
     *
     * @param eventName name of the event
     */
    private static void logEventWithCommonParameters(Context context, String eventName) {
        if (isTrackingActivated(context)) {
            Bundle commonParameters = getCommonTrackedParameters(context);
            // A new logger is created for each event. None is kept between calls.
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent(eventName, commonParameters);
        }
    }

    /**
     * Returns the common Parameters for all events.
     * Will contain the age group the user is in
     *
     * @return bundle with all common parameters.
     */
    private static Bundle getCommonTrackedParameters(Context context) {
        Bundle commonParameters = new Bundle();

        // An unset age is sent as an empty string.
        commonParameters.putString("Age",
                mSharedPreferences.getString(context.getResources().getString(R.string.age_pref), ""));

        // The null default tells an unset city apart from a stored empty one. Only an unset city
        // becomes the unknown label. A stored empty string is sent as it is.
        String city = mSharedPreferences.getString(context.getResources().getString(R.string.city_pref), null);
        if (city == null) {
            city = context.getResources().getString(R.string.unknown);
        }
        commonParameters.putString("Location",
                city);

        commonParameters.putString("Length",
                mSharedPreferences.getString(context.getResources().getString(R.string.length_menstruation_pref), ""));

        commonParameters.putString("Missed Pill Window",
                selectMissPillWindow(context));

        commonParameters.putString("Alarm Time",
                mSharedPreferences.getString(context.getResources().getString(R.string.reminder_time_pref), ""));

        return commonParameters;
    }

    /**
     * Maps the stored value "12" to the first label and "24" to the second. Any other value,
     * including unset, gives an empty string. The label array must hold at least two entries.
     */
    private static String selectMissPillWindow(Context context) {
        String missPillWindow = "";

        String[] windowLabels = context.getResources().getStringArray(R.array.miss_pill_windows_array);
        String value = mSharedPreferences.getString(context.getResources().getString(R.string.miss_pill_window_pref), "");
        switch (value){
            case "12":
                missPillWindow = windowLabels[0];
                break;
            case "24":
                missPillWindow = windowLabels[1];
                break;
        }

        return missPillWindow;
    }

    /**
     * Determine if the automatic tracking test is currently enabled.
     *
     * @return boolean true if activated, false otherwise.
     */
    private static boolean isTrackingAllowed(Context context) {
        return FeatureUtils.isPillreminder() &&  ScreenUtils.isHongKongCountryInLocale(context);
    }

    /**
     * Determine if the Analytics class is already initialized. Analytics is automatically initialized when the preferences are
     * available.
     *
     * @return boolean true if initialized, false otherwise.
     */
    private static boolean isInitialized() {
        return mSharedPreferences != null;
    }


    /**
     * Determine if a tracking activity can be done.
     *
     * @return boolean true is tracking activities can/should be done, false otherwise.
     */
    private static boolean isTrackingActivated(Context context) {
        // If the locale check fails, the preferences are never read. The initialization check
        // keeps getCommonTrackedParameters from using null preferences.
        return isTrackingAllowed(context) && isInitialized();
    }

}
