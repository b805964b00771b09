/*
 * Drives the late-pill dialog chain on the home screen. The reminder time is set to 13 hours ago
 * and the blister start to eight days before that, so the pill due is the ninth. The test taps
 * take pill, then answers the first dialog and the follow-up question, idling after each click.
 * shownDialog, header and button find the message dialog under its tag in the home fragment's
 * child fragments and read its header text and button rows.
 */
package bayer.pillreminder.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

/**
 * The missed-pill guidance that taking a pill 12 or more hours late starts on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogChainTest {

    /**
     * One hour in milliseconds; the L suffix keeps the product a long.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** Day 9 is the last day of the first chain: the missed pill leads to the question about sex. */
    @Test
    public void lateOnDayNineAsksTheFirstChainsQuestions() {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        // Thirteen hours back is past a 12-hour window, so the pill counts as taken late.
        long late = System.currentTimeMillis() - 13 * HOUR;
        // Rounds down to a whole minute because the stored preference only has hours and minutes;
        // for example, 10:07:42 becomes 10:07:00, which matches "10:07".
        late -= late % (60 * 1000L);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        prefs.edit().putString(mApp.getString(R.string.reminder_time_pref),
                new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(late))).commit();
        // The start lies eight days before the due time, so the due pill is the ninth, at index 8
        // as checked below.
        BlisterManager.getInstance().getBlister().setStartDate(late - 8 * 24 * HOUR);
        // The preference and blister were changed after the tabs started, so the activity goes
        // through pause and resume before the tap.
        tabs.pause().resume();
        AppDriver.idle();

        ((ViewGroup) tabs.get().findViewById(R.id.rl_take_pill)).getChildAt(1).performClick();
        AppDriver.idle();
        // Entry 0 of missed_pill_intervals fills the placeholder in both dialog titles.
        String days = mApp.getResources().getStringArray(R.array.missed_pill_intervals)[0];
        MessageDialog first = shownDialog();
        assertEquals(mApp.getString(R.string.dialog_late_pill_title, days), header(first));

        // Button 0 confirms the late pill. After it, the ninth pill is marked forgotten and a
        // second dialog has replaced the first under the same tag.
        button(first, 0).performClick();
        AppDriver.idle();
        assertEquals(PillState.PILL_STATE_NORMAL_FORGOT, BlisterManager.getInstance().getPillAtIndex(8).getPillState());
        MessageDialog second = shownDialog();
        assertFalse(first.isAdded());
        assertEquals(mApp.getString(R.string.dialog_had_sex_question_title, days), header(second));

        // Button 1 answers the sex question, and nine days of protection reminder are then
        // expected.
        button(second, 1).performClick();
        AppDriver.idle();
        assertEquals(9, ProtectionReminderHelper.getProtectionReminderRemainingDays(mApp));
    }

    private static MessageDialog shownDialog() {
        // Both dialogs use the same tag, so this returns whichever one is shown now. It returns
        // null if none is shown, and the cast fails if another kind of fragment holds the tag.
        return (MessageDialog) HomeFragment.sHomeFragment.getChildFragmentManager().findFragmentByTag(MessageDialog.TAG_NAME);
    }

    private static String header(MessageDialog dialog) {
        return ((TextView) dialog.requireDialog().findViewById(R.id.txt_header)).getText().toString();
    }

    private static android.view.View button(MessageDialog dialog, int index) {
        // getChildAt counts only the rows the RecyclerView has laid out, so indexes 0 and 1 are
        // the first two shown buttons.
        return ((RecyclerView) dialog.requireDialog().findViewById(R.id.rv_buttons)).getChildAt(index);
    }
}
