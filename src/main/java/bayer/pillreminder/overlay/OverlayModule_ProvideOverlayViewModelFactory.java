/*
 * Provides an OverlayViewModel by resolving a CalendarDao and passing it to
 * OverlayModule.provideOverlayViewModel. That module method builds a fresh view model on each
 * call, and the view model injects itself from the application component in its constructor. So
 * each unscoped get costs a new object plus a field injection. A null from the module throws
 * NullPointerException.
 */
package bayer.pillreminder.overlay;

import bayer.pillreminder.database.CalendarDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OverlayModule_ProvideOverlayViewModelFactory implements Provider<OverlayViewModel> {
  private final OverlayModule module;

  private final javax.inject.Provider<CalendarDao> daoProvider;

  public OverlayModule_ProvideOverlayViewModelFactory(OverlayModule module,
      javax.inject.Provider<CalendarDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public OverlayViewModel get() {
    return provideOverlayViewModel(module, daoProvider.get());
  }

  public static OverlayModule_ProvideOverlayViewModelFactory create(OverlayModule module,
      javax.inject.Provider<CalendarDao> daoProvider) {
    return new OverlayModule_ProvideOverlayViewModelFactory(module, daoProvider);
  }

  public static OverlayViewModel provideOverlayViewModel(OverlayModule instance,
      CalendarDao calendarDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayViewModel(calendarDao));
  }
}
