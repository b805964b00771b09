/*
 * Fills OverlayFragment's BlisterManager and SharedPreferences fields. Each injectMembers call
 * pulls one value from each stored provider, manager first, and assigns it straight to the
 * protected field. It does this through the static helpers, which also let a component inject a
 * value it already holds.
 */
package bayer.pillreminder.overlay;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverlayFragment_MembersInjector implements MembersInjector<OverlayFragment> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public OverlayFragment_MembersInjector(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<OverlayFragment> create(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new OverlayFragment_MembersInjector(
        mBlisterManagerProvider, mSharedPreferencesProvider);
  }

  /**
   * The providers are asked again on every call, so an unscoped provider hands over a new instance
   * per injection.
   */
  @Override
  public void injectMembers(OverlayFragment instance) {
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMBlisterManager(OverlayFragment instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMSharedPreferences(OverlayFragment instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
