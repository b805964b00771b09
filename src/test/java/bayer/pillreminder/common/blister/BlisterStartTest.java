/*
 * Robolectric tests of the blister the app builds when the tabs first open after the setup tour.
 * setUp only resets the app. Each test first calls startOnDay, which clicks through the tour with
 * a chosen cycle day, opens the tabs and fills the shared fields mTabs, mManager, mPrefs and mDao
 * that every helper relies on. The tests then act on BlisterManager (re-arranging, a next blister,
 * size checks) and check the outcome in three places: the manager's pill list, the day records
 * read through CalendarDao, and the default shared preferences. assertPredictedPeriod checks the
 * five-day period prediction written into the calendar.
 */
package bayer.pillreminder.common.blister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.setuptour.SetUpTourActivity;

import com.bayer.ph.qlairaApp.R;

/**
 * The blister the app makes on its first start after the setup tour, and the rules that move it on:
 * re-arranging, the next blister's bookkeeping and the stock count.
 */
@RunWith(RobolectricTestRunner.class)
public class BlisterStartTest {

    /**
     * These four fields stay null until startOnDay runs; setUp does not fill them.
     */
    private TabActivity mTabs;
    private BlisterManager mManager;
    private CalendarDao mDao;
    private SharedPreferences mPrefs;

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void firstStartMakesTheBlisterFromTheChosenDay() {
        startOnDay(5);
        Blister blister = mManager.getBlister();
        // Choosing index 5 makes today pill index 5, so the blister started five days ago at the
        // 08:00 reminder time.
        assertEquals(atEight(-5).getTime(), blister.getStartDate());
        assertEquals(5, blister.getPillList().indexOf(mManager.getPillAtDateWithZeroTime(new Date())));
        // states takes from inclusive to exclusive, so this reads pill 4 (yesterday, taken) and
        // pill 5 (today, not yet taken).
        assertEquals(List.of(PillState.PILL_STATE_NORMAL_TAKEN, PillState.PILL_STATE_NORMAL), states(4, 6));
        assertEquals(PillState.PILL_STATE_PLACEBO, blister.getPillList().get(24).getPillState());
        // the pills before today are stored as taken, day by day
        for (PRCalendarDate row : mDao.doQueryForRange(atEight(-5).getTime(), atEight(-1).getTime())) {
            assertEquals(PillState.PILL_STATE_NORMAL_TAKEN, row.getPillState());
        }
        assertEquals(5, mDao.doQueryForRange(atEight(-5).getTime(), atEight(-1).getTime()).size());
        // The prediction starts 25 days after the blister start: with the start at -5, the first
        // predicted bleeding day is day 20 from today.
        assertPredictedPeriod(-5 + 25);
        // No cycle has ended yet, so the cycle count is 0; the first blister's start is kept in
        // milliseconds at 08:00.
        assertEquals(0, mPrefs.getInt("total_cycle_DACH", -1));
        assertEquals(atEight(-5).getTimeInMillis(), mPrefs.getLong("first_date_blister", 0));
        assertEquals("7", mPrefs.getString(mTabs.getString(R.string.blister_type_pref), null));

        // After the reset, newInstance rebuilds the manager from preferences and the database, so
        // equal states show they were persisted.
        AppDriver.reset(); // a restart reads the blister back from storage
        mManager = BlisterManager.newInstance(mTabs, mPrefs);
        assertEquals(List.of(PillState.PILL_STATE_NORMAL_TAKEN, PillState.PILL_STATE_NORMAL), states(4, 6));
    }

    @Test
    public void reArrangeMakesTodayTheReportedDay() {
        startOnDay(5);
        // The argument is a 1-based pill day. Day 3 makes today index 2, so the start moves to two
        // days ago and the period to -2 + 25 = 23. Day 8 later makes today index 7, with the start
        // at -7.
        mManager.reArrangeBlister(3);
        assertEquals(atEight(-2).getTime(), mManager.getBlister().getStartDate());
        assertEquals(List.of(PillState.PILL_STATE_NORMAL_TAKEN, PillState.PILL_STATE_NORMAL), states(1, 3));
        assertPredictedPeriod(-2 + 25);

        mManager.reArrangeBlister(8);
        assertEquals(atEight(-7).getTime(), mManager.getBlister().getStartDate());
        assertEquals(List.of(PillState.PILL_STATE_NORMAL_TAKEN, PillState.PILL_STATE_NORMAL), states(6, 8));
        assertPredictedPeriod(-7 + 25);
    }

    @Test
    public void nextBlisterRecordsTheEndingCycleAndReplacesOldPeriodMarkers() {
        startOnDay(5);
        // a second period stored after the predicted one, where the next prediction will fall
        for (int d = 28; d <= 32; d++) {
            PRCalendarDate row = mDao.doQueryForDate(atEight(d).getTime());
            row.setMenstruationState(MenstruationState.NORMAL);
            row.setIsFirstDate(d == 28);
            row.setIsLastDate(d == 32);
            mDao.doCreateOrUpdate(row);
        }
        // The next blister starts tomorrow. The ending cycle is recorded as running from the old
        // start (-5) to the day before the new start (0).
        mManager.createBlister(atEight(1)); // as stopping after the last pill does

        assertEquals(1, mPrefs.getInt("total_cycle_DACH", -1));
        assertEquals(atEight(-5).getTimeInMillis(), mPrefs.getLong("start_date_last_know_cycle_DACH", 0));
        assertEquals(atEight(0).getTimeInMillis(), mPrefs.getLong("end_date_last_know_cycle_DACH", 0));
        assertEquals(atEight(1).getTime(), mManager.getBlister().getStartDate());
        // The check scans days 5 to 47, which holds the old markers at 20, 24, 28 and 32, so
        // passing shows all of them were replaced.
        assertPredictedPeriod(1 + 25);
    }

    @Test
    public void stockCountsEachBlisterOnceAndRefillsWhenEmpty() {
        startOnDay(0);
        String stock = mTabs.getString(R.string.blister_stock_pref);
        // The stock is kept as a string, and the tour leaves "3".
        assertEquals("3", mPrefs.getString(stock, null));
        mManager.getBlister().getPillList().get(0).setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
        // The second call finds the blister already counted, so the stock drops by one only.
        mManager.checkBlisterSize();
        mManager.checkBlisterSize();
        assertEquals("2", mPrefs.getString(stock, null));
        // With no pill taken again, the size check gives the counted blister back.
        mManager.getBlister().getPillList().get(0).setPillState(PillState.PILL_STATE_NORMAL);
        mManager.checkBlisterSize();
        assertEquals("3", mPrefs.getString(stock, null));

        // An empty stock is refilled from the package size when the next blister is created.
        mPrefs.edit().putString(stock, "0").apply();
        mManager.createBlister(atEight(1));
        assertEquals(mPrefs.getString(mTabs.getString(R.string.package_size_pref), null), mPrefs.getString(stock, null));
    }

    /** Goes through the setup tour, picks the given day of the cycle (0 = day 1), and opens the tabs. */
    private void startOnDay(int index) {
        // The clicks follow the tour's pages in order, and each click advances one page; the
        // comments name the page being left.
        SetUpTourActivity tour = AppDriver.openTourBehindAccessCheck();
        AppDriver.click(tour, R.id.btn_edit_next);         // blister description
        AppDriver.click(tour, R.id.active_reminder_layout);
        // Picks the cycle day from the list dialog, with index 0 being pill day 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        AppDriver.idle();
        AppDriver.click(tour, R.id.btn_edit_next);         // cycle
        AppDriver.click(tour, R.id.btn_edit_next);         // age
        AppDriver.click(tour, R.id.btn_active_next);       // reminder
        AppDriver.click(tour, R.id.btn_active_next);       // backup
        AppDriver.click(tour, R.id.start_pill_reminder_button);
        // Returns the TabActivity the tour started; the manager singleton exists only once the
        // tabs are open.
        mTabs = AppDriver.startNext(tour, TabActivity.class);
        mManager = BlisterManager.getInstance();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mTabs);
        // The CalendarDao constructor declares SQLException, so the exception is rethrown
        // unchecked to keep the helper's signature plain.
        try {
            mDao = new CalendarDao(mTabs);
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The days from today, at the reminder time the tour leaves (08:00). */
    private static Calendar atEight(int days) {
        // Setting the time fields exactly to 08:00:00.000 makes the result equal to the stored
        // blister dates, so getTime comparisons hold.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private List<PillState> states(int from, int to) {
        List<PillState> result = new ArrayList<>();
        for (int i = from; i < to; i++) {
            result.add(mManager.getBlister().getPillList().get(i).getPillState());
        }
        return result;
    }

    /**
     * Five bleeding days from the given day on (three normal, two light), the only first and last
     * markers within three weeks of it, on its first and last day.
     */
    private void assertPredictedPeriod(int firstDay) {
        // Scans 21 days on either side of firstDay, 43 days in total; for firstDay 20 that is days
        // -1 to 41. Only one first marker and one last marker may appear in that span.
        List<Integer> firsts = new ArrayList<>();
        List<Integer> lasts = new ArrayList<>();
        for (int d = firstDay - 21; d <= firstDay + 21; d++) {
            PRCalendarDate row = mDao.doQueryForDate(atEight(d).getTime());
            if (row.isFirstDate()) firsts.add(d);
            if (row.isLastDate()) lasts.add(d);
            if (d >= firstDay && d < firstDay + 5) {
                // The first three predicted days must be NORMAL and the next two LIGHT.
                assertEquals(d < firstDay + 3 ? MenstruationState.NORMAL : MenstruationState.LIGHT,
                        row.getMenstruationState());
            }
        }
        assertEquals(List.of(firstDay), firsts);
        assertEquals(List.of(firstDay + 4), lasts);
        // The period must end on its fourth day after the first: doQueryIsPeriodDate is true on
        // that day and false on the day after.
        assertTrue(mDao.doQueryIsPeriodDate(atEight(firstDay + 4).getTime()));
        assertFalse(mDao.doQueryIsPeriodDate(atEight(firstDay + 5).getTime()));
    }
}
