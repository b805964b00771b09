/*
 * Assigns a BlisterManager obtained from a provider to the week adapter's mBlisterManager field.
 * injectMembers queries the provider once per call and passes the result to a static helper that
 * sets the field directly.
 */
package bayer.pillreminder.calendar.apdater;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarViewPagerWeekAdapter_MembersInjector
        implements MembersInjector<CalendarViewPagerWeekAdapter> {
    private final Provider<BlisterManager> mBlisterManagerProvider;

    public CalendarViewPagerWeekAdapter_MembersInjector(
            Provider<BlisterManager> mBlisterManagerProvider) {
        this.mBlisterManagerProvider = mBlisterManagerProvider;
    }

    public static MembersInjector<CalendarViewPagerWeekAdapter> create(
            Provider<BlisterManager> mBlisterManagerProvider) {
        // Returns a new injector that keeps the provider and does not query it until injectMembers
        // runs.
        return new CalendarViewPagerWeekAdapter_MembersInjector(mBlisterManagerProvider);
    }

    @Override
    public void injectMembers(CalendarViewPagerWeekAdapter instance) {
        injectMBlisterManager(instance, mBlisterManagerProvider.get());
    }

    public static void injectMBlisterManager(
            CalendarViewPagerWeekAdapter instance, BlisterManager mBlisterManager) {
        instance.mBlisterManager = mBlisterManager;
    }
}
