/*
 * Handles alarm broadcasts for pill reminders, doctor appointments, blister-stock warnings and
 * moving the doctor appointment forward. onReceive builds the preferences and blister manager
 * fresh for each broadcast and dispatches on the action string; unknown actions go to
 * onOtherReminderReceive. Every notification passes through notifyIt. It sets sound on older
 * platforms, wakes the screen, posts the notification and appends its id to a JSON list in
 * preferences.
 */
package bayer.pillreminder.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import bayer.pillreminder.activity.StaticWakeLock;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.remotenotification.NotificationId;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {
    final static String TAG = AlarmReceiver.class.getCanonicalName();

    private BlisterManager mBlisterManager;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.mBlisterManager = BlisterManager.newInstance(context, mSharedPreferences);

        // This editor comes from the same default preferences; each method commits with apply.
        this.editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        switch (intent.getAction()) {
            case "bayer.pillreminder.ALARM_TRIGGERED_DACH":
                onPillReminderReceiver(context);
                break;
            case "bayer.pillreminder.DOCTOR_TRIGGER_DACH":
                onDoctorReminderReceive(context);
                break;
            case "bayer.pillreminder.DOCTOR_TRIGGER.14_DACH":
                onDoctorReminderReceive14(context);
                break;
            default:
                // A null action is turned into an empty string so the equals checks in
                // onOtherReminderReceive can run on it.
                onOtherReminderReceive(intent.getAction() == null ? "" : intent.getAction(), context);
                break;
        }
    }

    public void onOtherReminderReceive(String action, Context context) {

        // The stock checks run only when the buy-new-pill preference is on (default true) and a
        // blister with a start date exists.
        if (mSharedPreferences.getBoolean(context.getResources().getString(R.string.buy_new_bill_pref), true)
                && mBlisterManager.getBlister() != null && mBlisterManager.getBlister().getStartDate() != null) {
            String name = mSharedPreferences.getString(context.getResources().getString(R.string.sound_pref), "sparrow");

            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());

            Date startDay = mBlisterManager.getBlister().getStartDate();

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDay);

            // Truncating to midnight counts elapsed time from the start of the start day, not from
            // the time of day it was set.
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);

            startDay = startCalendar.getTime();

            // elapsedDays keeps its fraction. For example, 28 total pills with 24.5 days elapsed
            // gives (int) 3.5 = 3, so pillsLeft is 3 for any elapsed value above 24 and up to 25.
            float elapsedDays = (new Date().getTime() - startDay.getTime()) / (float) Const.DAY_IN_MILLISECONDS;

            int pillsLeft = (int) (mBlisterManager.getBlister().getNumOfNomrmalPill() + mBlisterManager.getBlister().getNumOfPlacebo() - elapsedDays);
            // Stock alerts are sent only when the stock preference (default "3") is exactly "0".
            // Any other value does nothing here.
            if (!mSharedPreferences.getString(context.getString(R.string.blister_stock_pref), "3").equals("0")) {

            } else {
                if (action.equals("bayer.pillreminder.BLISTER_3DAYS_DACH")) {

                    // This is an exact match, so the alert fires only while the computed count is
                    // 3.
                    if (pillsLeft == 3) {
                        notifyIt(context, NotificationFactory.makeAlertBlister3Days(context, System.currentTimeMillis()));
                    }
                } else if (action.equals("bayer.pillreminder.BLISTER_17DAYS_DACH")) {
                    // This action alerts only when exactly 14 pills are left.
                    if (pillsLeft == 14) {
                        notifyIt(context, NotificationFactory.makeAlertBlister17Days(context, System.currentTimeMillis()));
                    }
                }
            }
        }


        // Independent of the blister block above, so this runs even when no blister exists.
        if (action.equals("bayer.pillreminder.DOCTOR_TRIGGER.NEXT_DACH")) {


            // The interval is in months and defaults to 6.
            int numOfMonth = mSharedPreferences.getInt(context.getResources().getString(R.string.next_doctor_interval_pref), 6);

            String timeString = mSharedPreferences.getString("appointment", "");

            DateFormat formatter = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(context));


            try {

                // Parsing uses the device locale's full date-time format. An empty or unparsable
                // string throws and is caught below, leaving everything unchanged.
                Date d = formatter.parse(timeString);

                Calendar c = Calendar.getInstance();

                c.setTime(d);

                c.add(Calendar.MONTH, +numOfMonth);

                Calendar calendarNow = Calendar.getInstance();
                calendarNow.add(Calendar.MONTH, +numOfMonth);
                calendarNow.add(Calendar.DAY_OF_MONTH, 1);

                // c is the appointment plus N months, and the limit is now plus N months plus one
                // day. With N=6, an appointment set for today passes. One set two days ahead lands
                // past the limit and returns, so the appointment only rolls forward once it is at
                // most a day away.
                if (c.after(calendarNow)) {
                    return;
                }
                editor.putString("appointment", formatter.format(c.getTime()));
                editor.apply();
                CalendarDao mDao = null;
                try {
                    mDao = new CalendarDao(context);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                // Marks the calendar day of the new appointment as a doctor day and saves it.
                PRCalendarDate v = mDao.doQueryForDate(c.getTime());

                v.setIsDoctor(true);

                mDao.doCreateOrUpdate(v);

                Date today = new Date();

                // If the rolled date is still in the past, for example an appointment more than N
                // months old, the stored string is cleared. The calendar entry is still kept.
                if (c.getTime().before(today)) {
                    editor.putString("appointment", "");
                    editor.apply();
                }

                // Tells listeners that the blister and database data changed.
                BroadcastUtils.sendBroadCast(context, "bayer.pillreminder.BLISTER_CHANGED_DACH");
                BroadcastUtils.sendBroadCast(context, "bayer.pillreminder.DATABASE_CHANGED_DACH");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Notifies only when the doctor reminder preference is on (default true), and first resets the
     * check-list flag. The real-message flag is cleared either way.
     */
    public void onDoctorReminderReceive(Context context) {
        if (mSharedPreferences.getBoolean(context.getResources().getString(R.string.next_doctor_pref), true)) {
            this.editor.putBoolean(context.getResources().getString(R.string.appointment_doctor_check_list_pref), false);
            this.editor.apply();
            Notification n = NotificationFactory.makeDocotorAppointment(context, System.currentTimeMillis(), mSharedPreferences);
            notifyIt(context, n);
        }
        this.editor.putBoolean(context.getResources().getString(R.string.is_type_real_msg_notify_doctor_appointment_pref), false);
        this.editor.apply();
    }

    /**
     * Same as the other doctor handler, but it resets the check-day flag and leaves the
     * real-message flag untouched.
     */
    public void onDoctorReminderReceive14(Context context) {
        if (mSharedPreferences.getBoolean(context.getResources().getString(R.string.next_doctor_pref), true)) {
            this.editor.putBoolean(context.getResources().getString(R.string.appointment_doctor_check_day_pref), false);
            this.editor.apply();
            Notification n = NotificationFactory.makeDocotorAppointment(context, System.currentTimeMillis(), mSharedPreferences);
            notifyIt(context, n);
        }
    }

    private void onPillReminderReceiver(Context context) {

        // The next alarm is scheduled before any check, so reminders keep coming even when this
        // call returns early.
        long timeToNextReminder = SchedulingUtils.getNextReminderTime(context, mSharedPreferences, mBlisterManager);

        SchedulingManager.getInstance(context).setPillReminder(timeToNextReminder, context, mSharedPreferences);

        Blister blister = mBlisterManager.getBlister();
        if (blister == null || blister.getStartDate() == null) {
            Log.d(TAG, "onAlarmReceive: start date of blister is null");
            return;
        }

        boolean enableReminder = mSharedPreferences.getBoolean(context.getResources().getString(R.string.active_reminder_pref), true);
        // No notification is posted while TabActivity.isActive is set or reminders are disabled.
        if (!TabActivity.isActive && enableReminder) {
            Notification n = getPillReminderNotification(context);
            if (n != null) {
                notifyIt(context, n);
            }
        }


    }

    private Notification getPillReminderNotification(Context context) {
        // The cast applies to the millisecond value, then integer division gives whole minutes.
        // Both divisions truncate toward zero, so anything from 59 minutes early to 59 minutes
        // late gives hour 0.
        int lateAsMinute = (int) SchedulingUtils.getLateMillis(context, mBlisterManager) / (1000 * 60);
        int lateAsHour = lateAsMinute / 60;

        // Hour 0 also broadcasts the start of a new day cycle.
        if (lateAsHour == 0) {
            BroadcastUtils.sendBroadCast(context, "bayer.pillreminder.NEW_DAY_CYCLE_DACH");
        }
        // The missed-pill window is in hours. It defaults to "12", and a non-numeric value falls
        // back to 12.
        String numOfHourString = mSharedPreferences.getString(context.getResources().getString(R.string.miss_pill_window_pref), "12");

        int numOfHour;

        try {
            numOfHour = Integer.parseInt(numOfHourString);
        } catch (Exception e) {
            numOfHour = 12;
        }

        // With a 12-hour window, 3h20 late gives a reminder with the "should already take" text,
        // and 12h07 late returns null because the minute part is over 5.
        if (lateAsHour >= 0 && lateAsHour <= numOfHour) {
            if (lateAsHour == 12 && (lateAsMinute % 60) > 5) {
                return null;
            }
            return NotificationFactory.makePillReminder(context, System.currentTimeMillis(), getNotificationMessage(context, lateAsHour));
        } else if (lateAsHour == ++numOfHour) {
            if ((lateAsMinute % 60) > 5) {
                return null;
            }
            return NotificationFactory.makePillDue(context, System.currentTimeMillis(), lateAsHour);
        }
        return null;
    }

    /**
     * A custom reminder text is followed by the pill name. With no custom text, a default sentence
     * is chosen by whether the hour is above 0. An empty pill name falls back to a string
     * resource.
     */
    private String getNotificationMessage(Context context, int hour) {
        String reminderText = mSharedPreferences.getString(context.getResources().getString(R.string.reminder_text_pref), "");
        String pillName = mSharedPreferences.getString(context.getResources().getString(R.string.pill_name_pref), "");

        if (pillName.equals("")) {
            pillName = context.getString(R.string.pill);
        }

        if (reminderText.equals("")) {
            if (hour > 0) {
                return context.getResources().getString(R.string.should_already_take_your, pillName);
            } else {

                return context.getResources().getString(R.string.time_to_take_your, pillName);
            }
        }
        return reminderText + " " + pillName;
    }

    private void notifyIt(Context context, Notification n) {

        NotificationManager mNotificationManager = NotificationFactory.makeNotificationManager(context);
        // The id is the current time cast to int, which keeps its low 32 bits; it is also saved
        // below.
        int id = (int) (new Date().getTime());

        // Before API 26, sound and vibration are set on the notification itself; from 26 on they
        // come from the notification channel.
        if (Build.VERSION.SDK_INT < 26) {
            String name = mSharedPreferences.getString(context.getResources().getString(R.string.sound_pref), "sparrow");

            int sound = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            n.defaults |= Notification.DEFAULT_VIBRATE;
            n.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
        }

        // The wake lock is held only around posting, so the screen turns on when the notification
        // arrives.
        StaticWakeLock.lockOn(context);
        mNotificationManager.notify(id, n);

        SharedPreferences sharedPreferenceLocal = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPreferenceLocal.getString(context.getString(R.string.notification_id_pref), "");
        ArrayList<NotificationId> notificationIds;
        // The stored ids are a Gson-encoded list; an empty string starts a new list, and the new
        // id is appended and written back.
        if (json.isEmpty()) {
            notificationIds = new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<NotificationId>>() {
            }.getType();
            notificationIds = new Gson().fromJson(json, type);
        }

        NotificationId item = new NotificationId();
        item.setId(id);
        notificationIds.add(item);
        sharedPreferenceLocal.edit().putString(context.getString(R.string.notification_id_pref), new Gson().toJson(notificationIds)).apply();

        StaticWakeLock.lockOff(context);
    }
}
