/*
 * Provides the OverlayFragment by resolving an adapter and then a CalendarDao, and passing both to
 * OverlayModule.provideOverlayFragment, which attaches them to the fragment. Resolving the adapter
 * pulls in the FragmentManager provider too, so one get call runs the whole wiring. The static
 * method lets a component call the module directly with values it already holds. A null result
 * throws instead of being returned.
 */
package bayer.pillreminder.overlay;

import bayer.pillreminder.database.CalendarDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OverlayModule_ProvideOverlayFragmentFactory implements Provider<OverlayFragment> {
  private final OverlayModule module;

  private final javax.inject.Provider<OverlayAdapter> adapterProvider;

  private final javax.inject.Provider<CalendarDao> daoProvider;

  public OverlayModule_ProvideOverlayFragmentFactory(OverlayModule module,
      javax.inject.Provider<OverlayAdapter> adapterProvider, javax.inject.Provider<CalendarDao> daoProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public OverlayFragment get() {
    return provideOverlayFragment(module, adapterProvider.get(), daoProvider.get());
  }

  public static OverlayModule_ProvideOverlayFragmentFactory create(OverlayModule module,
      javax.inject.Provider<OverlayAdapter> adapterProvider, javax.inject.Provider<CalendarDao> daoProvider) {
    return new OverlayModule_ProvideOverlayFragmentFactory(module, adapterProvider, daoProvider);
  }

  public static OverlayFragment provideOverlayFragment(OverlayModule instance,
      OverlayAdapter adapter, CalendarDao calendarDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayFragment(adapter, calendarDao));
  }
}
