/*
 * Builds a HomeRefreshAction by resolving the Activity, the BlisterManager and four view models
 * from their providers and passing them, with the HomeModule, to the module's
 * provideHomeRefreshAction. The static create method only wraps the providers, and nothing is
 * resolved until get() runs. The static provideHomeRefreshAction lets a caller that already holds
 * the dependencies skip the providers, and both paths reject a null result.
 */
package bayer.pillreminder.home;

import android.app.Activity;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.overlay.OverlayViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideHomeRefreshActionFactory implements Provider<HomeRefreshAction> {
  private final HomeModule module;

  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<BlisterManager> managerProvider;

  private final javax.inject.Provider<HomeViewModel> homeViewModelProvider;

  private final javax.inject.Provider<BoardViewModel> boardViewModelProvider;

  private final javax.inject.Provider<BlisterViewModel> blisterViewModelProvider;

  private final javax.inject.Provider<OverlayViewModel> overlayViewModelProvider;

  /**
   * Stores the providers without calling them, so building the factory does not yet create any of
   * the dependencies.
   */
  public HomeModule_ProvideHomeRefreshActionFactory(
      HomeModule module,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<BlisterManager> managerProvider,
      javax.inject.Provider<HomeViewModel> homeViewModelProvider,
      javax.inject.Provider<BoardViewModel> boardViewModelProvider,
      javax.inject.Provider<BlisterViewModel> blisterViewModelProvider,
      javax.inject.Provider<OverlayViewModel> overlayViewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.managerProvider = managerProvider;
    this.homeViewModelProvider = homeViewModelProvider;
    this.boardViewModelProvider = boardViewModelProvider;
    this.blisterViewModelProvider = blisterViewModelProvider;
    this.overlayViewModelProvider = overlayViewModelProvider;
  }

  @Override
  public HomeRefreshAction get() {
    // Providers are asked in argument order on every call, so whether the view models are fresh or
    // shared depends on how the supplied providers scope them; nothing is cached here.
    return provideHomeRefreshAction(module, activityProvider.get(), managerProvider.get(), homeViewModelProvider.get(), boardViewModelProvider.get(), blisterViewModelProvider.get(), overlayViewModelProvider.get());
  }

  public static HomeModule_ProvideHomeRefreshActionFactory create(HomeModule module,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<BlisterManager> managerProvider,
      javax.inject.Provider<HomeViewModel> homeViewModelProvider,
      javax.inject.Provider<BoardViewModel> boardViewModelProvider,
      javax.inject.Provider<BlisterViewModel> blisterViewModelProvider,
      javax.inject.Provider<OverlayViewModel> overlayViewModelProvider) {
    return new HomeModule_ProvideHomeRefreshActionFactory(module, activityProvider, managerProvider, homeViewModelProvider, boardViewModelProvider, blisterViewModelProvider, overlayViewModelProvider);
  }

  public static HomeRefreshAction provideHomeRefreshAction(HomeModule instance, Activity activity,
      BlisterManager manager, HomeViewModel homeViewModel, BoardViewModel boardViewModel,
      BlisterViewModel blisterViewModel, OverlayViewModel overlayViewModel) {
    // Raises a NullPointerException if the module method returns null, instead of letting a null
    // action reach the code that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeRefreshAction(activity, manager, homeViewModel, boardViewModel, blisterViewModel, overlayViewModel));
  }
}
