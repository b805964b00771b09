/*
 * Checks where the splash screen leads. On a fresh start it leads to the setup tour showing its
 * terms. After a finished tour it leads to the tabs on the home page, with today's pill drawn in
 * its state and the take-pill row shown.
 */
package bayer.pillreminder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.setuptour.SetUpTourActivity;

import com.bayer.ph.qlairaApp.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Without this, one test's finished setup would carry over and make the next test start as
        // if after setup.
        AppDriver.reset();
    }

    @Test
    public void freshStartOpensTheSetupTourAtItsTerms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time lets the splash's timed work run, so it has started the
        // next activity and is finishing by the time it is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        SetUpTourActivity tour = AppDriver.startNext(splash, SetUpTourActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, tour.findViewById(R.id.btn_agree_terms).getVisibility());
    }

    @Test
    public void startAfterSetupShowsHomeWithTodaysPill() {
        AppDriver.clockAt(12, 0); // today's pill is due (reminder at 08:00)
        AppDriver.setUpAndOpenTabs();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TabActivity tabs = AppDriver.startNext(splash, TabActivity.class);

        // Home is the first page of the tab pager.
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        BlisterManager blister = BlisterManager.getInstance();
        // Today's pill is looked up by date with the time zeroed. Its position in the blister's
        // pill list names its view, so index 3 gives the id imgDay3.
        Pill today = blister.getPillAtDateWithZeroTime(new Date());
        int index = blister.getBlister().getPillList().indexOf(today);
        ImageView todayView = tabs.findViewById(tabs.getResources().getIdentifier("imgDay" + index, "id", tabs.getPackageName()));
        // The view's drawable must be created from the drawable resource named by the pill's state
        // identifier at that index.
        assertEquals(tabs.getResources().getIdentifier(today.getResourceStateIdentifier(index), "drawable", tabs.getPackageName()),
                shadowOf(todayView.getDrawable()).getCreatedFromResId());
        // The row is shown because the clock was set to noon, past the 08:00 reminder.
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.rl_take_pill).getVisibility());
    }
}
