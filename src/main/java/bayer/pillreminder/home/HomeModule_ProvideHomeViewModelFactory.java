/*
 * Produces a HomeViewModel by fetching a Fragment, a BlisterManager and a MessageDialog from their
 * providers and passing them to HomeModule.provideHomeViewModel. Each get() resolves all three
 * providers again and invokes the module method anew.
 */
package bayer.pillreminder.home;

import androidx.fragment.app.Fragment;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.dialog.MessageDialog;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideHomeViewModelFactory implements Provider<HomeViewModel> {
  private final HomeModule module;

  private final javax.inject.Provider<Fragment> fragmentProvider;

  private final javax.inject.Provider<BlisterManager> managerProvider;

  private final javax.inject.Provider<MessageDialog> dialogProvider;

  public HomeModule_ProvideHomeViewModelFactory(
      HomeModule module,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<BlisterManager> managerProvider,
      javax.inject.Provider<MessageDialog> dialogProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.managerProvider = managerProvider;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public HomeViewModel get() {
    return provideHomeViewModel(module, fragmentProvider.get(), managerProvider.get(), dialogProvider.get());
  }

  public static HomeModule_ProvideHomeViewModelFactory create(HomeModule module,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<BlisterManager> managerProvider,
      javax.inject.Provider<MessageDialog> dialogProvider) {
    // Only stores the providers; the module method is not called until get() runs.
    return new HomeModule_ProvideHomeViewModelFactory(module, fragmentProvider, managerProvider, dialogProvider);
  }

  public static HomeViewModel provideHomeViewModel(HomeModule instance, Fragment fragment,
      BlisterManager manager, MessageDialog messageDialog) {
    // A null return from the module method raises a NullPointerException here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeViewModel(fragment, manager, messageDialog));
  }
}
