/*
 * Dagger MembersInjector that fills the two @Inject fields of CustomTimePreference. Each
 * injectMembers call takes a value from each Provider and assigns the BlisterManager first, then
 * the SharedPreferences, through static setters that also let other code fill a single field
 * directly.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomTimePreference_MembersInjector
		implements MembersInjector<bayer.pillreminder.preference.CustomTimePreference> {
	private final Provider<BlisterManager> mBlisterManagerProvider;

	private final Provider<SharedPreferences> mSharedPreferencesProvider;

	public CustomTimePreference_MembersInjector(
			Provider<BlisterManager> mBlisterManagerProvider,
			Provider<SharedPreferences> mSharedPreferencesProvider) {
		this.mBlisterManagerProvider = mBlisterManagerProvider;
		this.mSharedPreferencesProvider = mSharedPreferencesProvider;
	}

	@Override
	public void injectMembers(CustomTimePreference instance) {
		injectMBlisterManager(instance, mBlisterManagerProvider.get());
		injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
	}

	/**
	 * Static factory that only binds the providers; no field is set until injectMembers runs.
	 */
	public static MembersInjector<bayer.pillreminder.preference.CustomTimePreference> create(
			Provider<BlisterManager> mBlisterManagerProvider,
			Provider<SharedPreferences> mSharedPreferencesProvider) {
		return new CustomTimePreference_MembersInjector(
				mBlisterManagerProvider, mSharedPreferencesProvider);
	}

	/**
	 * Writes the package-private field directly, so this class must stay in the same package as
	 * the preference.
	 */
	public static void injectMBlisterManager(
			CustomTimePreference instance, BlisterManager mBlisterManager) {
		instance.mBlisterManager = mBlisterManager;
	}

	public static void injectMSharedPreferences(
			CustomTimePreference instance,
			SharedPreferences mSharedPreferences) {
		instance.mSharedPreferences = mSharedPreferences;
	}
}
