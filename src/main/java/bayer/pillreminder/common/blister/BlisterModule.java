/*
 * Dagger module that supplies a BlisterManager built by BlisterManager.newInstance from the
 * injected Context and SharedPreferences.
 */
package bayer.pillreminder.common.blister;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class BlisterModule {

    @Provides
    public BlisterManager provideBlisterManager(Context context, SharedPreferences sp) {
        return BlisterManager.newInstance(context, sp);
    }
}
