/*
 * Dagger members injector that sets BackupFragment's package-private mSharedPreferences from its
 * provider, asking the provider once on each injectMembers call. The static
 * injectMSharedPreferences lets a component assign the field directly.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupFragment_MembersInjector implements MembersInjector<BackupFragment> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public BackupFragment_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<BackupFragment> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new BackupFragment_MembersInjector(mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BackupFragment instance) {
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMSharedPreferences(
      BackupFragment instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
