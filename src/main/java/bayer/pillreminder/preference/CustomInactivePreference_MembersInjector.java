/*
 * Fills the blister manager and SharedPreferences fields of a CustomInactivePreference as a dagger
 * MembersInjector. injectMembers takes one value from each held Provider per call, the blister
 * manager first. The static setters let callers assign values they already have straight into the
 * fields.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomInactivePreference_MembersInjector implements MembersInjector<CustomInactivePreference> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public CustomInactivePreference_MembersInjector(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<CustomInactivePreference> create(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new CustomInactivePreference_MembersInjector(
        mBlisterManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CustomInactivePreference instance) {
    // Each call asks the providers again, so every preference gets whatever they return at that
    // moment.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMBlisterManager(
      CustomInactivePreference instance, BlisterManager mBlisterManager) {
    // The field is protected, and code in the same package can still assign it.
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMSharedPreferences(
      CustomInactivePreference instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
