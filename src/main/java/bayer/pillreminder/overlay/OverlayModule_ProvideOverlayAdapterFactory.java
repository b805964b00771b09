/*
 * Provides an OverlayAdapter by first resolving a FragmentManager from managerProvider, then
 * calling OverlayModule.provideOverlayAdapter with it. Every get call repeats both steps, so any
 * reuse of one adapter depends on how the component wraps this provider. A null adapter from the
 * module ends in a NullPointerException instead of being returned.
 */
package bayer.pillreminder.overlay;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OverlayModule_ProvideOverlayAdapterFactory implements Provider<OverlayAdapter> {
  private final OverlayModule module;

  private final javax.inject.Provider<FragmentManager> managerProvider;

  public OverlayModule_ProvideOverlayAdapterFactory(OverlayModule module,
      javax.inject.Provider<FragmentManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public OverlayAdapter get() {
    return provideOverlayAdapter(module, managerProvider.get());
  }

  public static OverlayModule_ProvideOverlayAdapterFactory create(OverlayModule module,
      javax.inject.Provider<FragmentManager> managerProvider) {
    return new OverlayModule_ProvideOverlayAdapterFactory(module, managerProvider);
  }

  public static OverlayAdapter provideOverlayAdapter(OverlayModule instance,
      FragmentManager fm) {
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayAdapter(fm));
  }
}
