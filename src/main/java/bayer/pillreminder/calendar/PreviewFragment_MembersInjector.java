/*
 * Dagger members injector for PreviewFragment. It keeps one provider for the calendar DAO and one
 * for SharedPreferences. injectMembers asks each provider for a value and writes it straight into
 * the fragment's protected fields through the static helpers.
 */
package bayer.pillreminder.calendar;

import android.content.SharedPreferences;

import bayer.pillreminder.database.CalendarDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewFragment_MembersInjector implements MembersInjector<PreviewFragment> {
  private final Provider<CalendarDao> mCalendarDaoProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public PreviewFragment_MembersInjector(
      Provider<CalendarDao> mCalendarDaoProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mCalendarDaoProvider = mCalendarDaoProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<PreviewFragment> create(
      Provider<CalendarDao> mCalendarDaoProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new PreviewFragment_MembersInjector(mCalendarDaoProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PreviewFragment instance) {
    // Each call takes a new value from each provider. Whether that value is shared depends on the
    // provider's binding.
    injectMCalendarDao(instance, mCalendarDaoProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  /**
   * Direct field access works because the field is protected and this class is in the fragment's
   * package.
   */
  public static void injectMCalendarDao(PreviewFragment instance, CalendarDao mCalendarDao) {
    instance.mCalendarDao = mCalendarDao;
  }

  public static void injectMSharedPreferences(PreviewFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
