/*
 * Helpers an Android screen uses to read display size, hide the soft keyboard, pick a regional
 * area from the locale, track terms-of-use versions and load a string in another locale.
 * Context-based size calls first unwrap the context to its Activity and then read that Activity's
 * default display metrics. The locale and country checks all feed checkArea, which maps them to a
 * Const.Area value. That area is what isTermOfUseVersionChanged uses to choose the preference key
 * it reads and then clears.
 */
package bayer.pillreminder.base.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import bayer.pillreminder.common.Const;
import bayer.pillreminder.utils.LocaleHelper;

import java.util.Locale;

public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    public static int getScreenWidth(Context context) {
        // The context must wrap an Activity: scanForActivity returns null otherwise, and the
        // Activity overload then calls getWindowManager on that result.
        return getScreenWidth(scanForActivity(context));
    }

    public static int getScreenHeight(Context context) {
        return getScreenHeight(scanForActivity(context));
    }

    public static int getScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a new DisplayMetrics in place from the Activity's default display, so each call
        // reads the current size instead of caching it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Walks down a chain of ContextWrapper base contexts until it reaches an Activity; null input
     * yields null.
     */
    public static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    public static void hideSoftKeyboard(Activity context) {
        // With no focused view there is no window token to pass, so the call is skipped rather
        // than reading the token from null.
        if (context.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean checkIsLocalePT(Context context) {
        // From API 24 (N) the language comes from LocaleHelper.getLocale, on older releases from
        // getDeviceLocale; the language checks below follow the same split and compare
        // case-sensitively.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getLanguage().equals("pt");
        } else {
            return LocaleHelper.getDeviceLocale(context).getLanguage().equals("pt");
        }
    }

    public static boolean checkIsLocaleZH(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getLanguage().equals("zh");
        } else {
            return LocaleHelper.getDeviceLocale(context).getLanguage().equals("zh");
        }
    }

    public static boolean checkIsLocaleDE(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getLanguage().equals("de");
        } else {
            return LocaleHelper.getDeviceLocale(context).getLanguage().equals("de");
        }
    }

    public static boolean checkIsLocaleIT(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getLanguage().equals("it");
        } else {
            return LocaleHelper.getDeviceLocale(context).getLanguage().equals("it");
        }
    }

    public static boolean checkIsLocaleFR(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getLanguage().equals("fr");
        } else {
            return LocaleHelper.getDeviceLocale(context).getLanguage().equals("fr");
        }
    }

    public static boolean isPortugalCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Country codes are compared with equalsIgnoreCase, so "PT" and "pt" both match; the
            // country checks below use the same API-level split as the language checks.
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("pt");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("pt");
        }
    }

    public static boolean isBrazilCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("br");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("br");
        }
    }

    public static boolean isTaiwanCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("tw");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("tw");
        }
    }

    public static boolean isHongKongCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("hk");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("hk");
        }
    }

    public static boolean isGermanyCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("de");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("de");
        }
    }

    public static boolean isSwitzerlandCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("ch");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("ch");
        }
    }

    public static boolean isPakistanCountryInLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleHelper.getLocale(context).getCountry().equalsIgnoreCase("pk");
        } else {
            return LocaleHelper.getDeviceLocale(context).getCountry().equalsIgnoreCase("pk");
        }
    }

    public static boolean checkIsLocaleEN(Context context) {
        // Unlike the other checks, this one always reads the device locale, whatever the API
        // level.
        return LocaleHelper.getDeviceLocale(context).getLanguage().equals("en");
    }

    /**
     * Starts from GL and keeps it when no rule matches. Examples: language "de" with country "CH"
     * gives SW, "fr" with "CH" also gives SW via the second branch, "pt" with "BR" gives BZ, "pt"
     * with "AO" gives PT, and "zh" with "CN" stays GL.
     */
    public static Const.Area checkArea(Context context) {
        Const.Area area = Const.Area.GL;
        if (checkIsLocaleDE(context)) {
            if (isSwitzerlandCountryInLocale(context)) {
                area = Const.Area.SW;
            } else {
                area = Const.Area.DE;
            }
        } else if (isSwitzerlandCountryInLocale(context)) {
            area = Const.Area.SW;
        } else if (checkIsLocalePT(context)) {
            if (isBrazilCountryInLocale(context)) {
                area = Const.Area.BZ;
            } else {
                area = Const.Area.PT;
            }
        } else if (checkIsLocaleZH(context)) {
            if (isTaiwanCountryInLocale(context)) {
                area = Const.Area.TW;
            } else if (isHongKongCountryInLocale(context)) {
                area = Const.Area.HK;
            }
        } else if (isPakistanCountryInLocale(context)) {
            area = Const.Area.PK;
        }
        return area;
    }

    /**
     * Read-and-clear check: the area picks one preference key, its stored int is read, the key is
     * reset to 0, and the result is true when the read value was non-zero. A second call therefore
     * returns false unless something stores a non-zero value again in between.
     */
    public static boolean isTermOfUseVersionChanged(Context context, Const.Area area) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Stays 0 for any area that has no case here, so such areas always report no change.
            int termOfUseVersionNumberSP = 0;
            switch (area) {
                case CO:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_CO", 0);
                    // apply() writes asynchronously, but the value was already read on the line
                    // above, so this call's result is unaffected.
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_CO", 0).apply();
                    break;
                case PT:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_PT", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_PT", 0).apply();
                    break;
                case BZ:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_BZ", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_BZ", 0).apply();
                    break;
                case DE:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_DE", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_DE", 0).apply();
                    break;
                case SW:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_SW", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_SW", 0).apply();
                    break;
                case TW:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_TW", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_TW", 0).apply();
                    break;
                case HK:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_HK", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_HK", 0).apply();
                    break;
                case PK:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_PK", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_PK", 0).apply();
                    break;
                case GL:
                    termOfUseVersionNumberSP = sharedPreferences.getInt("PREF_LATEST_VERSION_TERM_OF_USE_GL", 0);
                    sharedPreferences.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_GL", 0).apply();
                    break;
            }

            // For example, a stored 3 returns true and leaves 0, so the next call returns false.
            return termOfUseVersionNumberSP != 0;
    }

    public static String getLocaleStringResource(Locale requestedLocale, int resourceId, Context context) {
        String result;
        // Copies the current configuration so that setting the locale does not change the
        // configuration of the passed context.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(requestedLocale);
        // A temporary context built from that configuration resolves the resource in the requested
        // locale; toString turns the CharSequence into a plain String, dropping any styling spans.
        result = context.createConfigurationContext(config).getText(resourceId).toString();
        return result;
    }
}
