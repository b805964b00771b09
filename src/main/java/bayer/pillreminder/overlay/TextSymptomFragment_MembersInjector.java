package bayer.pillreminder.overlay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextSymptomFragment_MembersInjector implements MembersInjector<TextSymptomFragment> {
  private final Provider<OverlayViewModel> mOverlayViewModelProvider;

  public TextSymptomFragment_MembersInjector(Provider<OverlayViewModel> mOverlayViewModelProvider) {
    this.mOverlayViewModelProvider = mOverlayViewModelProvider;
  }

  public static MembersInjector<TextSymptomFragment> create(Provider<OverlayViewModel> mOverlayViewModelProvider) {
    return new TextSymptomFragment_MembersInjector(mOverlayViewModelProvider);
  }

  @Override
  public void injectMembers(TextSymptomFragment instance) {
    // Each call asks the provider again.
    injectMOverlayViewModel(instance, mOverlayViewModelProvider.get());
  }

  /**
   * This static setter lets a component inject a value it has already resolved, without building
   * this injector.
   */
  public static void injectMOverlayViewModel(TextSymptomFragment instance, OverlayViewModel mOverlayViewModel) {
    instance.mOverlayViewModel = mOverlayViewModel;
  }
}
