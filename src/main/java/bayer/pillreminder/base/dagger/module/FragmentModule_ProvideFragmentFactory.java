/*
 * Hands out, through the Provider interface, the Fragment that a FragmentModule was built with.
 * The module only returns its final field, so every get() yields that same fragment.
 */
package bayer.pillreminder.base.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider that asks the module for its Fragment on every get.
 */
public final class FragmentModule_ProvideFragmentFactory implements Provider<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }

  /**
   * Throws NullPointerException when the module was constructed with a null fragment.
   */
  public static Fragment provideFragment(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
