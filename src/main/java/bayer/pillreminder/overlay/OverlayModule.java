/*
 * Supplies the overlay's objects from an OverlayFragment that already sits in the activity layout
 * under R.id.fragment_top; the constructor looks it up once. The adapter is built on that
 * fragment's child FragmentManager and passed to provideOverlayFragment, which wires the pager and
 * DAO into the fragment before returning it. The view model gets the Context passed to the
 * constructor.
 */
package bayer.pillreminder.overlay;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bayer.pillreminder.base.dagger.annotation.PerFragment;
import bayer.pillreminder.database.CalendarDao;

import dagger.Module;
import dagger.Provides;

import com.bayer.ph.qlairaApp.R;

@Module
public class OverlayModule {
    private Context mContext;
    /**
     * Null if nothing is attached under R.id.fragment_top when the module is built. The cast
     * requires the attached fragment to be an OverlayFragment.
     */
    private OverlayFragment fragment;

    public OverlayModule(FragmentManager fm, Context context) {
        mContext = context;
        Fragment top = fm.findFragmentById(R.id.fragment_top);
        fragment = (OverlayFragment) top;
    }

    @PerFragment
    @Provides
    public FragmentManager provideFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    @PerFragment
    @Provides
    public OverlayFragment provideOverlayFragment(OverlayAdapter adapter, CalendarDao calendarDao) {
        fragment.setup(adapter);
        fragment.setCalendarDao(calendarDao);
        return fragment;
    }

    @PerFragment
    @Provides
    public OverlayAdapter provideOverlayAdapter(FragmentManager fm) {
        // Uses the fragment's own Context rather than mContext, which is null while the fragment
        // is detached.
        return new OverlayAdapter(fm, fragment.getContext());
    }

    @PerFragment
    @Provides
    public OverlayViewModel provideOverlayViewModel(CalendarDao calendarDao) {
        return new OverlayViewModel(calendarDao, mContext);
    }
}
