/*
 * Builds the object graph declared by MainComponent from four modules and hands out shared
 * instances. Builder collects the modules and creates any optional one left unset. build() passes
 * them to MainComponentImpl, whose initialize wires one memoizing provider per binding. Those
 * providers are the state shared by the accessor and inject methods, so every caller of one
 * binding on one component receives the same object. Each inject method copies provider results
 * into its target's fields through that class's members injector.
 */
package bayer.pillreminder.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import bayer.pillreminder.base.dagger.module.ApplicationModule;
import bayer.pillreminder.base.dagger.module.ApplicationModule_ProvideApplicationFactory;
import bayer.pillreminder.base.dagger.module.ApplicationModule_ProvideContextFactory;
import bayer.pillreminder.base.dagger.module.PreferenceModule;
import bayer.pillreminder.base.dagger.module.PreferenceModule_ProvideSharedPreferencesFactory;
import bayer.pillreminder.calendar.CalendarFragment;
import bayer.pillreminder.calendar.CalendarFragment_MembersInjector;
import bayer.pillreminder.calendar.PreviewFragment;
import bayer.pillreminder.calendar.PreviewFragment_MembersInjector;
import bayer.pillreminder.calendar.WeekView;
import bayer.pillreminder.calendar.WeekView_MembersInjector;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerMonthAdapter;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerMonthAdapter_MembersInjector;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerWeekAdapter;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerWeekAdapter_MembersInjector;
import bayer.pillreminder.calendar.calendarview.MonthTableListView;
import bayer.pillreminder.calendar.calendarview.MonthTableListView_MembersInjector;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterModule;
import bayer.pillreminder.common.blister.BlisterModule_ProvideBlisterManagerFactory;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.DaoModule;
import bayer.pillreminder.database.DaoModule_ProvideCalendarDaoFactory;
import bayer.pillreminder.overlay.OverlayFragment;
import bayer.pillreminder.overlay.OverlayFragment_MembersInjector;
import bayer.pillreminder.overlay.OverlayViewModel;
import bayer.pillreminder.overlay.OverlayViewModel_MembersInjector;
import bayer.pillreminder.setuptour.ActiveFragmentSetup;
import bayer.pillreminder.setuptour.EditFragmentSetup;
import bayer.pillreminder.setuptour.SetUpTourActivity;
import bayer.pillreminder.setuptour.WelcomeFragmentSetUp;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerMainComponent {

  /**
   * Private so that builder() is the only way to obtain an instance.
   */
  private DaggerMainComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null with a NullPointerException from checkNotNull and returns the builder
   * for chaining; setting the same module twice keeps the last one.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private PreferenceModule preferenceModule;

    private BlisterModule blisterModule;

    private DaoModule daoModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    public Builder blisterModule(BlisterModule blisterModule) {
      this.blisterModule = Preconditions.checkNotNull(blisterModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    /**
     * Only applicationModule is mandatory: if it was never set, checkBuilderRequirement throws an
     * IllegalStateException. For example, builder().applicationModule(m).build() creates fresh
     * PreferenceModule, BlisterModule and DaoModule instances before constructing the component.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (blisterModule == null) {
        this.blisterModule = new BlisterModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      return new MainComponentImpl(applicationModule, preferenceModule, blisterModule, daoModule);
    }
  }

  private static final class MainComponentImpl implements MainComponent {
    /**
     * Each provider field is assigned once in initialize and only read afterwards, by the
     * accessors and the injectors.
     */
    private Provider<Application> provideApplicationProvider;

    private Provider<Context> provideContextProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<BlisterManager> provideBlisterManagerProvider;

    private Provider<CalendarDao> provideCalendarDaoProvider;

    private final MainComponentImpl mainComponentImpl = this;

    private MainComponentImpl(
        ApplicationModule applicationModule,
        PreferenceModule preferenceModule,
        BlisterModule blisterModule,
        DaoModule daoModule) {
      initialize(applicationModule, preferenceModule, blisterModule, daoModule);
    }

    private void initialize(
        ApplicationModule applicationModule,
        PreferenceModule preferenceModule,
        BlisterModule blisterModule,
        DaoModule daoModule) {

      // DoubleCheck.provider wraps each factory so that the first get() creates the object and
      // later calls, from any thread, return that same instance; this is how the Singleton scope
      // is met.
      this.provideApplicationProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideApplicationFactory.create(applicationModule));

      this.provideContextProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideContextFactory.create(applicationModule));

      // Order matters: this factory is given provideContextProvider, so that field must already be
      // assigned, or the factory would hold null.
      this.provideSharedPreferencesProvider =
          DoubleCheck.provider(
              PreferenceModule_ProvideSharedPreferencesFactory.create(
                  preferenceModule, provideContextProvider));

      // BlisterManager depends on both the context and the shared-preferences providers, so it is
      // wired after both; its first get() also creates the preferences if they do not exist yet.
      this.provideBlisterManagerProvider =
          DoubleCheck.provider(
              BlisterModule_ProvideBlisterManagerFactory.create(
                  blisterModule, provideContextProvider, provideSharedPreferencesProvider));

      // The calendar DAO needs only the context provider.
      this.provideCalendarDaoProvider =
          DoubleCheck.provider(
              DaoModule_ProvideCalendarDaoFactory.create(daoModule, provideContextProvider));
    }

    /**
     * The accessors return the memoized instances, so repeated calls on one component yield the
     * same object.
     */
    @Override
    public Application application() {
      return provideApplicationProvider.get();
    }

    @Override
    public SharedPreferences sharedPreferences() {
      return provideSharedPreferencesProvider.get();
    }

    @Override
    public BlisterManager blisterManager() {
      return provideBlisterManagerProvider.get();
    }

    @Override
    public CalendarDao calendarDao() {
      return provideCalendarDaoProvider.get();
    }

    /**
     * These four setup-tour inject methods have empty bodies and leave their targets untouched.
     */
    @Override
    public void inject(SetUpTourActivity target) {}

    @Override
    public void inject(WelcomeFragmentSetUp target) {}

    @Override
    public void inject(ActiveFragmentSetup target) {}

    @Override
    public void inject(EditFragmentSetup target) {}

    /**
     * The remaining inject methods delegate to private helpers, each of which sets fields on the
     * instance it was given and returns that same instance.
     */
    @Override
    public void inject(WeekView target) {
      injectWeekView(target);
    }

    @Override
    public void inject(MonthTableListView target) {
      injectMonthTableListView(target);
    }

    @Override
    public void inject(PreviewFragment target) {
      injectPreviewFragment(target);
    }

    @Override
    public void inject(CalendarViewPagerMonthAdapter target) {
      injectCalendarViewPagerMonthAdapter(target);
    }

    @Override
    public void inject(CalendarViewPagerWeekAdapter target) {
      injectCalendarViewPagerWeekAdapter(target);
    }

    @Override
    public void inject(CalendarFragment target) {
      injectCalendarFragment(target);
    }

    @Override
    public void inject(OverlayViewModel target) {
      injectOverlayViewModel(target);
    }

    @Override
    public void inject(OverlayFragment target) {
      injectOverlayFragment(target);
    }

    /**
     * WeekView receives both the blister manager and the calendar DAO; each get() returns the
     * component-wide instance and creates it on first use.
     */
    private WeekView injectWeekView(WeekView instance) {
      WeekView_MembersInjector.injectMBlisterManager(instance, provideBlisterManagerProvider.get());
      WeekView_MembersInjector.injectMCalendarDao(instance, provideCalendarDaoProvider.get());
      return instance;
    }

    /**
     * Sets only the blister manager.
     */
    private MonthTableListView injectMonthTableListView(MonthTableListView instance) {
      MonthTableListView_MembersInjector.injectMBlisterManager(
          instance, provideBlisterManagerProvider.get());
      return instance;
    }

    /**
     * PreviewFragment receives the calendar DAO and the shared preferences, but not the blister
     * manager.
     */
    private PreviewFragment injectPreviewFragment(PreviewFragment instance) {
      PreviewFragment_MembersInjector.injectMCalendarDao(instance, provideCalendarDaoProvider.get());
      PreviewFragment_MembersInjector.injectMSharedPreferences(
          instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * The month adapter receives the blister manager and the shared preferences, while the week
     * adapter below receives only the blister manager.
     */
    private CalendarViewPagerMonthAdapter injectCalendarViewPagerMonthAdapter(
        CalendarViewPagerMonthAdapter instance) {
      CalendarViewPagerMonthAdapter_MembersInjector.injectMBlisterManager(
          instance, provideBlisterManagerProvider.get());
      CalendarViewPagerMonthAdapter_MembersInjector.injectMSharedPreferences(
          instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private CalendarViewPagerWeekAdapter injectCalendarViewPagerWeekAdapter(
        CalendarViewPagerWeekAdapter instance) {
      CalendarViewPagerWeekAdapter_MembersInjector.injectMBlisterManager(
          instance, provideBlisterManagerProvider.get());
      return instance;
    }

    /**
     * CalendarFragment gets the same BlisterManager object as every other target of this
     * component, since all of them read the one memoized provider.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      CalendarFragment_MembersInjector.injectMBlisterManager(
          instance, provideBlisterManagerProvider.get());
      return instance;
    }

    /**
     * The overlay view model and the overlay fragment below both receive the same blister manager
     * and shared-preferences objects.
     */
    private OverlayViewModel injectOverlayViewModel(OverlayViewModel instance) {
      OverlayViewModel_MembersInjector.injectMBlisterManager(
          instance, provideBlisterManagerProvider.get());
      OverlayViewModel_MembersInjector.injectMSharedPreferences(
          instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private OverlayFragment injectOverlayFragment(OverlayFragment instance) {
      OverlayFragment_MembersInjector.injectMBlisterManager(
          instance, provideBlisterManagerProvider.get());
      OverlayFragment_MembersInjector.injectMSharedPreferences(
          instance, provideSharedPreferencesProvider.get());
      return instance;
    }
  }
}
