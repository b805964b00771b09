/*
 * Fills the two protected view-model fields of a MenstruationFragment from providers. The
 * constructor or create stores the providers. Each injectMembers call asks each provider for one
 * instance, overlay first and then blister, and writes it through the static inject methods. Those
 * methods assign the fields directly, which works because they share the fragment's package.
 */
package bayer.pillreminder.overlay;

import bayer.pillreminder.home.BlisterViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenstruationFragment_MembersInjector implements MembersInjector<MenstruationFragment> {
  private final Provider<OverlayViewModel> mOverlayViewModelProvider;

  private final Provider<BlisterViewModel> mBlisterViewModelProvider;

  public MenstruationFragment_MembersInjector(
      Provider<OverlayViewModel> mOverlayViewModelProvider,
      Provider<BlisterViewModel> mBlisterViewModelProvider) {
    this.mOverlayViewModelProvider = mOverlayViewModelProvider;
    this.mBlisterViewModelProvider = mBlisterViewModelProvider;
  }

  public static MembersInjector<MenstruationFragment> create(
      Provider<OverlayViewModel> mOverlayViewModelProvider,
      Provider<BlisterViewModel> mBlisterViewModelProvider) {
    return new MenstruationFragment_MembersInjector(
        mOverlayViewModelProvider, mBlisterViewModelProvider);
  }

  @Override
  public void injectMembers(MenstruationFragment instance) {
    injectMOverlayViewModel(instance, mOverlayViewModelProvider.get());
    injectMBlisterViewModel(instance, mBlisterViewModelProvider.get());
  }

  /**
   * These setters are static so a component can set a field from a value it already holds, without
   * going through a provider.
   */
  public static void injectMOverlayViewModel(MenstruationFragment instance, OverlayViewModel mOverlayViewModel) {
    instance.mOverlayViewModel = mOverlayViewModel;
  }

  public static void injectMBlisterViewModel(MenstruationFragment instance, BlisterViewModel mBlisterViewModel) {
    instance.mBlisterViewModel = mBlisterViewModel;
  }
}
