/*
 * Supplies the app-wide dependency graph and the locale handling that subclasses share. The graph
 * is built on the first getComponent call, kept on the application instance, and cleared by
 * onTerminate. An upgrade failure in onCreate is logged and not rethrown, so startup still
 * continues. The subclass's locale becomes the JVM default, is applied to the base context before
 * that context is attached, and is reapplied on configuration changes.
 */
package bayer.pillreminder.application;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import bayer.pillreminder.application.upgrade.UpgradeException;
import bayer.pillreminder.application.upgrade.UpgradeService;
import bayer.pillreminder.utils.LocaleHelper;

import java.util.Locale;

public abstract class BaseApplication extends MultiDexApplication {

    private MainComponent component;

    /**
     * Any context works because its application context is used, but the cast throws
     * ClassCastException if that application is not a BaseApplication.
     */
    public static MainComponent getComponent(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        if (application.component == null) {
            application.component = MainComponent.Initializer.init(application);
        }
        return application.component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            UpgradeService.performUpgrade(this);
        } catch (UpgradeException e) {
            e.printStackTrace();
            Log.e(BaseApplication.class.getSimpleName(), "Failed to perform app upgrade/migration.", e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        component = null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        Locale desiredLocale = getDesiredLocale(base);
        Locale.setDefault(desiredLocale);
        super.attachBaseContext(LocaleHelper.setLocale(base, desiredLocale));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.setLocale(this, getDesiredLocale(getBaseContext()));
    }

    protected abstract Locale getDesiredLocale(Context base);
}
