/*
 * Robolectric tests of CalendarDao's day-record queries on the app's SQLite database; setUp resets
 * the app and takes the DAO from the application component. Rows are built by small helpers. Each
 * helper reads a day with doQueryForDate, which returns the stored row or a new one for that day,
 * changes one field, and stores the row with doCreateOrUpdate. Dates come from day for fixed
 * calendar days, or from at and daysFromToday, which count from today normalized by
 * PRCalendarDate.getStandardDate. Rows are turned into numbers of the form month*100 + day so that
 * the assertions stay readable.
 */
package bayer.pillreminder.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.pill.PillState;

/**
 * The day-record queries the jobs rest on, on the app's SQLite database through the DAO the app's
 * component provides.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDaoTest {

    /**
     * The DAO is taken from the application component, which is the same instance the app's code
     * would use.
     */
    private CalendarDao mDao;

    @Before
    public void setUp() {
        AppDriver.reset();
        mDao = BaseApplication.getComponent(RuntimeEnvironment.getApplication()).calendarDao();
    }

    @Test
    public void daysAreFoundByDateMonthWeekAndRange() throws Exception {
        // The fixed days sit around one week that runs Monday to Sunday, plus the last day of the
        // month before, so the month, week and year queries each keep a different subset.
        PRCalendarDate wednesday = save(day(2024, Calendar.FEBRUARY, 28), null, PillState.PILL_STATE_NORMAL_TAKEN);
        save(day(2024, Calendar.JANUARY, 31), null, null);
        save(day(2024, Calendar.FEBRUARY, 25), null, null);   // the Sunday before
        save(day(2024, Calendar.FEBRUARY, 26), null, null);   // Monday
        save(day(2024, Calendar.MARCH, 3), null, null);       // Sunday
        save(day(2024, Calendar.MARCH, 4), null, null);       // the next Monday
        PRCalendarDate today = save(new Date(), MenstruationState.LIGHT, null);

        // A time late in the day still finds the same row, because doQueryForDate matches on the
        // day and not on the exact instant.
        Calendar evening = at(wednesday.getDate(), 0);
        evening.set(Calendar.HOUR_OF_DAY, 21);
        assertEquals(mDao.extractId(wednesday), mDao.extractId(mDao.doQueryForDate(evening.getTime())));
        assertEquals(mDao.extractId(today), mDao.extractId(mDao.doQueryForToday()));
        // A day with nothing stored yields a new row with no id, dated at midnight of the
        // requested day.
        PRCalendarDate empty = mDao.doQueryForDate(day(2024, Calendar.FEBRUARY, 27));
        assertNull(mDao.extractId(empty));
        assertEquals(day(2024, Calendar.FEBRUARY, 27), empty.getDate());

        // days as month * 100 + day, 1-based month; the range comes sorted, the others in any order
        assertEquals(List.of(225, 226, 228), sorted(mDao.doQueryForMonth(Calendar.FEBRUARY, 2024)));
        assertEquals(List.of(226, 228, 303), sorted(mDao.doQueryForWeek(evening.getTime())));
        assertEquals(List.of(131, 225, 226, 228, 303, 304), sorted(mDao.doQueryForYear(2024)));
        // The range includes both ends and comes sorted by date, so it is compared without
        // sorting.
        assertEquals(List.of(225, 226, 228, 303), days(mDao.doQueryForRange(day(2024, Calendar.FEBRUARY, 25),
                day(2024, Calendar.MARCH, 3))));
    }

    @Test
    public void missedPillsAndBleedingDaysAreCountedSinceADate() {
        // Only forgotten pills from the start date up to today count: -3 and 0 count, while -10
        // lies before the start and +1 lies after today, giving 2.
        Date since = daysFromToday(-5);
        pill(-10, PillState.PILL_STATE_NORMAL_FORGOT);
        pill(-3, PillState.PILL_STATE_NORMAL_FORGOT);
        pill(-2, PillState.PILL_STATE_NORMAL_TAKEN);
        pill(0, PillState.PILL_STATE_NORMAL_FORGOT);
        pill(1, PillState.PILL_STATE_NORMAL_FORGOT);
        assertEquals(2, mDao.doQueryMissedPillWindow(since));

        bleed(-6, MenstruationState.SEVERE);
        bleed(-4, MenstruationState.LIGHT);
        bleed(-2, MenstruationState.NONE);
        bleed(0, MenstruationState.SEVERE);
        // -3 holds a pill state only: a day with nothing recorded is no bleeding day
        assertEquals(2, mDao.doQueryBleedingFromDate(since));
    }

    @Test
    public void heavyBleedingCountsSevereDaysInsideThePeriodOfTheWindow() {
        Date blisterStart = daysFromToday(-20);
        period(-18, -14);
        bleed(-18, MenstruationState.SEVERE);
        bleed(-17, MenstruationState.SEVERE);
        bleed(-16, MenstruationState.SEVERE);
        bleed(-5, MenstruationState.SEVERE);  // outside the period
        // Only severe days inside a flagged period count, here -18 to -16; the severe day at -5 is
        // outside the period, giving 3.
        assertEquals(3, mDao.doQueryHeavyBleedingWindow(blisterStart, new Date(), null, null));
        // the last cycle's period adds its own severe days
        period(-46, -42);
        bleed(-45, MenstruationState.SEVERE);
        bleed(-44, MenstruationState.SEVERE);
        bleed(-43, MenstruationState.SEVERE);
        // With the last cycle's window from -48 to -21, its period from -46 to -42 adds three more
        // severe days, giving 3 + 3 = 6.
        assertEquals(6, mDao.doQueryHeavyBleedingWindow(blisterStart, new Date(), daysFromToday(-48),
                daysFromToday(-21)));
    }

    @Test
    public void heavyBleedingIsNoneWhileAPeriodHasNoLastDayYet() {
        PRCalendarDate first = mDao.doQueryForDate(daysFromToday(-2));
        first.setIsFirstDate(true);
        first.setMenstruationState(MenstruationState.SEVERE);
        mDao.doCreateOrUpdate(first);
        // The severe day has a first-day flag but no matching last day, so no complete period
        // exists and the count is 0.
        assertEquals(0, mDao.doQueryHeavyBleedingWindow(daysFromToday(-20), new Date(), null, null));
    }

    @Test
    public void bleedingWithinHormoneCountsTakenPillDaysOutsideThePeriod() {
        Date blisterStart = daysFromToday(-20);
        period(-18, -14);
        for (int d = -18; d <= -14; d++) {
            pill(d, PillState.PILL_STATE_NORMAL_TAKEN);
        }
        pill(-6, PillState.PILL_STATE_NORMAL_TAKEN);
        pill(-5, PillState.PILL_STATE_NORMAL_TAKEN);
        pill(-4, PillState.PILL_STATE_PLACEBO_TAKEN);
        bleed(-6, MenstruationState.LIGHT);
        bleed(-5, MenstruationState.NORMAL);
        bleed(-4, MenstruationState.LIGHT);
        // Taken pill days inside the period (-18 to -14) are excluded even though they bleed. The
        // placebo day at -4 does not count either, which leaves -6 and -5.
        assertEquals(2, mDao.doQueryBleedingWithinHormone(blisterStart, new Date(), null, null));
    }

    @Test
    public void nearestPeriodDaysAndAppointment() {
        period(3, 7);
        Calendar today = at(new Date(), 0);
        // From today, the nearest first day is +3. From +3, the nearest last day is +7; from +8
        // there is none, so the result is null.
        assertEquals(at(new Date(), 3).getTime(), mDao.doGetNearestFirstDateMenstruation(today).getDate());
        assertEquals(at(new Date(), 7).getTime(), mDao.doGetNearestLastDateMenstruation(at(new Date(), 3)).getDate());
        assertNull(mDao.doGetNearestLastDateMenstruation(at(new Date(), 8)));
        // The period's last day still counts as a period date, and the day after it does not.
        assertTrue(mDao.doQueryIsPeriodDate(at(new Date(), 7).getTime()));
        assertFalse(mDao.doQueryIsPeriodDate(at(new Date(), 8).getTime()));

        appointment(-3);
        appointment(40);
        appointment(10);
        // The past appointment at -3 is not returned, and +10 is chosen over +40.
        assertEquals(at(new Date(), 10).getTime(), mDao.doGetNearestAppointment().getDate());
    }

    @Test
    public void statesAreClearedAndDaysDeletedFromADate() {
        pill(-1, PillState.PILL_STATE_NORMAL_TAKEN);
        pill(0, PillState.PILL_STATE_NORMAL_TAKEN);
        pill(1, PillState.PILL_STATE_NORMAL);
        bleed(1, MenstruationState.LIGHT);
        Calendar afternoon = at(new Date(), 0);
        afternoon.set(Calendar.HOUR_OF_DAY, 15);
        // The cut is given at 15:00, yet today's pill state is cleared too, so the clear starts
        // from the day and not from the instant. Yesterday keeps its state, and tomorrow keeps its
        // menstruation state.
        mDao.clearStatusPillFromDate(afternoon.getTime());
        assertEquals(PillState.PILL_STATE_NORMAL_TAKEN, mDao.doQueryForDate(daysFromToday(-1)).getPillState());
        assertNull(mDao.doQueryForDate(daysFromToday(0)).getPillState());
        PRCalendarDate tomorrow = mDao.doQueryForDate(daysFromToday(1));
        assertNull(tomorrow.getPillState());
        assertEquals(MenstruationState.LIGHT, tomorrow.getMenstruationState());

        // Deleting from today removes the rows for today and tomorrow, so only yesterday's row is
        // left.
        mDao.doDeleteFromDate(afternoon.getTime());
        assertEquals(1, mDao.doQueryForAll().size());
    }

    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field first, so the date falls at exactly midnight; the month is
        // 0-based.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    private static Calendar at(Date date, int daysLater) {
        Calendar calendar = Calendar.getInstance();
        // Normalizes the date through the same getStandardDate the records use before adding days,
        // so the result compares equal to stored dates.
        calendar.setTime(PRCalendarDate.getStandardDate(date.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, daysLater);
        return calendar;
    }

    private static Date daysFromToday(int days) {
        return at(new Date(), days).getTime();
    }

    private static List<Integer> days(List<PRCalendarDate> rows) {
        List<Integer> result = new ArrayList<>();
        for (PRCalendarDate row : rows) {
            // Calendar months are 0-based, hence the +1: the third day of the third month becomes
            // 303.
            result.add((at(row.getDate(), 0).get(Calendar.MONTH) + 1) * 100 + row.getDay());
        }
        return result;
    }

    /**
     * Sorts the numbers for the queries whose order the tests do not rely on.
     */
    private static List<Integer> sorted(List<PRCalendarDate> rows) {
        List<Integer> result = days(rows);
        Collections.sort(result);
        return result;
    }

    /**
     * Null states are stored as given, which clears any earlier value for that day.
     */
    private PRCalendarDate save(Date date, MenstruationState menstruation, PillState pill) {
        PRCalendarDate row = mDao.doQueryForDate(date);
        row.setMenstruationState(menstruation);
        row.setPillState(pill);
        mDao.doCreateOrUpdate(row);
        return row;
    }

    private void pill(int day, PillState state) {
        PRCalendarDate row = mDao.doQueryForDate(daysFromToday(day));
        row.setPillState(state);
        mDao.doCreateOrUpdate(row);
    }

    private void bleed(int day, MenstruationState state) {
        PRCalendarDate row = mDao.doQueryForDate(daysFromToday(day));
        row.setMenstruationState(state);
        mDao.doCreateOrUpdate(row);
    }

    /** A period as the calendar stores it: its first and last day flagged, the days between bleeding. */
    private void period(int first, int last) {
        // Menstruation states that are already stored are kept, so severe days written beforehand
        // stay severe; only empty days become NORMAL. The first and last flags are rewritten on
        // every day in the range.
        for (int d = first; d <= last; d++) {
            PRCalendarDate row = mDao.doQueryForDate(daysFromToday(d));
            if (row.getMenstruationState() == null) {
                row.setMenstruationState(MenstruationState.NORMAL);
            }
            row.setIsFirstDate(d == first);
            row.setIsLastDate(d == last);
            mDao.doCreateOrUpdate(row);
        }
    }

    private void appointment(int day) {
        PRCalendarDate row = mDao.doQueryForDate(daysFromToday(day));
        row.setIsDoctor(true);
        mDao.doCreateOrUpdate(row);
    }
}
