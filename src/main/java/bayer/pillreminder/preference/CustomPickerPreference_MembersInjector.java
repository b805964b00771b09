/*
 * Fills the two injected fields of a CustomPickerPreference from Dagger providers. injectMembers
 * takes one BlisterManager and one SharedPreferences from their providers on each call and writes
 * them straight into the instance through the static helpers. The class sits in the same package
 * because the fields it writes are package-visible or protected.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomPickerPreference_MembersInjector implements MembersInjector<CustomPickerPreference> {
    private final Provider<BlisterManager> mBlisterManagerProvider;
    private final Provider<SharedPreferences> mSharedPreferencesProvider;

    public CustomPickerPreference_MembersInjector(Provider<BlisterManager> blisterManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.mBlisterManagerProvider = blisterManagerProvider;
        this.mSharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * A static factory that simply wraps the two providers.
     */
    public static MembersInjector<CustomPickerPreference> create(Provider<BlisterManager> blisterManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CustomPickerPreference_MembersInjector(blisterManagerProvider, sharedPreferencesProvider);
    }

    public void injectMembers(CustomPickerPreference instance) {
        // Each call asks the providers again, so whether repeated injections share an instance
        // depends on how the providers are bound.
        injectMBlisterManager(instance, (BlisterManager) this.mBlisterManagerProvider.get());
        injectMSharedPreferences(instance, (SharedPreferences) this.mSharedPreferencesProvider.get());
    }

    public static void injectMBlisterManager(CustomPickerPreference instance, BlisterManager mBlisterManager) {
        instance.mBlisterManager = mBlisterManager;
    }

    public static void injectMSharedPreferences(CustomPickerPreference instance, SharedPreferences mSharedPreferences) {
        instance.mSharedPreferences = mSharedPreferences;
    }
}
