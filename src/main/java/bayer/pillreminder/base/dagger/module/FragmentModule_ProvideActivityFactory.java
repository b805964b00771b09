package bayer.pillreminder.base.dagger.module;

import android.app.Activity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider that asks the module for the fragment's Activity on every get. The fragment must be
 * attached by then.
 */
public final class FragmentModule_ProvideActivityFactory implements Provider<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static FragmentModule_ProvideActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(FragmentModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
