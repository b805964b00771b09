/*
 * Injects a BlisterManager and SharedPreferences into an OverlayViewModel that already exists.
 * injectMembers fetches each value from its provider and passes it to the static setter that
 * assigns the field; create bundles the two providers into an injector. Because the setters write
 * the fields directly, both fields of OverlayViewModel have to stay reachable from this package.
 */
package bayer.pillreminder.overlay;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverlayViewModel_MembersInjector implements MembersInjector<OverlayViewModel> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public OverlayViewModel_MembersInjector(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<OverlayViewModel> create(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new OverlayViewModel_MembersInjector(
        mBlisterManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OverlayViewModel instance) {
    // Each call asks the providers again.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    // The blister manager is assigned before the shared preferences, and neither setter checks its
    // argument, so a provider that returns null leaves that field null.
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  /**
   * These static setters let a component inject a value it has already resolved, without building
   * this injector.
   */
  public static void injectMBlisterManager(OverlayViewModel instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMSharedPreferences(OverlayViewModel instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
