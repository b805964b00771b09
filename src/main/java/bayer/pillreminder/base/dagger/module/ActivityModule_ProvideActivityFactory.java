/*
 * Lets a Dagger component get an Activity from one ActivityModule through the Provider interface.
 * get() and the static provideActivity take the same path, so both apply the same non-null rule.
 */
package bayer.pillreminder.base.dagger.module;

import android.app.Activity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider that asks the module for its Activity on every get.
 */
public final class ActivityModule_ProvideActivityFactory implements Provider<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so no injection site receives a null
   * Activity.
   */
  public static Activity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
