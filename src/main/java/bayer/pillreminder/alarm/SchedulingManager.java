/*
 * Holds one process-wide AlarmManager and six broadcast PendingIntents, one for each alarm kind.
 * The kinds are the pill reminder, the doctor reminders 3 and 14 days before an appointment, the
 * appointment itself, and the 3-day and 17-day blister stock alerts. Every intent targets
 * AlarmReceiver and differs only in its action, so a kind always maps to the same PendingIntent.
 * Setting a kind again therefore replaces its earlier alarm, and cancel removes it. All setters go
 * through setSingleAlarm, which picks the exact-alarm call for the running API level.
 */
package bayer.pillreminder.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import bayer.pillreminder.home.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SchedulingManager {

    /**
     * Created lazily by getInstance from the application context, so the PendingIntents are not
     * tied to any activity.
     */
    private static volatile SchedulingManager mInstance;
    private AlarmManager alarmMgr;
    private PendingIntent pendingIntent;
    private PendingIntent doctorPendingIntent3;
    private PendingIntent doctorPendingIntent14;
    private PendingIntent alertAppointmentNext;
    private PendingIntent alertBlister3Days;
    private PendingIntent alertBlister17Days;
    /**
     * Used only to format the log line in setSingleAlarm.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");

    private SchedulingManager(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        pendingIntent = getNewIntent(context, "bayer.pillreminder.ALARM_TRIGGERED_DACH");
        doctorPendingIntent3 = getNewIntent(context, "bayer.pillreminder.DOCTOR_TRIGGER_DACH");
        doctorPendingIntent14 = getNewIntent(context, "bayer.pillreminder.DOCTOR_TRIGGER.14_DACH");
        alertAppointmentNext = getNewIntent(context, "bayer.pillreminder.DOCTOR_TRIGGER.NEXT_DACH");
        alertBlister3Days = getNewIntent(context, "bayer.pillreminder.BLISTER_3DAYS_DACH");
        alertBlister17Days = getNewIntent(context, "bayer.pillreminder.BLISTER_17DAYS_DACH");
    }

    /**
     * The first caller's context builds the instance, and contexts passed later are not used.
     */
    public static SchedulingManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SchedulingManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * All six intents use request code 0 and are told apart by their actions, which PendingIntent
     * matching compares. Giving two kinds the same action would merge them into one alarm.
     */
    private PendingIntent getNewIntent(Context context, String action) {
        PendingIntent intent;
        Intent intentRemind = new Intent(action, null, context, AlarmReceiver.class);
        // API 31+ requires a mutability flag. Earlier versions pass no flags, so getBroadcast
        // returns the matching PendingIntent if one exists or creates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getBroadcast(context, 0, intentRemind, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getBroadcast(context, 0, intentRemind, 0);
        }
        return intent;
    }


    /**
     * Only one pill alarm exists at a time, because the earlier one is cancelled before the new
     * one is set.
     */
    public void setPillReminder(long time, Context context, SharedPreferences sharedPreferences) {
        removeReminderTime();

        setSingleAlarm(0, time, pendingIntent);
    }

    /**
     * appointmentMillis is the appointment time in millis. Alarms are set 14 and 3 days before, at
     * the reminder's time of day, and at the appointment itself. E.g. an appointment on the 20th
     * at 10:00 with reminder 08:30 gives the 6th and 17th at 08:30, plus the 20th at 10:00.
     */
    public void setAlertAppointmentNext(Context context, SharedPreferences sharedPreferences, long appointmentMillis) {
        // Only the hour, minute and second of dateTime are used below; its date is ignored.
        Calendar dateTime = Calendar.getInstance();
        CalendarUtils.setReminder(context, sharedPreferences, dateTime);
        Log.d("dateFinal", appointmentMillis + "");
        Calendar reminder14DaysBefore = Calendar.getInstance();
        reminder14DaysBefore.setTimeInMillis(appointmentMillis);
        reminder14DaysBefore.set(Calendar.HOUR_OF_DAY, dateTime.get(Calendar.HOUR_OF_DAY));
        reminder14DaysBefore.set(Calendar.MINUTE, dateTime.get(Calendar.MINUTE));
        reminder14DaysBefore.set(Calendar.SECOND, dateTime.get(Calendar.SECOND));
        // Adding to DAY_OF_MONTH carries across month and year ends, so an appointment early in a
        // month can put the reminder in the previous month.
        reminder14DaysBefore.add(Calendar.DAY_OF_MONTH, -14);

        Log.d("creditBlisterAlert 14", reminder14DaysBefore.getTime() + "");

        Calendar reminder3DaysBefore = Calendar.getInstance();
        reminder3DaysBefore.setTimeInMillis(appointmentMillis);
        reminder3DaysBefore.set(Calendar.HOUR_OF_DAY, dateTime.get(Calendar.HOUR_OF_DAY));
        reminder3DaysBefore.set(Calendar.MINUTE, dateTime.get(Calendar.MINUTE));
        reminder3DaysBefore.set(Calendar.SECOND, dateTime.get(Calendar.SECOND));
        reminder3DaysBefore.add(Calendar.DAY_OF_MONTH, -3);

        Log.d("creditBlisterAlert 3", reminder3DaysBefore.getTime() + "");

        Calendar today = Calendar.getInstance();

        // Dates already passed are skipped, and any alarm set earlier for that kind is
        // cancelled.
        if (reminder14DaysBefore.after(today))
            setDoctorReminder14(reminder14DaysBefore.getTimeInMillis());
        else
            cancelDoctorReminder14();
        if (reminder3DaysBefore.after(today))
            setDoctorReminder(reminder3DaysBefore.getTimeInMillis());
        else
            cancelDoctorReminder();


        Log.d("OtherReminderReceive", "dateFinal " + appointmentMillis);
        // The appointment alarm itself has no past-date check, and AlarmManager fires a trigger
        // time that has already passed right away.
        cancelAlertAppointmentNext();
        setSingleAlarm(0, appointmentMillis, alertAppointmentNext);
    }

    /**
     * type matters only below API 26, where 0 is RTC_WAKEUP: wall-clock time that wakes the
     * device. API 26 to 30 always use setAlarmClock, which also shows as an upcoming alarm. On API
     * 31+ this happens only if exact alarms are permitted; otherwise nothing is scheduled, though
     * the log line still prints.
     */
    private void setSingleAlarm(int type, long timeInMillis, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmMgr.canScheduleExactAlarms()) {
                alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(timeInMillis, pendingIntent), pendingIntent);
            } else {
                alarmMgr.setExactAndAllowWhileIdle(type, timeInMillis, pendingIntent);
            }
        }
        Log.d("SchedulingManager", "Setting alarm to: " + sdf.format(new Date(timeInMillis)));
    }

    public void cancelAlertAppointmentNext() {
        alarmMgr.cancel(alertAppointmentNext);
    }

    public void cancelDoctorReminder() {
        alarmMgr.cancel(doctorPendingIntent3);
    }

    /**
     * Setting through the same PendingIntent leaves at most one 3-day doctor alarm pending.
     */
    public void setDoctorReminder(long time) {
        cancelDoctorReminder();
        setSingleAlarm(0, time, doctorPendingIntent3);
    }

    public void setDoctorReminder14(long time) {
        cancelDoctorReminder14();
        setSingleAlarm(0, time, doctorPendingIntent14);
    }

    /**
     * Unlike the doctor setters these do not cancel first, but AlarmManager still replaces an
     * earlier alarm that uses the same PendingIntent.
     */
    public void setAlertStockBlisterBefore17Days(long time) {
        setSingleAlarm(0, time, alertBlister17Days);
    }

    public void setAlertStockBlisterBefore3Days(long time) {
        setSingleAlarm(0, time, alertBlister3Days);
    }

    /**
     * Cancels only the pill reminder, leaving doctor and blister alarms scheduled.
     */
    public void removeReminderTime() {
        alarmMgr.cancel(pendingIntent);
    }

    public void cancelDoctorReminder14() {
        alarmMgr.cancel(doctorPendingIntent14);
    }

    public void cancelAlertStockBlister3Days() {
        alarmMgr.cancel(alertBlister3Days);
    }

    public void cancelAlertStockBlister17Days() {
        alarmMgr.cancel(alertBlister17Days);
    }
}
