/*
 * Dagger members injector for WeekView: it holds one provider for BlisterManager and one for
 * CalendarDao, and on injectMembers it takes an instance from each and assigns it to the matching
 * WeekView field.
 */
package bayer.pillreminder.calendar;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekView_MembersInjector implements MembersInjector<WeekView> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  private final Provider<CalendarDao> mCalendarDaoProvider;

  public WeekView_MembersInjector(Provider<BlisterManager> mBlisterManagerProvider, Provider<CalendarDao> mCalendarDaoProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
    this.mCalendarDaoProvider = mCalendarDaoProvider;
  }

  public static MembersInjector<WeekView> create(
      Provider<BlisterManager> mBlisterManagerProvider, Provider<CalendarDao> mCalendarDaoProvider) {
    return new WeekView_MembersInjector(mBlisterManagerProvider, mCalendarDaoProvider);
  }

  @Override
  public void injectMembers(WeekView instance) {
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
    injectMCalendarDao(instance, mCalendarDaoProvider.get());
  }

  /**
   * Static so a single field can be set directly; it writes the field itself, which must be
   * visible within this package.
   */
  public static void injectMBlisterManager(WeekView instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }

  public static void injectMCalendarDao(WeekView instance, CalendarDao mCalendarDao) {
    instance.mCalendarDao = mCalendarDao;
  }
}
