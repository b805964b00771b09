/*
 * Fills the month adapter's mBlisterManager and mSharedPreferences fields from two providers.
 * injectMembers asks each provider for one instance per call and passes it to the matching static
 * helper, which assigns the field directly. The fields therefore hold values only after injection
 * has run on an instance.
 */
package bayer.pillreminder.calendar.apdater;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarViewPagerMonthAdapter_MembersInjector
        implements MembersInjector<CalendarViewPagerMonthAdapter> {
    private final Provider<BlisterManager> mBlisterManagerProvider;

    private final Provider<SharedPreferences> mSharedPreferencesProvider;

    public CalendarViewPagerMonthAdapter_MembersInjector(
            Provider<BlisterManager> mBlisterManagerProvider,
            Provider<SharedPreferences> mSharedPreferencesProvider
    ) {
        this.mBlisterManagerProvider = mBlisterManagerProvider;
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    }

    /**
     * Returns a new injector bound to the given providers; the providers are kept, not queried,
     * until injectMembers runs.
     */
    public static MembersInjector<CalendarViewPagerMonthAdapter> create(
            Provider<BlisterManager> mBlisterManagerProvider,
            Provider<SharedPreferences> mSharedPreferencesProvider) {
        return new CalendarViewPagerMonthAdapter_MembersInjector(
                mBlisterManagerProvider, mSharedPreferencesProvider);
    }

    /**
     * The blister manager is assigned before shared preferences, and every call asks both
     * providers again.
     */
    @Override
    public void injectMembers(CalendarViewPagerMonthAdapter instance) {
        injectMBlisterManager(instance, mBlisterManagerProvider.get());
        injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    }

    public static void injectMBlisterManager(
            CalendarViewPagerMonthAdapter instance, BlisterManager mBlisterManager) {
        instance.mBlisterManager = mBlisterManager;
    }

    public static void injectMSharedPreferences(
            CalendarViewPagerMonthAdapter instance,
            SharedPreferences mSharedPreferences) {
        instance.mSharedPreferences = mSharedPreferences;
    }
}
