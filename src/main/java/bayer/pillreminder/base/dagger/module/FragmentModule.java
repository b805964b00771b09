package bayer.pillreminder.base.dagger.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the fragment a fragment component was built for, and the activity it is attached to.
 */
@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @Provides
    public Fragment provideFragment() {
        return mFragment;
    }

    /**
     * Null while the fragment is not attached; the factory then throws instead of injecting null.
     */
    @Provides
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
