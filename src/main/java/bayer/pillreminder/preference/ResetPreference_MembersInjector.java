/*
 * Fills ResetPreference's three injected fields from providers. injectMembers takes one value from
 * each provider, in the order SharedPreferences, CalendarDao, BlisterManager. It passes them to
 * the static setters, which assign the fields directly, so those fields must stay non-private and
 * in the same package. create is a static factory that does the same as the constructor.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPreference_MembersInjector implements MembersInjector<ResetPreference> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<CalendarDao> mCalendarDaoProvider;

  private final Provider<BlisterManager> mBlisterManagerProvider;

  public ResetPreference_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<CalendarDao> mCalendarDaoProvider,
      Provider<BlisterManager> mBlisterManagerProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mCalendarDaoProvider = mCalendarDaoProvider;
    this.mBlisterManagerProvider = mBlisterManagerProvider;
  }

  public static MembersInjector<ResetPreference> create(
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<CalendarDao> mCalendarDaoProvider,
      Provider<BlisterManager> mBlisterManagerProvider) {
    return new ResetPreference_MembersInjector(mSharedPreferencesProvider, mCalendarDaoProvider, mBlisterManagerProvider);
  }

  @Override
  public void injectMembers(ResetPreference instance) {
    // Each injectMembers call asks every provider again, so whether instances are shared depends
    // on each provider's scope.
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMCalendarDao(instance, mCalendarDaoProvider.get());
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
  }

  /**
   * The static setters can also be called on their own to set a single field.
   */
  public static void injectMSharedPreferences(ResetPreference instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMCalendarDao(ResetPreference instance, CalendarDao mCalendarDao) {
    instance.mCalendarDao = mCalendarDao;
  }

  public static void injectMBlisterManager(ResetPreference instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }
}
