/*
 * Dagger members injector that assigns the two injected fields of a StockSizePreference straight
 * from their providers. injectMembers asks each provider for a value once on every call, so
 * whether instances are shared depends on the provider's scope. The static inject methods let a
 * component set one field at a time. Because they write the fields directly, those fields are
 * package-private rather than private.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockSizePreference_MembersInjector implements MembersInjector<StockSizePreference> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<BlisterManager> mBlisterManagerProvider;

  public StockSizePreference_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<BlisterManager> mBlisterManagerProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mBlisterManagerProvider = mBlisterManagerProvider;
  }

  public static MembersInjector<StockSizePreference> create(
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<BlisterManager> mBlisterManagerProvider) {
    return new StockSizePreference_MembersInjector(
        mSharedPreferencesProvider, mBlisterManagerProvider);
  }

  @Override
  public void injectMembers(StockSizePreference instance) {
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
  }

  public static void injectMSharedPreferences(
      StockSizePreference instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMBlisterManager(
      StockSizePreference instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }
}
