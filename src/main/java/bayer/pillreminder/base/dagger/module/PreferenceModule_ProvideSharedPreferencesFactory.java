/*
 * Builds the default SharedPreferences on demand from one PreferenceModule and a Context provider.
 * get() first pulls a Context, then passes it to the static provideSharedPreferences, which calls
 * the module and null-checks the result.
 */
package bayer.pillreminder.base.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get() fetches the Context from its provider again and asks the module for the preferences.
 * Nothing is cached here.
 */
public final class PreferenceModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final PreferenceModule module;

  /**
   * Typed as javax.inject.Provider, so any standard provider can supply the Context; its get()
   * runs before the module is asked.
   */
  private final javax.inject.Provider<Context> contextProvider;

  public PreferenceModule_ProvideSharedPreferencesFactory(PreferenceModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static PreferenceModule_ProvideSharedPreferencesFactory create(PreferenceModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new PreferenceModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Usable without a factory when the caller already has a Context; a null result from the module
   * ends in a NullPointerException.
   */
  public static SharedPreferences provideSharedPreferences(PreferenceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
