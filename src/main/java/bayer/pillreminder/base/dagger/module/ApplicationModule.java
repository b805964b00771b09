/*
 * Holds the one Application given at construction and returns it both as Application and as
 * Context, so anything injecting a Context gets the application, not an activity.
 */
package bayer.pillreminder.base.dagger.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application object and its context to the main component.
 */
@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    public Application provideApplication() {
        return mApplication;
    }

    @Provides
    public Context provideContext() {
        return mApplication;
    }
}
