/*
 * Provider for BlisterViewModel. It stores the module and three upstream providers, and each get()
 * resolves the fragment, HomeViewModel and CalendarDao and passes them to the module method. The
 * static provideBlisterViewModel makes that module call and rejects a null result.
 */
package bayer.pillreminder.home;

import androidx.fragment.app.Fragment;

import bayer.pillreminder.database.CalendarDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideBlisterViewModelFactory implements Provider<BlisterViewModel> {
  private final HomeModule module;

  private final javax.inject.Provider<Fragment> fragmentProvider;

  // Supplies the HomeViewModel argument; it is named viewModelProvider here but is passed in the
  // same position as the module method's homeViewModel parameter.
  private final javax.inject.Provider<HomeViewModel> viewModelProvider;

  private final javax.inject.Provider<CalendarDao> calendarDaoProvider;

  public HomeModule_ProvideBlisterViewModelFactory(HomeModule module,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<HomeViewModel> viewModelProvider,
      javax.inject.Provider<CalendarDao> calendarDaoProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.calendarDaoProvider = calendarDaoProvider;
  }

  @Override
  public BlisterViewModel get() {
    // Resolves the three dependencies in argument order on every call; nothing is cached in this
    // class.
    return provideBlisterViewModel(module, fragmentProvider.get(), viewModelProvider.get(), calendarDaoProvider.get());
  }

  public static HomeModule_ProvideBlisterViewModelFactory create(HomeModule module,
      javax.inject.Provider<Fragment> fragmentProvider,
      javax.inject.Provider<HomeViewModel> viewModelProvider,
      javax.inject.Provider<CalendarDao> calendarDaoProvider) {
    return new HomeModule_ProvideBlisterViewModelFactory(module, fragmentProvider, viewModelProvider, calendarDaoProvider);
  }

  public static BlisterViewModel provideBlisterViewModel(HomeModule instance, Fragment fragment,
      HomeViewModel viewModel, CalendarDao calendarDao) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBlisterViewModel(fragment, viewModel, calendarDao));
  }
}
