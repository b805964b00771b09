/*
 * Turns one ApplicationModule's provideContext into a Provider of Context. create() and the
 * constructor build the same factory, and the static provideContext serves callers that already
 * hold the module.
 */
package bayer.pillreminder.base.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider that asks the module for the application Context on every get.
 */
public final class ApplicationModule_ProvideContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  /**
   * Rejects a null Context from the module with a NullPointerException before it reaches any
   * consumer.
   */
  public static Context provideContext(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
