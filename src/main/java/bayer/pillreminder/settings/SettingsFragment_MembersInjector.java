/*
 * Fills the two injected fields of SettingsFragment from providers when the settings component
 * injects the fragment. injectMembers asks each provider for a value on every call, the blister
 * manager first and then the preferences, and writes them straight into the package-visible
 * fields; the static helpers set one field alone.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public SettingsFragment_MembersInjector(Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new SettingsFragment_MembersInjector(mBlisterManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Calling get() again on every injection means repeated injection, as in onResume, can swap in
    // new objects unless the provider returns a shared instance.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMBlisterManager(SettingsFragment instance,
      BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMSharedPreferences(SettingsFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
