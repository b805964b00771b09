/*
 * Dagger component scoped per activity. It builds on the application's MainComponent and an
 * ActivityModule wrapping the current activity, and injects the splash, tab and setup-tour
 * activities. Initializer puts the builder steps together.
 */
package bayer.pillreminder.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import bayer.pillreminder.application.MainComponent;
import bayer.pillreminder.base.dagger.annotation.PerActivity;
import bayer.pillreminder.base.dagger.module.ActivityModule;
import bayer.pillreminder.setuptour.SetUpTourActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = MainComponent.class,
        modules = ActivityModule.class)
public interface TabComponent {

    Activity activity();

    void inject(TabActivity activity);
    void inject(SplashBaseActivity splashBaseActivity);

    void inject(SetUpTourActivity activity);

    final class Initializer {
        public static TabComponent init(MainComponent mainComponent, AppCompatActivity activity) {
            // Each call builds a new component, so objects scoped per activity are not shared
            // between two init calls.
            return DaggerTabComponent.builder()
                    .mainComponent(mainComponent)
                    .activityModule(new ActivityModule(activity))
                    .build();
        }
    }
}
