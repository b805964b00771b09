/*
 * Exercises the Home tab with the clock set by open. It covers taking today's pill, a late pill
 * going through the missed-pill chain, a wider miss window, tapping earlier days, and the pause
 * and last pill of a 21-pill pack. Tests find views by shown text or content description, click
 * them with tap and answer message dialogs with answer. Results are read back from BlisterManager
 * and from the calendar DAO's record for today or a given day. open must run first, because tap,
 * answer and dao read the fields it sets.
 */
package bayer.pillreminder.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.dialog.ProtectionReminderHelper;

import com.bayer.ph.qlairaApp.R;

/**
 * The Home tab after setup: today's pill on the blister, take pill, the missed-pill dialog chain
 * and the dialogs for another day. The pill is due at the default reminder time, 08:00.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Set by open; tap, answer and dao rely on these, so each test calls open before anything
     * else.
     */
    private TabActivity mTabs;
    private HomeFragment mHome;

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void takePillMarksTodaysPillTakenOnTheBlisterAndInTodaysRecord() {
        // At 14:00 the pill due at 08:00 is six hours past its time, and the take-pill prompt and
        // the 08:00 time are both expected on screen.
        open(14, 0);
        assertNotNull(find(mHome.requireView(), mTabs.getString(R.string.take_your_pill)));
        assertNotNull(find(mHome.requireView(), "08:00"));

        tap(mTabs.getString(R.string.binding_take_pill));

        assertEquals(PillState.PILL_STATE_NORMAL_TAKEN, blister().getPillAtIndex(0).getPillState());
        assertEquals(PillState.PILL_STATE_NORMAL_TAKEN, dao().doQueryForToday().getPillState());
        ImageView today = mHome.requireView().findViewById(R.id.imgDay0);
        // Compares the resource id the drawable was created from, because the drawable object
        // itself cannot be compared with an id.
        assertEquals(R.drawable.icon_pill_check_1_to_2, shadowOf(today.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, mHome.requireView().findViewById(R.id.rl_take_pill).getVisibility());
    }

    @Test
    public void pillTakenPastTheWindowGoesThroughTheMissedPillChain() {
        // 21:30 is 13.5 hours after 08:00, so tapping take pill starts the late-pill chain instead
        // of recording the pill as usual.
        open(21, 30);
        assertNotNull(find(mHome.requireView(), mTabs.getString(R.string.your_pill_due)));

        tap(mTabs.getString(R.string.binding_take_pill));
        String days = mTabs.getResources().getStringArray(R.array.missed_pill_intervals)[0];
        answer(mTabs.getString(R.string.dialog_late_pill_title, days), mTabs.getString(R.string.dialog_yes));
        assertEquals(PillState.PILL_STATE_NORMAL_FORGOT, dao().doQueryForToday().getPillState());
        // A null header skips the header check and only taps the answer.
        answer(null, mTabs.getString(R.string.dialog_no));
        assertEquals(9, ProtectionReminderHelper.getProtectionReminderRemainingDays(mTabs));
        answer(null, mTabs.getString(R.string.ok));
        answer(mTabs.getString(R.string.dialog_unprotected_phase_title_more, "10"), // 9 days left
                mTabs.getString(R.string.dialog_ok));
        // Once the chain has ended, no dialog remains under the tag.
        assertNull(mHome.getChildFragmentManager().findFragmentByTag(MessageDialog.TAG_NAME));
    }

    /** The window set in the settings, not a fixed 12 hours, decides whether a pill is missed. */
    @Test
    public void aLongerMissedPillWindowTakesTheLatePillAsUsual() {
        open(21, 30);
        // Raises the window to 24 hours after the tabs are open, so 13.5 hours late falls inside
        // it.
        PreferenceManager.getDefaultSharedPreferences(mTabs).edit()
                .putString(mTabs.getString(R.string.miss_pill_window_pref), "24").commit();

        tap(mTabs.getString(R.string.binding_take_pill));

        // No dialog opens, and today's pill is recorded as taken normally.
        assertNull(mHome.getChildFragmentManager().findFragmentByTag(MessageDialog.TAG_NAME));
        assertEquals(PillState.PILL_STATE_NORMAL_TAKEN, dao().doQueryForToday().getPillState());
    }

    /** Tapping an earlier day offers the running-late answers, tapping today's pill re-choosing. */
    @Test
    public void tappingADayOffersRunningLateOrReChoose() {
        open(14, 0);
        Calendar start = Calendar.getInstance();
        // With the start two days back, imgDay1 stands for yesterday and imgDay2 for today.
        start.add(Calendar.DATE, -2);
        blister().createBlister(start, false, true); // as a refresh does after days without the app
        AppDriver.idle();
        View schedule = mHome.requireView().findViewById(R.id.rl_pill_schedule);
        find(schedule, mTabs.getString(R.string.binding_close)).performClick(); // closes the caution
        AppDriver.idle();

        mHome.requireView().findViewById(R.id.imgDay1).performClick();
        AppDriver.idle();
        // Saying yesterday's pill was taken on time marks yesterday's record as taken.
        answer(mTabs.getString(R.string.dialog_late_header), mTabs.getString(R.string.yes_i_took_on_time));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(PillState.PILL_STATE_NORMAL_TAKEN,
                dao().doQueryForDate(PRCalendarDate.getStandardDate(yesterday.getTimeInMillis()))
                        .getPillState());

        mHome.requireView().findViewById(R.id.imgDay2).performClick();
        AppDriver.idle();
        // Tapping today's pill offers re-choosing, and saying it was not taken on time marks today
        // as forgotten.
        answer(mTabs.getString(R.string.dialog_rechoose_header),
                mTabs.getString(R.string.i_did_not_take_on_time));
        assertEquals(PillState.PILL_STATE_NORMAL_FORGOT, dao().doQueryForToday().getPillState());
    }

    /** Past the last pill of a pack without placebo the blister shows the pause till the next pack. */
    @Test
    public void theDaysAfterThePillsShowThePauseAndTheNextStart() {
        // Day 23 of a 21-pill pack is the second day of the pause, matching the message checked
        // below.
        openPackOf21AtDay(23);

        View schedule = mHome.requireView().findViewById(R.id.rl_pill_schedule);
        assertTrue(find(schedule, mTabs.getString(R.string.binding_pill_pause)).isShown());
        assertTrue(find(schedule, mTabs.getString(R.string.message_day_pill_pause, 2)).isShown());
        Calendar next = Calendar.getInstance();
        // Pills run on days 1 to 21 and the pause on days 22 to 28, so with today at day 23 the
        // next pack starts on day 29, six days from now.
        next.add(Calendar.DATE, 6);
        assertTrue(find(schedule, mTabs.getString(R.string.message_start_blister,
                new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(next.getTime()))).isShown());
        // isShown is false when the view or any parent is hidden, so this confirms that take pill
        // is not reachable during the pause.
        assertFalse(find(schedule, mTabs.getString(R.string.binding_take_pill)).isShown());
    }

    /** After the last pill the user may skip the pause: the next pack then starts tomorrow. */
    @Test
    public void theLastPillOffersToStartTheNextPackTomorrow() {
        openPackOf21AtDay(21);
        tap(mTabs.getString(R.string.binding_take_pill));
        // Choosing to start a new pack moves the blister start to tomorrow, while today's last
        // pill stays recorded as taken.
        answer(mTabs.getString(R.string.dialog_last_pill_header), mTabs.getString(R.string.i_want_start_new));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(PRCalendarDate.getStandardDate(tomorrow.getTimeInMillis()),
                PRCalendarDate.getStandardDate(blister().getBlister().getStartDate().getTime()));
        assertEquals(PillState.PILL_STATE_NORMAL_TAKEN, dao().doQueryForToday().getPillState());
    }

    /** A pack of 21 pills without placebo, set up in the tour on its given day. */
    private void openPackOf21AtDay(int day) {
        open(14, 0);
        // Blister type "0" and the current day are written before createBlister runs, so the
        // blister built next reflects this pack and day.
        PreferenceManager.getDefaultSharedPreferences(mTabs).edit()
                .putString(mTabs.getString(R.string.next_blister_type_pref), "0")
                .putString(mTabs.getString(R.string.current_day_pref), String.valueOf(day)).commit();
        blister().createBlister(Calendar.getInstance(), true, false); // as the setup tour does
        AppDriver.idle();
    }

    private void open(int hour, int minute) {
        // The clock is set before the tabs open, so the home screen is built at that time of day.
        AppDriver.clockAt(hour, minute);
        mTabs = AppDriver.setUpAndOpenTabs();
        mHome = HomeFragment.sHomeFragment;
    }

    private void tap(String text) {
        find(mHome.requireView(), text).performClick();
        AppDriver.idle();
    }

    /** Checks the open message dialog's header (if given) and taps the answer. */
    private void answer(String header, String button) {
        // There is no null check, so calling answer while no dialog is shown fails with a
        // NullPointerException.
        DialogFragment dialog = (DialogFragment) mHome.getChildFragmentManager()
                .findFragmentByTag(MessageDialog.TAG_NAME);
        View root = dialog.requireDialog().getWindow().getDecorView();
        // Measures and lays out the decor view at 480 pixels wide and up to 800 high, so the
        // dialog's button rows exist and have a size before they are searched and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, 800);
        if (header != null) {
            assertNotNull(header, find(root, header));
        }
        ((View) find(root, button).getParent()).performClick(); // the row holds the listener
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        // Matches a TextView by its text, or any view by its content description. && binds tighter
        // than ||, so the description test applies to every view, and String.valueOf turns a null
        // description into "null".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // Searches depth-first in child order; the first match wins, and the result is null if
        // nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private BlisterManager blister() {
        return BlisterManager.getInstance();
    }

    private CalendarDao dao() {
        // Fetches the DAO from the application component on each call, so it follows the current
        // mTabs.
        return BaseApplication.getComponent(mTabs).calendarDao();
    }
}
