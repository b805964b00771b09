/*
 * Dagger members injector that fills SplashBaseActivity's preferences field from a provider when
 * the activity component injects it.
 */
package bayer.pillreminder.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashBaseActivity_MembersInjector implements MembersInjector<SplashBaseActivity> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public SplashBaseActivity_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<SplashBaseActivity> create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new SplashBaseActivity_MembersInjector(mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashBaseActivity instance) {
    // The provider is asked again on each injection, so whatever instance it returns at that
    // moment is the one assigned.
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMSharedPreferences(SplashBaseActivity instance,
      SharedPreferences mSharedPreferences) {
    // Writes the field directly, which is why that field must not be private.
    instance.mSharedPreferences = mSharedPreferences;
  }
}
