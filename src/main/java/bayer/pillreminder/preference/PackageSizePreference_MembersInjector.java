/*
 * A Dagger members injector that fills the two @Inject fields of PackageSizePreference from
 * providers. injectMembers takes one value from each provider per call and assigns the shared
 * preferences first, then the blister manager. The static inject methods write the fields
 * directly, so those fields must stay non-private for this class to compile.
 */
package bayer.pillreminder.preference;

import android.content.SharedPreferences;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageSizePreference_MembersInjector implements MembersInjector<PackageSizePreference> {

    private final Provider<SharedPreferences> mSharedPreferencesProvider;
    private final Provider<BlisterManager> mBlisterManagerProvider;

    public PackageSizePreference_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider, Provider<BlisterManager> mBlisterManagerProvider) {

        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
        this.mBlisterManagerProvider = mBlisterManagerProvider;
    }

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs.
     */
    public static MembersInjector<PackageSizePreference> create(
            Provider<SharedPreferences> mSharedPreferencesProvider,
            Provider<BlisterManager> mBlisterManagerProvider) {

        return new PackageSizePreference_MembersInjector(
                mSharedPreferencesProvider, mBlisterManagerProvider);
    }

    @Override
    public void injectMembers(PackageSizePreference instance) {

        injectMSharedPreferences(instance, mSharedPreferencesProvider.get());

        injectMBlisterManager(instance, mBlisterManagerProvider.get());
    }

    public static void injectMSharedPreferences(
            PackageSizePreference instance, SharedPreferences mSharedPreferences) {

        instance.mSharedPreferences = mSharedPreferences;
    }

    public static void injectMBlisterManager(
            PackageSizePreference instance, BlisterManager mBlisterManager) {

        instance.mBlisterManager = mBlisterManager;
    }
}
