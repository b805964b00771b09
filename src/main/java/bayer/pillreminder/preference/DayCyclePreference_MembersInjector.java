/*
 * Dagger MembersInjector for DayCyclePreference's two @Inject fields. injectMembers pulls one
 * value from each Provider per call, setting SharedPreferences before BlisterManager, and the
 * static setters assign the package-private fields directly, which ties this class to the
 * preference's package.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayCyclePreference_MembersInjector
		implements MembersInjector<bayer.pillreminder.preference.DayCyclePreference> {
	private final Provider<SharedPreferences> mSharedPreferencesProvider;

	private final Provider<BlisterManager> mBlisterManagerProvider;

	public DayCyclePreference_MembersInjector(
			Provider<SharedPreferences> mSharedPreferencesProvider,
			Provider<BlisterManager> mBlisterManagerProvider) {
		this.mSharedPreferencesProvider = mSharedPreferencesProvider;
		this.mBlisterManagerProvider = mBlisterManagerProvider;
	}

	/**
	 * Each call asks the providers again, so whether instances are shared depends on how they are
	 * scoped.
	 */
	@Override
	public void injectMembers(DayCyclePreference instance) {
		injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
		injectMBlisterManager(instance, mBlisterManagerProvider.get());
	}

	/**
	 * Only stores the providers; no field is set until injectMembers runs.
	 */
	public static MembersInjector<bayer.pillreminder.preference.DayCyclePreference> create(
			Provider<SharedPreferences> mSharedPreferencesProvider,
			Provider<BlisterManager> mBlisterManagerProvider) {
		return new DayCyclePreference_MembersInjector(
				mSharedPreferencesProvider, mBlisterManagerProvider);
	}

	public static void injectMSharedPreferences(
			DayCyclePreference instance,
			SharedPreferences mSharedPreferences) {
		instance.mSharedPreferences = mSharedPreferences;
	}

	public static void injectMBlisterManager(
			DayCyclePreference instance, BlisterManager mBlisterManager) {
		instance.mBlisterManager = mBlisterManager;
	}
}
