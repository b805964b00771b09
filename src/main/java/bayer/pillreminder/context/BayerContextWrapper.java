package bayer.pillreminder.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Context whose resources resolve in a given language.
 */
public class BayerContextWrapper extends ContextWrapper {

    public BayerContextWrapper(Context base) {
        super(base);
    }

    /**
     * Wraps the context with a configuration for the language (an ISO 639 code). If the context
     * already uses that language, its locale, country included, is kept. An empty language leaves
     * the configuration as it is.
     */
    public static BayerContextWrapper wrap(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (!TextUtils.isEmpty(language)) {
            Locale current = ConfigurationCompat.getLocales(configuration).get(0);
            Locale locale = current != null && language.equals(current.getLanguage())
                    ? current : new Locale(language);
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
        }
        return new BayerContextWrapper(context);
    }
}
