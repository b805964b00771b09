/*
 * Computes when alarms should fire and hands the times to SchedulingManager. reset derives the
 * next pill reminder from the stored reminder anchor, repeat interval in minutes and missed-pill
 * window in hours. It then reschedules the doctor appointment alarms from the stored appointment
 * string. The remaining methods measure how late the current pill is, using BlisterManager and
 * BlisterUtils to find the current pill and its due time.
 */
package bayer.pillreminder.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterUtils;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.home.CalendarUtils;
import bayer.pillreminder.utils.LocaleHelper;
import bayer.pillreminder.utils.Logger;

import com.bayer.ph.qlairaApp.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class SchedulingUtils {

    private static final String TAG = "SchedulingUtils";

    /**
     * Reset the next reminder time
     */
    public static void reset(Context context, SharedPreferences sharedPreferences, BlisterManager blisterManager) {
        Logger.d("Reset reminder, notification");
        //安排提醒
        long timeNext = getNextReminderTime(context, sharedPreferences, blisterManager);
        Logger.d("Time next: " + timeNext);
        Logger.d("Remaining time to reminder: " + (timeNext - Calendar.getInstance().getTimeInMillis()) / 1000);
        SchedulingManager schedulingManager = SchedulingManager.getInstance(context);
        // setPillReminder cancels the previous pill alarm, so repeated resets leave a single
        // pending reminder.
        schedulingManager.setPillReminder(timeNext, context, sharedPreferences);
        //安排Alert
        resetDoctorApp(context, sharedPreferences);
    }

    /**
     * Get next reminder time, not earlier than the blister start date
     *
     * @param context        Your context
     * @param blisterManager Manager of Blister, nullable
     * @return Timestamp of next reminder time
     */
    public static long getNextReminderTime(Context context, SharedPreferences sharedPreferences, BlisterManager blisterManager) {
        // The interval preference is in minutes, default 60, so "60" gives 3,600,000 ms. A
        // non-numeric value makes parseInt throw.
        String reminderInterval = sharedPreferences.getString(context.getResources().getString(R.string.reminder_interval_pref), "60");
        int mInterval = Integer.parseInt(reminderInterval) * 60 * 1000;
        Calendar calendarStartReminder = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        // CalendarUtils fills calendarStartReminder from the stored reminder settings, and it
        // becomes the anchor the loop below steps from.
        CalendarUtils.setReminder(context, sharedPreferences, currentTime);
        CalendarUtils.setReminderCalendar(calendarStartReminder, currentTime);
        //未开始提醒前
        if (calendarStartReminder.after(Calendar.getInstance())) {
            //向calendar添加时间
            Calendar calendarNextReminderDraft = Calendar.getInstance();
            calendarNextReminderDraft.add(Calendar.MILLISECOND, mInterval);
            // If the anchor is more than one interval ahead, it moves back a day so stepping
            // starts from yesterday's anchor. For example, with anchor 20:00, now 10:00 and a
            // 60-minute interval, 11:00 is before 20:00, so the anchor becomes yesterday 20:00. An
            // anchor within one interval stays and is returned as the next time.
            if (calendarNextReminderDraft.before(calendarStartReminder)) {
                calendarStartReminder.add(Calendar.DATE, -1);
            }
        }

        String remindWindowLate = sharedPreferences.getString(context.getResources().getString(R.string.miss_pill_window_pref), "12");
        // The missed-pill window is in hours, default 12, and only the value 12 enables the cap
        // below.
        int late = Integer.parseInt(remindWindowLate);

        long timeNextReminder = calendarStartReminder.getTimeInMillis();

        // Step forward by the interval until the reminder lies in the future
        while (timeNextReminder <= Calendar.getInstance().getTimeInMillis()) {
            // Whole intervals are added from the anchor, so yesterday 20:00 with now 10:00 reaches
            // today 11:00.
            timeNextReminder += mInterval;
        }
        // With a 12-hour window, reminders end 12 hours after the anchor. A step at most one hour
        // beyond that end becomes exactly one hour beyond it, and anything later jumps to the
        // anchor plus one day. Continuing the example, the window ends today 08:00, and 11:00 is
        // past 09:00, so the result is today 20:00. Had now been 08:30, the step would be 09:00
        // and kept.
        if (late == 12) {
            Calendar timeLateNow = Calendar.getInstance();
            timeLateNow.setTime(calendarStartReminder.getTime());
            timeLateNow.add(Calendar.HOUR_OF_DAY, late);
            if (timeNextReminder > timeLateNow.getTime().getTime()) {
                if (timeNextReminder <= timeLateNow.getTimeInMillis() + 60 * 60 * 1000) {
                    timeNextReminder = timeLateNow.getTimeInMillis() + 60 * 60 * 1000;
                } else {
                    Calendar timeNextStart = Calendar.getInstance();
                    timeNextStart.setTime(calendarStartReminder.getTime());
                    timeNextStart.add(Calendar.DATE, 1);
                    timeNextReminder = timeNextStart.getTimeInMillis();
                }
            }
        }

        Logger.d("Next reminder time: " + timeNextReminder);

        // Without a BlisterManager, no start-date limit applies.
        if (blisterManager == null) {
            return timeNextReminder;
        }

        Blister blister = blisterManager.getBlister();

        if (blister != null) {
            Calendar calendarStartBlister = Calendar.getInstance();
            // The blister start date takes the anchor's hour and minute, while its seconds and
            // milliseconds stay from the start date.
            calendarStartBlister.setTime(blister.getStartDate());
            calendarStartBlister.set(Calendar.HOUR_OF_DAY, calendarStartReminder.get(Calendar.HOUR_OF_DAY));
            calendarStartBlister.set(Calendar.MINUTE, calendarStartReminder.get(Calendar.MINUTE));
            //如果小于开始提醒时间，timeNextReminder =blister
            if (timeNextReminder < calendarStartBlister.getTime().getTime()) {
                // Before the blister starts, the reminder is its start date at reminder time,
                // however far ahead that is.
                return calendarStartBlister.getTime().getTime();
            } else {
                return timeNextReminder;
            }
        }

        return timeNextReminder;
    }

    /**
     * Get current pill time
     *
     * @return Timestamp of current pill time
     */
    //获取当前的服药时间
    public static long getCurrentPillTime(Context context, BlisterManager blisterManager) {
        Calendar calendarAlarmTime = Calendar.getInstance();
        // calendarAlarmTime is filled from the stored reminder settings and passed to BlisterUtils
        // with the pill index.
        CalendarUtils.setReminder(context, blisterManager.getSharedPreferences(), calendarAlarmTime);
        //当前天显示的是多少号的
        Calendar currentCalendar = BlisterUtils.getCurrentCalendar(Calendar.getInstance(), blisterManager);
        Integer currentPillIndex;
        // blisterManager and its blister must be non-null here, since there is no null check. A
        // null current calendar maps to the list size, one past the last pill. Otherwise the
        // matching pill's index is used, and indexOf gives -1 if none matches.
        if (currentCalendar == null) {
            currentPillIndex = blisterManager.getBlister().getPillList().size();
        } else {
            //根据日期返回此时的药物
            Pill pillAtDate = blisterManager.getPillAtDate(currentCalendar.getTime());
            currentPillIndex = blisterManager.getBlister().getPillList().indexOf(pillAtDate);
        }

        return BlisterUtils.getCurrentPillTime(blisterManager, currentPillIndex, calendarAlarmTime);
    }

    /**
     * Get current late time in millis
     *
     * @return Current late (in millis)
     */
    public static long getLateMillis(Context context, BlisterManager blisterManager) {
        Calendar calendarCurrent = Calendar.getInstance();
        // The result is positive once the pill's due time has passed and negative before it.
        return calendarCurrent.getTimeInMillis() - getCurrentPillTime(context, blisterManager);
    }

    /**
     * Get current late time in hour
     *
     * @return Current late (hour)
     */
    public static int getLateHour(Context context, BlisterManager blisterManager) {
        long mLate = getLateMillis(context, blisterManager);
        // A negative value, meaning not yet due, is reported as -1. Otherwise whole hours are
        // truncated, so 2 h 59 min gives 2.
        if (mLate < 0) {
            return -1;
        }
        return (int) (mLate / 3600000);
    }

    /**
     * Reset next doctor appointment
     */
    public static void resetDoctorApp(Context context, SharedPreferences sharedPreferences) {
        Logger.d("Reset doctor app");
        try {
            // A missing or blank appointment returns early, scheduling nothing and leaving
            // existing doctor alarms in place.
            String appointmentStr = sharedPreferences.getString("appointment", "");
            if (appointmentStr == null || appointmentStr.trim().equals("")) {
                Logger.e("appointmentStr is empty");
                return;
            }
            // Parsed with the device-locale date-time format from Const. A string that does not
            // match raises ParseException, which is logged, and no alarm changes.
            Date parseDate = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(context)).parse(appointmentStr);
            Calendar dateFinal = Calendar.getInstance();
            dateFinal.setTime(parseDate);

            Logger.d("ResetDoctorApp: " + "dateFinal " + dateFinal.getTime());

            // setAlertAppointmentNext derives the 14-day, 3-day and appointment alarms from this
            // single time.
            SchedulingManager schedulingManager = SchedulingManager.getInstance(context);
            //设置提醒任务
            schedulingManager.setAlertAppointmentNext(context, sharedPreferences, dateFinal.getTimeInMillis());
        } catch (ParseException e) {
            Logger.e("resetDoctorApp failed", e);
        }
    }
}
