/*
 * Sets the SharedPreferences field of a BlisterTypePreference for dagger's MembersInjector. The
 * instance method takes a value from the held Provider each time it runs, and the static setter
 * lets callers assign a value they already have.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlisterTypePreference_MembersInjector implements MembersInjector<BlisterTypePreference> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public BlisterTypePreference_MembersInjector(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<BlisterTypePreference> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new BlisterTypePreference_MembersInjector(mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BlisterTypePreference instance) {
    // Calls get on the provider for each injection, so each preference receives whatever the
    // provider returns at that moment.
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMSharedPreferences(
      BlisterTypePreference instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
