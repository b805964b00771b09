/*
 * Fills the SharedPreferences field of a CustomEditTextPreference as a dagger MembersInjector.
 * injectMembers takes a value from the held Provider on every call, and the static setter assigns
 * a given value directly.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomEditTextPreference_MembersInjector implements MembersInjector<CustomEditTextPreference> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public CustomEditTextPreference_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<CustomEditTextPreference> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new CustomEditTextPreference_MembersInjector(mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CustomEditTextPreference instance) {
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMSharedPreferences(
      CustomEditTextPreference instance, SharedPreferences mSharedPreferences) {
    // Writes the package-private field directly, so the preference needs no setter.
    instance.mSharedPreferences = mSharedPreferences;
  }
}
