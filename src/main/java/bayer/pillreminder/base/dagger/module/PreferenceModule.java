package bayer.pillreminder.base.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the app's default SharedPreferences, the same file that receivers and helpers read
 * through PreferenceManager directly.
 */
@Module
public class PreferenceModule {

    @Provides
    public SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
