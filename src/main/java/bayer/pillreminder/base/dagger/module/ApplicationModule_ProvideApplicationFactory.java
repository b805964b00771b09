/*
 * Exposes the Application held by one ApplicationModule as a Provider. Each get() delegates to the
 * static provideApplication, which callers can also use directly without a factory instance.
 */
package bayer.pillreminder.base.dagger.module;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider that asks the module for the Application on every get.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Provider<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * A null Application from the module ends in a NullPointerException here instead of being
   * injected.
   */
  public static Application provideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
