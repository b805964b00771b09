package bayer.pillreminder.overlay;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the overlay panel. The order must stay in step with HomeFragment's setPage calls:
 * 0 menstruation, 1 symptoms, 2 sex, 3 note.
 */
public class OverlayAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 4;

    public OverlayAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MenstruationFragment();
            case 1:
                return new SymptomFragment();
            case 2:
                return new SexFragment();
            default:
                return new TextSymptomFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
