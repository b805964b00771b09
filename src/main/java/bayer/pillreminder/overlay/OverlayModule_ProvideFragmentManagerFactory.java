/*
 * Wraps OverlayModule.provideFragmentManager as a Provider. Each get call asks the module again.
 * checkNotNullFromProvides throws a NullPointerException when the module returns null, so callers
 * never receive a null FragmentManager.
 */
package bayer.pillreminder.overlay;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OverlayModule_ProvideFragmentManagerFactory implements Provider<FragmentManager> {
  private final OverlayModule module;

  public OverlayModule_ProvideFragmentManagerFactory(OverlayModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }

  public static OverlayModule_ProvideFragmentManagerFactory create(OverlayModule module) {
    return new OverlayModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(OverlayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
  }
}
