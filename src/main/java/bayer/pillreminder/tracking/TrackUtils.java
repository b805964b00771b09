package bayer.pillreminder.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import bayer.pillreminder.base.android.FeatureUtils;
import bayer.pillreminder.base.android.ScreenUtils;

/**
 * Utilty class for the google analytics events. Tracking activities can be turned on/off via
 * preferences or settings.
 */
public class TrackUtils {

    static final String EVENT_OPEN_SCREEN = "open_screen";

    static final String PARAM_AUDIENCE = "audience";
    static final String PARAM_CONTENT_ENVIRONMENT = "environment";
    static final String PARAM_CONTENT_LANGUAGE = "content_language";
    static final String PARAM_COUNTRY_CODE = "country_code";
    static final String PARAM_EVENT_TYPE = "event_type";
    static final String PARAM_SCREEN_NAME = "screen_name";

    private static SharedPreferences sSharedPreferences;
    private static ITrackingHandler[] sTrackingHandlers;
    private static boolean sHandlersInitialized;

    /**
     * Initializes the tracker.
     *
     * @param context Context context
     * @param sharedPreferences all shared preferences for the specific tenancy.
     * @param trackingHandlers   trackingHandlers that should receive tracking events.
     */
    public static void initTracker(Context context, SharedPreferences sharedPreferences, ITrackingHandler... trackingHandlers) {
        // Both values are stored even when tracking is not allowed, so isInitialized reports true
        // after any call and later events can still reach the handlers.
        sSharedPreferences = sharedPreferences;
        sTrackingHandlers = trackingHandlers;
        sHandlersInitialized = false;

        // When tracking is not allowed, handlers are initialized only once it becomes allowed. The
        // country check is repeated on every event.
        if (!isTrackingAllowed(context)) {
            return;
        }

        initHandlers(context);
    }

    private static void initHandlers(Context context) {
        for (ITrackingHandler trackingHandler : sTrackingHandlers) {
            trackingHandler.init(context);
        }
        sHandlersInitialized = true;
    }

    /**
     * Tracks a event when a screen is accessed.
     *
     * @param screenName   the name of the screen which has been opened.
     */
    public static void pushOpenScreenEvent(Context context, String screenName) {

        if (!isTrackingActivated(context)) {
            return;
        }

        if (!sHandlersInitialized) {
            initHandlers(context);
        }

        // Handlers receive each event in the order they were passed to initTracker.
        for (ITrackingHandler trackingHandler : sTrackingHandlers) {
            trackingHandler.trackScreen(context, screenName);
        }
    }



    /**
     * Determine if the automatic tracking test is currently enabled.
     *
     * @return boolean true if activated, false otherwise.
     */
    private static boolean isTrackingAllowed(Context context) {
        // Only the pill reminder variant, and only in a Brazil or Hong Kong locale, may track.
        if (FeatureUtils.isPillreminder() &&
                (ScreenUtils.isBrazilCountryInLocale(context) ||
                        ScreenUtils.isHongKongCountryInLocale(context)) ) {
            // An unset preference counts as consent, so tracking stays on until the user turns it
            // off.
            return sSharedPreferences.getBoolean("PREF_GOOGLE_ANALYTICS_TRACKING", true);
        } else {
            return false;
        }
    }

    /**
     * Determine if the Analytics class is already initialized. Analytics is automatically initialized when the preferences are
     * available.
     *
     * @return boolean true if initialized, false otherwise.
     */
    private static boolean isInitialized() {
        return sSharedPreferences != null;
    }


    /**
     * Determine if a tracking activity can be done. Can be used as condition to check if it makes sense to compute
     * parameters used for tracking, which might be expensive otherwise.
     *
     * @return boolean true is tracking activities can/should be done, false otherwise.
     */
    private static boolean isTrackingActivated(Context context) {
        // isInitialized runs first, so isTrackingAllowed never reads preferences that are still
        // null.
        return isInitialized() && isTrackingAllowed(context);
    }

}
