/*
 * Assigns CalendarFragment's BlisterManager from a Dagger provider: injectMembers asks the
 * provider for a value on each call and writes it into the fragment's package-visible field.
 */
package bayer.pillreminder.calendar;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  public CalendarFragment_MembersInjector(Provider<BlisterManager> mBlisterManagerProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<BlisterManager> mBlisterManagerProvider) {
    return new CalendarFragment_MembersInjector(mBlisterManagerProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // Whether the provider returns a new or a shared BlisterManager depends on how its binding is
    // scoped.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
  }

  /**
   * Static, so it can be called directly; writing the field requires this class to be in the
   * fragment's package.
   */
  public static void injectMBlisterManager(CalendarFragment instance,
      BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }
}
