/*
 * Dagger MembersInjector for LengthMenstruationPreference. injectMembers takes one value from each
 * Provider per call and writes BlisterManager, then CalendarDao, into the preference's
 * package-private fields; create only wraps the providers, and the static setters let code fill a
 * single field without the other.
 */
package bayer.pillreminder.preference;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LengthMenstruationPreference_MembersInjector
		implements MembersInjector<bayer.pillreminder.preference.LengthMenstruationPreference> {
	private final Provider<BlisterManager> mBlisterManagerProvider;

	private final Provider<CalendarDao> mCalendarDaoProvider;

	public LengthMenstruationPreference_MembersInjector(
			Provider<BlisterManager> mBlisterManagerProvider,
			Provider<CalendarDao> mCalendarDaoProvider) {
		this.mBlisterManagerProvider = mBlisterManagerProvider;
		this.mCalendarDaoProvider = mCalendarDaoProvider;
	}

	@Override
	public void injectMembers(LengthMenstruationPreference instance) {
		injectMBlisterManager(instance, mBlisterManagerProvider.get());
		injectMCalendarDao(instance, mCalendarDaoProvider.get());
	}

	public static MembersInjector<bayer.pillreminder.preference.LengthMenstruationPreference> create(
			Provider<BlisterManager> mBlisterManagerProvider,
			Provider<CalendarDao> mCalendarDaoProvider) {
		return new LengthMenstruationPreference_MembersInjector(
				mBlisterManagerProvider, mCalendarDaoProvider);
	}

	/**
	 * Direct field assignment works only because this class shares the preference's package.
	 */
	public static void injectMBlisterManager(
			LengthMenstruationPreference instance, BlisterManager mBlisterManager) {
		instance.mBlisterManager = mBlisterManager;
	}

	public static void injectMCalendarDao(
			LengthMenstruationPreference instance, CalendarDao mCalendarDao) {
		instance.mCalendarDao = mCalendarDao;
	}
}
