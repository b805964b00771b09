/*
 * Checks the upgrade patch run by MainApplication.onCreate. With the old setup flag set and patch
 * level 0, a second onCreate removes the old key, sets both new flags to false and records patch
 * level 1. After that, the splash screen starts the tabs.
 */
package bayer.pillreminder.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.SplashActivity;
import bayer.pillreminder.activity.TabActivity;

/**
 * The upgrade patches that run when the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** An install of the old version that had finished its setup goes on to the tabs. */
    @Test
    public void oldFirstTimeSetupFlagBecomesTheNewFlags() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("fist_time_setup", true).commit();
        // Patch level 0 in the upgrade store marks the install as not yet patched, so onCreate
        // applies the first patch.
        app.getSharedPreferences("upgrade_service", Context.MODE_PRIVATE).edit().putInt("patch_level", 0).commit();

        // Called by hand because the test application already ran onCreate before the preferences
        // above were written.
        app.onCreate();

        assertFalse(prefs.contains("fist_time_setup"));
        // Read with true as the default, so the check fails both when the key is missing and when
        // it is true.
        assertFalse(prefs.getBoolean("KEY_FIRST_TIME_SET_UP", true));
        assertFalse(prefs.getBoolean("KEY_FIRST_TIME_START", true));
        assertEquals(1, app.getSharedPreferences("upgrade_service", Context.MODE_PRIVATE).getInt("patch_level", 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper three seconds so the splash screen's delayed start runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(TabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
