/*
 * Builds a dependency component for the tab and splash activities. The Builder requires both an
 * ActivityModule and a MainComponent, and build() creates the implementation from them. The
 * implementation wraps the module's activity factory in a caching provider, so activity() returns
 * one instance per component. Its inject methods fill an activity's fields with the blister
 * manager and shared preferences taken from the MainComponent.
 */
package bayer.pillreminder.activity;

import android.app.Activity;

import bayer.pillreminder.application.MainComponent;
import bayer.pillreminder.base.dagger.module.ActivityModule;
import bayer.pillreminder.base.dagger.module.ActivityModule_ProvideActivityFactory;
import bayer.pillreminder.setuptour.SetUpTourActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerTabComponent {

  private DaggerTabComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects a null module immediately with a NullPointerException instead of
      // failing later inside build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public TabComponent build() {
      // Each requirement check throws IllegalStateException if the matching setter was never
      // called, so both setters must run before build().
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new TabComponentImpl(activityModule, mainComponent);
    }
  }

  private static final class TabComponentImpl implements TabComponent {
    private final TabComponentImpl tabComponentImpl = this;

    private Provider<Activity> provideActivityProvider;

    private final MainComponent mainComponent;

    private TabComponentImpl(ActivityModule activityModuleParam,
        MainComponent mainComponentParam) {
      this.mainComponent = mainComponentParam;
      initialize(activityModuleParam, mainComponentParam);
    }

    private void initialize(final ActivityModule activityModuleParam,
        final MainComponent mainComponentParam) {
      // DoubleCheck memoizes: the first get() calls the module factory, and later calls return the
      // same Activity.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    @Override
    public Activity activity() {
      return provideActivityProvider.get();
    }

    @Override
    public void inject(TabActivity tabActivity) {
      injectTabActivity(tabActivity);
    }

    @Override
    public void inject(SplashBaseActivity splashBaseActivity) {
      injectSplashBaseActivity(splashBaseActivity);
    }

    @Override
    public void inject(SetUpTourActivity setUpTourActivity) {
    }

    private TabActivity injectTabActivity(TabActivity instance) {
      // checkNotNullFromComponent throws if the MainComponent hands back null, so an injected
      // field is never left null.
      TabActivity_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      TabActivity_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private SplashBaseActivity injectSplashBaseActivity(SplashBaseActivity instance) {
      // Splash activities receive only shared preferences, not the blister manager.
      SplashBaseActivity_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }
  }
}
