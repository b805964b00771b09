/*
 * Static date helpers that read the current blister through BlisterManager. They compute the
 * reminder time for a day of the blister, find the first day from a date whose pill is still open,
 * and shift the blister by whole cycles when a date falls outside it. takeActionWhenOutdated
 * overwrites the caller's Calendar and rebuilds the blister, so its check and rebuild run under
 * one class-wide lock.
 */
package bayer.pillreminder.common.blister;

import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.home.CalendarUtils;

import java.util.Calendar;

public class BlisterUtils {
    public static long getCurrentPillTime(BlisterManager blisterManager, int dayOffset, Calendar now) {
        Calendar startDatePillCal = Calendar.getInstance();
        startDatePillCal.setTime(blisterManager.getBlister().getStartDate());
        int daysBetween = CalendarUtils.daysBetween(now, startDatePillCal);
        // Moves now by daysBetween whole days, then setReminderCalendar combines that moment with
        // the start calendar before dayOffset whole days are added.
        long oldAlarmTime = now.getTimeInMillis() - daysBetween * Const.DAY_IN_MILLISECONDS;
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(oldAlarmTime);
        CalendarUtils.setReminderCalendar(startDatePillCal, tempCal);
        return startDatePillCal.getTimeInMillis() + dayOffset * Const.DAY_IN_MILLISECONDS;
    }

    public static Calendar getCurrentCalendar(Calendar currentCalendar, BlisterManager blisterManager) {
        // Cloned so the caller's Calendar stays unchanged; the result is null when no pill maps to
        // the date.
        Calendar result = (Calendar) currentCalendar.clone();
        Pill currentPill = blisterManager.getPillAtDate(result.getTime());
        if (currentPill == null) return null;
        // The four open states end the search at this date; any other state, such as taken or
        // forgotten, moves on one day and recurses until an open pill or a date with no pill is
        // reached.
        if (currentPill.getPillState() == PillState.PILL_STATE_NORMAL ||
                currentPill.getPillState() == PillState.PILL_STATE_NORMAL_UNDEFINED ||
                currentPill.getPillState() == PillState.PILL_STATE_PLACEBO ||
                currentPill.getPillState() == PillState.PILL_STATE_PLACEBO_UNDEFINED) {
        } else {
            long currentTimeMillis = result.getTimeInMillis();
            long nextTimeMillis = currentTimeMillis + Const.DAY_IN_MILLISECONDS;
            Calendar nextDayCal = Calendar.getInstance();
            nextDayCal.setTimeInMillis(nextTimeMillis);
            result = getCurrentCalendar(nextDayCal, blisterManager);
        }
        return result;
    }

    public static boolean takeActionWhenOutdated(Calendar startPillDateTime, BlisterManager mBlisterManager) {
        int outdatedCycles;
        synchronized (BlisterUtils.class) {
            outdatedCycles = getOutdatedCycles(startPillDateTime, mBlisterManager);
            // A nonzero count moves the start by count times the list size in days, e.g. 2 cycles
            // of 28 slots is 56 days ahead and -1 is 28 days back.
            if (outdatedCycles != 0) {
                startPillDateTime.setTime(mBlisterManager.getBlister().getStartDate());
                startPillDateTime.add(Calendar.DATE, outdatedCycles * mBlisterManager.getBlister().getPillList().size());
                mBlisterManager.createBlister(startPillDateTime, false, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a cycle count, not a flag. It is 0 while the range lies in [0, size). At or past the
     * end it is range / size, for example 60 / 28 = 2. Before the start it is range / size rounded
     * down, for example -5 gives -1 and -28 gives -1. An empty pill list throws
     * ArithmeticException.
     */
    public static int getOutdatedCycles(Calendar startPillDateTime, BlisterManager mBlisterManager) {
        int range = (int) mBlisterManager.getRangeFromDateWithZeroTime(startPillDateTime.getTime());
        int size = mBlisterManager.getBlister().getPillList().size();
        if (range > -1 && range < size) {
            // Not out dated
            return 0;
        } else if (range >= size) {
            // Is out dated
            return range / size;
        }
        // Is out dated
        return ((range + 1) / size) - 1;
    }
}
