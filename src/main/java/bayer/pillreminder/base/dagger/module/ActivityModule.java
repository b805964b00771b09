/*
 * Keeps the activity passed at construction and hands it out, typed as plain Activity, each time
 * the component's factory asks.
 */
package bayer.pillreminder.base.dagger.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity an activity component was built for.
 */
@Module
public class ActivityModule {

    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
