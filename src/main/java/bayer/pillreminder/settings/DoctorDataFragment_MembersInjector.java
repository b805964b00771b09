/*
 * Sets a DoctorDataFragment's SharedPreferences field, either from a held Provider through
 * injectMembers or directly through the static setter that the settings component calls.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorDataFragment_MembersInjector implements MembersInjector<DoctorDataFragment> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public DoctorDataFragment_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<DoctorDataFragment> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new DoctorDataFragment_MembersInjector(mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DoctorDataFragment instance) {
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so the call must happen before the fragment first
   * uses its preferences.
   */
  public static void injectMSharedPreferences(DoctorDataFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
