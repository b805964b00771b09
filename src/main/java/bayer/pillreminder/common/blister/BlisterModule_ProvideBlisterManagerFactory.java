/*
 * Dagger provider for BlisterManager. Each get() pulls a Context and a SharedPreferences from
 * their providers and passes them through the static provideBlisterManager to BlisterModule;
 * nothing here caches the result.
 */
package bayer.pillreminder.common.blister;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BlisterModule_ProvideBlisterManagerFactory implements Provider<BlisterManager> {
  private final BlisterModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public BlisterModule_ProvideBlisterManagerFactory(
      BlisterModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BlisterManager get() {
    return provideBlisterManager(module, contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Static factory equal to the constructor; it stores the providers without calling them.
   */
  public static BlisterModule_ProvideBlisterManagerFactory create(BlisterModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new BlisterModule_ProvideBlisterManagerFactory(module, contextProvider, preferencesProvider);
  }

  public static BlisterManager provideBlisterManager(BlisterModule instance, Context context,
      SharedPreferences sp) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBlisterManager(context, sp));
  }
}
