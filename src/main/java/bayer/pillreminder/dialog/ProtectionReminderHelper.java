/*
 * Keeps one protection-reminder end date in the default SharedPreferences as epoch milliseconds
 * and reports how many days remain. The setProtectionReminder overloads add a day count to today
 * or to a given date. Unless forced, they keep whichever of the new and stored dates is later.
 * getProtectionReminderRemainingDays moves both dates to 23:59 of their own day and turns the gap
 * into days, returning -1 when no date is stored or the date has passed. recalculateReminder
 * rebuilds the date from the blister's forgotten pills or clears it.
 */
package bayer.pillreminder.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProtectionReminderHelper {

    private static final String TAG = "ProtectionReminderHelper";

    private static final String PREF_PROTECTION_REMINDER_END_DATE = "PREF_PROTECTION_REMINDER_END_DATE";
    /**
     * Read as a boolean in recalculateReminder; nothing in this class writes it.
     */
    private static final String PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER = "PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER";

    public static void setProtectionReminder(Context context, int daysToRemind) {
        setProtectionReminder(context, daysToRemind, false);
    }

    public static void setProtectionReminder(Context context, int daysToRemind, boolean forceOverride)
    {
        setProtectionReminder(context, new Date(), daysToRemind, forceOverride);
    }

    private static void setProtectionReminder(Context context, Date startDate, int daysToRemind, boolean forceOverride)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Calendar.add carries across month and year ends, so 28 December plus 9 days becomes 6
        // January.
        calendar.add(Calendar.DAY_OF_YEAR, daysToRemind);

        if (!forceOverride) {
            // Prefer the later date if a former value is already saved
            Date oldDate = new Date(sp.getLong(PREF_PROTECTION_REMINDER_END_DATE, 0));
            // With no stored date, getLong returns 0, which is the epoch, so any new date is
            // stored. A new date equal to the stored one is also written.
            if (calendar.getTime().getTime() < oldDate.getTime()){
                return; // Old date is already set
            }
        }

        sp.edit().putLong(PREF_PROTECTION_REMINDER_END_DATE, calendar.getTime().getTime()).apply();

        Log.d(TAG, "Set new protection reminder for " + daysToRemind + " days");
    }

    public static void clearProtectionReminder(Context context){
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREF_PROTECTION_REMINDER_END_DATE).apply();
    }

    public static int getProtectionReminderRemainingDays(Context context)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Checking contains first makes a missing key return -1 instead of counting days from the
        // epoch.
        if (sharedPreferences.contains(PREF_PROTECTION_REMINDER_END_DATE)){
            Date nowDate = new Date();
            Date targetDate = new Date(sharedPreferences.getLong(PREF_PROTECTION_REMINDER_END_DATE, 0));

            // Both dates move to 23:59:00.000 of their own day, so the gap is whole days and
            // Math.round absorbs a daylight-saving hour. For example, a target three days ahead at
            // 08:00 and now at 22:00 give a gap of three days, so the method returns 3.
            baselineDate(targetDate);
            baselineDate(nowDate);

            long diff = targetDate.getTime() - nowDate.getTime();

            // The first branch handles positive gaps, so this test passes only when the gap is
            // exactly 0. A target on an earlier day gives a negative gap and falls through to -1.
            if (diff > 0) {
                return (int) Math.round((double) diff / Const.DAY_IN_MILLISECONDS);
            } else if (diff > -1) {
                // same day as the reminder date
                return 0;
            }
        }

        // No reminder set
        return -1;
    }

    public static void recalculateReminder(Context context, BlisterManager blisterManager) {
        if (blisterManager.getBlister() != null) {
            List<Pill> pillList = blisterManager.getBlister().getPillList();
            // Walks the pills from last to first, with i as the 1-based position, so the latest
            // forgotten pill at position 24 or lower decides the result. Positions 18 to 24 count
            // 9 days from the last pill's date, and positions up to 17 count 9 days from that
            // pill's own date. For example, forgotten pills at positions 5 and 20 give last pill
            // date plus 9. Forgotten pills above position 24 are skipped.
            for (int i = pillList.size(); i > 0; i--) {
                Pill pill = pillList.get(i-1);
                if(pill.getPillState() == PillState.PILL_STATE_NORMAL_FORGOT) {
                    if(i <= 24 && i >= 18) {
                        setProtectionReminder(context, blisterManager.getDateOfPill(pillList.get(pillList.size() -1)) , 9, false);
                        return;
                    } else if (i <= 17){
                        setProtectionReminder(context, blisterManager.getDateOfPill(pill) , 9, false);
                        return;
                    }
                }
            }

            // Reached when no qualifying forgotten pill exists. If the flag is set, the reminder
            // runs 8 days from the first pill's date; otherwise it is removed. Since forceOverride
            // is false, a stored later date is never shortened by a recalculation.
            if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_PROTECTION_REMINDER_FROM_PREV_BLISTER, false)) {
                setProtectionReminder(context, blisterManager.getDateOfPill(pillList.get(0)), 8, false);
            } else {
                clearProtectionReminder(context);
            }
        } else {
            Log.w(TAG, "Blister of the BlisterManager is null. Cannot calculate protection reminder");
        }
    }

    /**
     * Changes the passed Date in place rather than returning a new one.
     */
    private static void baselineDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date.setTime(calendar.getTime().getTime());
    }

}
