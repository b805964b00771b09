/*
 * Drives the running app under Robolectric to check the alarms it schedules and the notifications
 * those alarms post while the tabs are paused. Each test starts from AppDriver.reset and the
 * set-up tabs, then changes shared preferences or the current blister. It then finds a scheduled
 * alarm in the shadow AlarmManager by its broadcast action and fires it by sending its
 * PendingIntent. After each app step, AppDriver.idle runs the queued work before the assertions
 * read the alarm list or the shadow NotificationManager. Times are cut to whole minutes so they
 * can match reminder times stored as HH:mm.
 */
package bayer.pillreminder.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;

import com.bayer.ph.qlairaApp.R;

/**
 * Alarms and notifications after the setup tour (reminder at 08:00, missed-pill window
 * 12 hours, next doctor appointment after 6 months), fired while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    /**
     * Day, month and year with a 24-hour time, the form in which these tests write and read the
     * "appointment" preference; the fixed locale keeps the output the same whatever the device
     * default is.
     */
    private static final SimpleDateFormat APPOINTMENT = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);

    private final Context mApp = RuntimeEnvironment.getApplication();
    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);

    @Before
    public void setUp() {
        AppDriver.reset();
        // The app holds the exact-alarm permission on a device (USE_EXACT_ALARM).
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void pillReminderAtTheReminderTimeAndEachIntervalUntilThePillIsTaken() throws Exception {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        // Cut to the minute because the reminder time is stored only as HH:mm; for example
        // 10:17:42.500 becomes 10:17:00.000, so the alarm's trigger time can equal it exactly.
        long now = wholeMinute(System.currentTimeMillis());
        BlisterManager.getInstance().getBlister().setStartDate(now);
        // A reminder two hours ahead, with the schedule rebuilt directly through
        // SchedulingUtils.reset, must show up unchanged as the pill alarm's trigger time.
        long later = now + 2 * HOUR;
        setReminderTime(later);
        SchedulingUtils.reset(mApp, mPrefs, BlisterManager.getInstance());
        assertEquals(later, alarm("ALARM_TRIGGERED_DACH").triggerAtTime);

        // Moving the reminder to now and cycling the tabs reschedules the alarm one reminder
        // interval later. For example, if the interval preference held "30" and now is 10:17, the
        // alarm is due at 10:47.
        setReminderTime(now);
        tabs.pause().resume();
        AppDriver.idle();
        // The interval preference is a string of minutes; parseInt throws on the empty default, so
        // the setup tour has to have stored it.
        int interval = Integer.parseInt(mPrefs.getString(mApp.getString(R.string.reminder_interval_pref), ""));
        assertEquals(now + interval * MINUTE, alarm("ALARM_TRIGGERED_DACH").triggerAtTime);

        // Pausing puts the app in the background, the state in which the fired alarm is expected
        // to post a notification.
        tabs.pause();
        fire("ALARM_TRIGGERED_DACH");
        assertEquals(mApp.getString(R.string.time_to_take_your, mPrefs.getString(mApp.getString(R.string.pill_name_pref), "")),
                text(notifications().get(0)));
        // The notification's PendingIntent must carry an intent that names TabActivity, so a tap
        // leads back to the tabs.
        assertEquals(TabActivity.class.getName(),
                shadowOf(notifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Returning to the tabs clears the posted notification. Once the pill is taken, firing the
        // same alarm again in the background posts nothing.
        tabs.resume();
        AppDriver.idle();
        assertTrue(notifications().isEmpty());
        takePill(tabs);
        tabs.pause();
        fire("ALARM_TRIGGERED_DACH");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void pillDueNoticeOneHourAfterTheMissedPillWindow() throws Exception {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        // A reminder and blister start 13 hours back lie past the 12-hour missed-pill window, so
        // firing posts the due-since text built from "13" and the localized hours word.
        long due = wholeMinute(System.currentTimeMillis() - 13 * HOUR);
        setReminderTime(due);
        BlisterManager.getInstance().getBlister().setStartDate(due);
        tabs.pause();
        fire("ALARM_TRIGGERED_DACH");
        assertEquals(mApp.getString(R.string.your_pill_due_since, 13 + mApp.getString(R.string.hours)),
                text(notifications().get(0)));
    }

    @Test
    public void doctorAppointmentRemindersAndTheNextAppointmentOnTheDay() throws Exception {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        Calendar appointment = Calendar.getInstance();
        // Twenty days ahead is past the 14-day reminder, so all three doctor alarms still lie in
        // the future and get scheduled.
        appointment.setTimeInMillis(plusDays(wholeMinute(System.currentTimeMillis()), 20));
        mPrefs.edit().putString("appointment", APPOINTMENT.format(appointment.getTime())).commit();
        tabs.pause().resume();
        AppDriver.idle();
        // NEXT fires at the appointment itself. The 14-day and 3-day alarms fire at 08:00 that
        // many days before it; seconds and milliseconds are zero because the appointment was cut
        // to a whole minute.
        assertEquals(appointment.getTimeInMillis(), alarm("DOCTOR_TRIGGER.NEXT_DACH").triggerAtTime);
        assertEquals(atEight(appointment, -14), alarm("DOCTOR_TRIGGER.14_DACH").triggerAtTime);
        assertEquals(atEight(appointment, -3), alarm("DOCTOR_TRIGGER_DACH").triggerAtTime);

        tabs.pause();
        fire("DOCTOR_TRIGGER.14_DACH");
        // The 14-day reminder's text must end with the appointment in the stored format.
        assertTrue(text(notifications().get(0)).endsWith(APPOINTMENT.format(appointment.getTime())));

        // With the appointment moved to now, firing NEXT rolls it forward six months and stores
        // the new date in the preference. It also marks that day as a doctor day in the calendar
        // database, and after the tabs resume the alarms follow the new date.
        appointment.setTimeInMillis(wholeMinute(System.currentTimeMillis()));
        mPrefs.edit().putString("appointment", APPOINTMENT.format(appointment.getTime())).commit();
        fire("DOCTOR_TRIGGER.NEXT_DACH");
        appointment.add(Calendar.MONTH, 6);
        assertEquals(APPOINTMENT.format(appointment.getTime()), mPrefs.getString("appointment", ""));
        assertTrue(new CalendarDao(mApp).doQueryForDate(appointment.getTime()).isDoctor());
        tabs.resume();
        AppDriver.idle();
        assertEquals(appointment.getTimeInMillis(), alarm("DOCTOR_TRIGGER.NEXT_DACH").triggerAtTime);
        assertEquals(atEight(appointment, -14), alarm("DOCTOR_TRIGGER.14_DACH").triggerAtTime);
    }

    /** The last package in stock is started: alerts when 14 and 3 of its pills are left. */
    @Test
    public void stockAlertsAtFourteenAndThreePillsLeft() throws Exception {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        long now = wholeMinute(System.currentTimeMillis());
        setReminderTime(now);
        // The stock is "1" and the blister started 12 days ago. After a pill is taken and the tabs
        // resume, the stock preference drops to "0" and the two stock alerts are scheduled one and
        // twelve days from now.
        mPrefs.edit().putString(mApp.getString(R.string.blister_stock_pref), "1").commit();
        Blister blister = BlisterManager.getInstance().getBlister();
        blister.setStartDate(plusDays(now, -12));
        tabs.pause().resume();
        AppDriver.idle();
        takePill(tabs);
        tabs.pause().resume();
        AppDriver.idle();
        assertEquals("0", mPrefs.getString(mApp.getString(R.string.blister_stock_pref), ""));
        assertEquals(plusDays(now, 1), alarm("BLISTER_17DAYS_DACH").triggerAtTime);
        assertEquals(plusDays(now, 12), alarm("BLISTER_3DAYS_DACH").triggerAtTime);

        tabs.pause();
        // Moving the start date back before each fire puts the blister on the day each alert
        // expects. cancelAll in between lets get(0) read the second alert's notification.
        blister.setStartDate(plusDays(now, -13));
        fire("BLISTER_17DAYS_DACH");
        assertEquals(mApp.getString(R.string.take_pill_14days), text(notifications().get(0)));
        mApp.getSystemService(NotificationManager.class).cancelAll();
        blister.setStartDate(plusDays(now, -24));
        fire("BLISTER_3DAYS_DACH");
        assertEquals(mApp.getString(R.string.take_pill_3days), text(notifications().get(0)));
    }

    /**
     * Clicks the second child of the take-pill layout, the control the tests use to take today's
     * pill, then lets the app settle.
     */
    private static void takePill(ActivityController<TabActivity> tabs) {
        ((ViewGroup) tabs.get().findViewById(R.id.rl_take_pill)).getChildAt(1).performClick();
        AppDriver.idle();
    }

    private static long wholeMinute(long millis) {
        // Drops the milliseconds past the last whole minute; for example 125,000 ms becomes
        // 120,000 ms.
        return millis - millis % MINUTE;
    }

    /**
     * Adds calendar days in the default time zone, so the wall-clock time stays the same across a
     * daylight-saving change, unlike adding multiples of 24 hours.
     */
    private static long plusDays(long millis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DATE, days);
        return calendar.getTimeInMillis();
    }

    /**
     * Works on a clone so the caller's calendar is not moved. For example, the 25th at 15:30 with
     * days -14 gives the 11th at 08:00; seconds and milliseconds are kept from the input.
     */
    private static long atEight(Calendar day, int days) {
        Calendar calendar = (Calendar) day.clone();
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Stores only the time of day as HH:mm, the form the reminder-time preference holds; the date
     * part of millis is lost.
     */
    private void setReminderTime(long millis) {
        mPrefs.edit().putString(mApp.getString(R.string.reminder_time_pref),
                new SimpleDateFormat("HH:mm", Locale.GERMANY).format(new Date(millis))).commit();
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent action is the app's action prefix plus
     * kind, and fails the test if none matches.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String kind) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(mApp.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (("bayer.pillreminder." + kind).equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm " + kind);
    }

    /** The alarm goes off: AlarmManager sends its broadcast. */
    private void fire(String kind) throws Exception {
        // Sending the PendingIntent delivers the alarm's broadcast; idle then runs the receiver's
        // work before the caller reads notifications.
        alarm(kind).operation.send();
        AppDriver.idle();
    }

    private List<Notification> notifications() {
        return shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Reads the notification's main text from its extras, the field the assertions compare.
     */
    private static String text(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }
}
