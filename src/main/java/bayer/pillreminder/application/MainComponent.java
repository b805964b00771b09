/*
 * Declares the application's dependency graph. Four modules supply the Application,
 * SharedPreferences, BlisterManager and CalendarDao, which callers either fetch directly or have
 * written into UI classes through the inject overloads. Initializer builds the graph with every
 * module supplied explicitly.
 */
package bayer.pillreminder.application;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import dagger.Component;

import bayer.pillreminder.base.dagger.module.ApplicationModule;
import bayer.pillreminder.base.dagger.module.PreferenceModule;
import bayer.pillreminder.calendar.CalendarFragment;
import bayer.pillreminder.calendar.PreviewFragment;
import bayer.pillreminder.calendar.WeekView;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerMonthAdapter;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerWeekAdapter;
import bayer.pillreminder.calendar.calendarview.MonthTableListView;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterModule;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.DaoModule;
import bayer.pillreminder.overlay.OverlayFragment;
import bayer.pillreminder.overlay.OverlayViewModel;
import bayer.pillreminder.setuptour.ActiveFragmentSetup;
import bayer.pillreminder.setuptour.EditFragmentSetup;
import bayer.pillreminder.setuptour.SetUpTourActivity;
import bayer.pillreminder.setuptour.WelcomeFragmentSetUp;

/**
 * Each binding is created once per component instance, and BaseApplication keeps one component per
 * application.
 */
@Singleton
@Component(modules = {ApplicationModule.class, PreferenceModule.class, BlisterModule.class, DaoModule.class})
public interface MainComponent {

    // Provides instances of the following classes.
    Application application();

    SharedPreferences sharedPreferences();

    BlisterManager blisterManager();

    CalendarDao calendarDao();

    // Injects dependencies into the given target.
    void inject(SetUpTourActivity upTourActivity);

    // For WelcomeFragmentSetUp and the other setup-tour classes, the implementation writes nothing
    // into the target.
    void inject(WelcomeFragmentSetUp welcomeFragmentSetUp);

    void inject(ActiveFragmentSetup activeFragmentSetup);

    void inject(EditFragmentSetup editFragmentSetup);

    void inject(WeekView weekView);

    void inject(MonthTableListView monthTableListView);

    void inject(PreviewFragment previewFragment);

    void inject(CalendarViewPagerMonthAdapter calendarViewPagerMonthAdapter);

    void inject(CalendarViewPagerWeekAdapter calendarViewPagerWeekAdapter);

    void inject(CalendarFragment calendarFragment);

    void inject(OverlayViewModel overlayViewModel);

    void inject(OverlayFragment overlayFragment);

    final class Initializer {

        /**
         * ApplicationModule is the only module the builder cannot create by default, so it must
         * wrap the given application. The other three modules are passed explicitly, so build()
         * never takes its default branches on this path.
         */
        public static MainComponent init(Application application) {

            return DaggerMainComponent.builder()
                    .applicationModule(new ApplicationModule(application))
                    .preferenceModule(new PreferenceModule())
                    .blisterModule(new BlisterModule())
                    .daoModule(new DaoModule())
                    .build();
        }
    }
}
