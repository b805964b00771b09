/*
 * Fills the two injected fields of PillReminderFragment from providers passed in at construction.
 * injectMembers asks each provider for a value on every call and hands it to the static setters,
 * which write the package-visible fields directly; the setters can also be called on their own
 * with a ready instance.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PillReminderFragment_MembersInjector implements MembersInjector<PillReminderFragment> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public PillReminderFragment_MembersInjector(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<PillReminderFragment> create(
      Provider<BlisterManager> mBlisterManagerProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new PillReminderFragment_MembersInjector(
        mBlisterManagerProvider, mSharedPreferencesProvider);
  }


  @Override
  public void injectMembers(PillReminderFragment instance) {
    // The two assignments are independent plain field writes, so neither depends on the other
    // having run.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMBlisterManager(
      PillReminderFragment instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMSharedPreferences(
      PillReminderFragment instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
