package bayer.pillreminder.overlay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymptomFragment_MembersInjector implements MembersInjector<SymptomFragment> {
  private final Provider<OverlayViewModel> mOverlayViewModelProvider;

  public SymptomFragment_MembersInjector(Provider<OverlayViewModel> mOverlayViewModelProvider) {
    this.mOverlayViewModelProvider = mOverlayViewModelProvider;
  }

  public static MembersInjector<SymptomFragment> create(Provider<OverlayViewModel> mOverlayViewModelProvider) {
    return new SymptomFragment_MembersInjector(mOverlayViewModelProvider);
  }

  @Override
  public void injectMembers(SymptomFragment instance) {
    // Each call asks the provider again.
    injectMOverlayViewModel(instance, mOverlayViewModelProvider.get());
  }

  /**
   * This static setter lets a component inject a value it has already resolved, without building
   * this injector.
   */
  public static void injectMOverlayViewModel(SymptomFragment instance, OverlayViewModel mOverlayViewModel) {
    instance.mOverlayViewModel = mOverlayViewModel;
  }
}
