/*
 * Shows a splash screen and, three seconds after each resume, moves on to either the setup tour or
 * the main tab screen. onCreate injects the preferences, lets the subclass's setup decide whether
 * to go on, and reads two first-run flags. onResume posts the navigation on a Handler and onPause
 * cancels it, so leaving the screen early stops the move. attachBaseContext applies the stored
 * locale before anything else runs.
 */
package bayer.pillreminder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.setuptour.SetUpTourActivity;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;

public abstract class SplashBaseActivity extends AppCompatActivity {
    private static final int SPLASHSCREEN_UPTIME = 3000;
    protected SharedPreferences mSharedPreferences;
    private Handler mHandler = new Handler();
    private Runnable mNavigateNextRunnable = this::gotoNextActivity;
    boolean isFirstLaunch, isFirstSetUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because mSharedPreferences stays null until the component
        // fills it, and the flag reads below depend on it.
        TabComponent.Initializer.init(BaseApplication.getComponent(this), this).inject(this);
        boolean isConfirmedCountry = setup();
        // When setup returns false, both flags keep their default false. A later navigation then
        // opens the tour only if the terms version changed.
        if (!isConfirmedCountry) {
            return;
        }

        isFirstLaunch = mSharedPreferences.getBoolean("KEY_FIRST_TIME_START", true);
        isFirstSetUp = mSharedPreferences.getBoolean("KEY_FIRST_TIME_SET_UP", true);
    }

    protected abstract boolean setup();

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here means the delay starts over in onResume, so the user always sees the
        // full 3000 ms after coming back.
        mHandler.removeCallbacks(mNavigateNextRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(this, "Splash screen");
        mHandler.postDelayed(mNavigateNextRunnable, SPLASHSCREEN_UPTIME);
    }

    protected void gotoNextActivity() {
        boolean termOfUseVersionChanged = ScreenUtils.isTermOfUseVersionChanged(this, ScreenUtils.checkArea(this));
        // The tour opens if any one of the three conditions holds; otherwise the tab screen opens.
        if (isFirstLaunch || isFirstSetUp    || termOfUseVersionChanged) {
            Intent intent = new Intent(getBaseContext(), SetUpTourActivity.class);
            intent.putExtra("KEY_FIRST_TIME_START", isFirstLaunch);
            intent.putExtra("PREF_TERM_VERSION_CHANGED", termOfUseVersionChanged);
            startActivity(intent);
            // finish removes the splash from the back stack on both paths, so Back cannot return
            // to it.
            finish();
        } else {
            startActivity(new Intent(getBaseContext(), TabActivity.class));
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, LocaleHelper.getLocale(base)));
    }
}
