/*
 * Dagger members injector for TabActivity. It takes the blister manager and the preferences from
 * two providers and writes them straight into the activity's fields. Callers either use
 * injectMembers, which sets both fields, or call the static per-field methods on their own.
 */
package bayer.pillreminder.activity;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class TabActivity_MembersInjector implements MembersInjector<TabActivity> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public TabActivity_MembersInjector(Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<TabActivity> create(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new TabActivity_MembersInjector(mBlisterManagerProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TabActivity instance) {
    // The blister manager is set before the preferences. Each provider is asked once per
    // injection.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMBlisterManager(TabActivity instance,
      BlisterManager mBlisterManager) {
    // Direct field writes like this one need the target fields to be visible within the package.
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMSharedPreferences(TabActivity instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
