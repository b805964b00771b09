/*
 * Supplies a BoardViewModel on demand by pulling a Fragment and a HomeViewModel from their
 * providers and passing both to HomeModule.provideBoardViewModel. Each get() asks both providers
 * again and calls the module method anew, so no instance is cached here.
 */
package bayer.pillreminder.home;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideBoardViewModelFactory implements Provider<BoardViewModel> {
  private final HomeModule module;

  private final javax.inject.Provider<Fragment> fragmentProvider;

  private final javax.inject.Provider<HomeViewModel> viewModelProvider;

  public HomeModule_ProvideBoardViewModelFactory(
      HomeModule module,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<HomeViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BoardViewModel get() {
    return provideBoardViewModel(module, fragmentProvider.get(), viewModelProvider.get());
  }

  public static HomeModule_ProvideBoardViewModelFactory create(
      HomeModule module,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<HomeViewModel> viewModelProvider) {
    return new HomeModule_ProvideBoardViewModelFactory(module, fragmentProvider, viewModelProvider);
  }

  public static BoardViewModel provideBoardViewModel(
      HomeModule instance, Fragment fragment, HomeViewModel viewModel) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so neither get() nor this static shortcut ever hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideBoardViewModel(fragment, viewModel));
  }
}
