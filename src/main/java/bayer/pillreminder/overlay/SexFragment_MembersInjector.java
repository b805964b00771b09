package bayer.pillreminder.overlay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SexFragment_MembersInjector implements MembersInjector<SexFragment> {
  private final Provider<OverlayViewModel> mOverlayViewModelProvider;

  public SexFragment_MembersInjector(Provider<OverlayViewModel> mOverlayViewModelProvider) {
    this.mOverlayViewModelProvider = mOverlayViewModelProvider;
  }

  public static MembersInjector<SexFragment> create(Provider<OverlayViewModel> mOverlayViewModelProvider) {
    return new SexFragment_MembersInjector(mOverlayViewModelProvider);
  }

  @Override
  public void injectMembers(SexFragment instance) {
    // Each call asks the provider again.
    injectMOverlayViewModel(instance, mOverlayViewModelProvider.get());
  }

  /**
   * This static setter lets a component inject a value it has already resolved, without building
   * this injector.
   */
  public static void injectMOverlayViewModel(SexFragment instance, OverlayViewModel mOverlayViewModel) {
    instance.mOverlayViewModel = mOverlayViewModel;
  }
}
