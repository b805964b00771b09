/*
 * Dagger member injector for HomeFragment. It holds one provider per injected field, and
 * injectMembers takes a value from each and writes it straight into the fragment's fields, which
 * therefore cannot be private. The eight fields are assigned in a fixed order, from the refresh
 * action to the message dialog. The static inject methods each set one field on their own, without
 * an injector instance.
 */
package bayer.pillreminder.home;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.overlay.OverlayFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Each provider is asked for a value on every injectMembers call; whether that gives a new
  // object or a shared one depends on the provider.
  private final Provider<HomeRefreshAction> mRefreshProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<HomeViewModel> mHomeViewModelProvider;

  private final Provider<BoardViewModel> mBoardViewModelProvider;

  private final Provider<BlisterViewModel> mBlisterViewModelProvider;

  private final Provider<OverlayFragment> mOverlayFragmentProvider;

  private final Provider<MessageDialog> mMessageDialogProvider;

  public HomeFragment_MembersInjector(
      Provider<HomeRefreshAction> mRefreshProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<HomeViewModel> mHomeViewModelProvider,
      Provider<BoardViewModel> mBoardViewModelProvider,
      Provider<BlisterViewModel> mBlisterViewModelProvider,
      Provider<OverlayFragment> mOverlayFragmentProvider,
      Provider<MessageDialog> mMessageDialogProvider) {
    // Only the providers are stored here; nothing is resolved until injectMembers.
    this.mRefreshProvider = mRefreshProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mHomeViewModelProvider = mHomeViewModelProvider;
    this.mBoardViewModelProvider = mBoardViewModelProvider;
    this.mBlisterViewModelProvider = mBlisterViewModelProvider;
    this.mOverlayFragmentProvider = mOverlayFragmentProvider;
    this.mMessageDialogProvider = mMessageDialogProvider;
  }

  // Same as the constructor. The argument order must match the constructor's, because every
  // argument has a distinct type only by its generic parameter.
  public static MembersInjector<HomeFragment> create(
      Provider<HomeRefreshAction> mRefreshProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<HomeViewModel> mHomeViewModelProvider,
      Provider<BoardViewModel> mBoardViewModelProvider,
      Provider<BlisterViewModel> mBlisterViewModelProvider,
      Provider<OverlayFragment> mOverlayFragmentProvider,
      Provider<MessageDialog> mMessageDialogProvider) {
    return new HomeFragment_MembersInjector(mRefreshProvider, mSharedPreferencesProvider, mBlisterManagerProvider, mHomeViewModelProvider, mBoardViewModelProvider, mBlisterViewModelProvider, mOverlayFragmentProvider, mMessageDialogProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectMRefresh(instance, mRefreshProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMHomeViewModel(instance, mHomeViewModelProvider.get());
    injectMBoardViewModel(instance, mBoardViewModelProvider.get());
    injectMBlisterViewModel(instance, mBlisterViewModelProvider.get());
    injectMOverlayFragment(instance, mOverlayFragmentProvider.get());
    injectMMessageDialog(instance, mMessageDialogProvider.get());
  }

  // A plain field assignment with no null check; a provided null is stored as is.
  public static void injectMRefresh(HomeFragment instance, HomeRefreshAction mRefresh) {
    instance.mRefresh = mRefresh;
  }

  public static void injectMSharedPreferences(HomeFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMBlisterManager(HomeFragment instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMHomeViewModel(HomeFragment instance, HomeViewModel mHomeViewModel) {
    instance.mHomeViewModel = mHomeViewModel;
  }

  public static void injectMBoardViewModel(HomeFragment instance, BoardViewModel mBoardViewModel) {
    instance.mBoardViewModel = mBoardViewModel;
  }

  public static void injectMBlisterViewModel(HomeFragment instance,
      BlisterViewModel mBlisterViewModel) {
    instance.mBlisterViewModel = mBlisterViewModel;
  }

  public static void injectMOverlayFragment(HomeFragment instance,
      OverlayFragment mOverlayFragment) {
    instance.mOverlayFragment = mOverlayFragment;
  }

  public static void injectMMessageDialog(HomeFragment instance, MessageDialog mMessageDialog) {
    instance.mMessageDialog = mMessageDialog;
  }
}
