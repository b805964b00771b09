package bayer.pillreminder.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's locale to contexts and tells which locale is in force.
 * The application pins one locale at start (see BaseApplication), and every activity attaches
 * its base context through here, so resources and formats follow that locale, not the device's.
 */
public class LocaleHelper {

    /**
     * The locale last applied by setLocale or onAttach; null until the application has started.
     */
    private static Locale sLocale;

    /**
     * Locale of the app's user interface: the one last applied, otherwise the process default.
     * It does not depend on the given context, so activity contexts get the pinned locale too.
     */
    public static Locale getLocale(Context context) {
        return sLocale != null ? sLocale : Locale.getDefault();
    }

    /**
     * Locale used to format and parse dates and times, including the stored appointment and
     * reminder time strings. It is the process default, which setLocale keeps on the app's locale,
     * so stored strings read back the way they were written.
     */
    public static Locale getDeviceLocale(Context context) {
        return Locale.getDefault();
    }

    /**
     * Makes the locale the app's locale and the process default, updates the context's resources
     * in place (for callers that keep using that context) and returns a context configured for it.
     */
    public static Context setLocale(Context context, Locale locale) {
        sLocale = locale;
        Locale.setDefault(locale);
        return updateResources(context, locale);
    }

    /**
     * For attachBaseContext: returns the base context configured for the given locale.
     */
    public static Context onAttach(Context context, Locale locale) {
        return setLocale(context, locale);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
