/*
 * Static helpers for the home screen's calendar text and reminder time. Weekday, month and am/pm
 * strings are formatted with SimpleDateFormat in the device locale from LocaleHelper, and
 * setDayTitle uses the weekday text to label a seven-day row. The reminder time is stored in
 * SharedPreferences as a string in Const.TimeFormat, together with the zone ID and DST offset it
 * was saved under. setReminder first lets updateReminderTime rewrite that string when the zone or
 * DST offset has changed, then loadReminderTime copies its hour and minute into the caller's
 * calendar. daysBetween and convertTo24HoursFormat are standalone date utilities.
 */
package bayer.pillreminder.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtils {
    final static String TAG = CalendarUtils.class.getCanonicalName();

    public static void setDayTitle(Blister blister, List<TextView> textView) {

        if (textView.size() != 7) {  // only a 7-day row is labelled
            return;
        }
        Context context = textView.get(0).getContext();
        // Labels start at the blister's start date and advance one day per view, so the row begins
        // on the weekday the blister started.
        long time = blister.getStartDate().getTime();

        for (TextView view : textView) {
            String dayName = getLocaleDay(context, time);
            //Portuguese: first 3 chars
            if (ScreenUtils.checkIsLocalePT(context)) {
                // Each branch cuts the uppercased full weekday name. In the two-character default,
                // an English "MONDAY" becomes "MO".
                dayName = dayName.substring(0, 3);
                view.setText(dayName);
                //Hong Kong (non-English): 3rd char
            } else if (ScreenUtils.isHongKongCountryInLocale(context) && !ScreenUtils.checkIsLocaleEN(context)) {
                dayName = dayName.substring(2, 3);
                view.setText(dayName);
                //Taiwan: no display
                //others countries: 2 char
            } else if (!ScreenUtils.isTaiwanCountryInLocale(context)) {
                dayName = dayName.substring(0, 2);

                view.setText(dayName);
            }

            // The date advances even when a branch sets no text, so every view stays aligned with
            // its own day.
            time += Const.DAY_IN_MILLISECONDS;
        }
    }

    public static String getLocaleDay(Context context, long time) {
        Locale locale = LocaleHelper.getDeviceLocale(context);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", locale);
        // EEEE is the full weekday name, uppercased for the labels and the board.
        return simpleDateformat.format(time).toUpperCase();
    }

    public static String getLocaleMonth(Context context, long time) {
        Locale locale = LocaleHelper.getDeviceLocale(context);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMM", locale);
        // MMM is the abbreviated month. Dots that some locales add are removed before uppercasing.
        return simpleDateformat.format(time).replace(".", "").toUpperCase();
    }

    public static String getLocaleAmPm(Context context, long time) {
        Locale locale = LocaleHelper.getDeviceLocale(context);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("a", locale);
        return simpleDateformat.format(time).toLowerCase();
    }

    public static void setReminder(Context context, final SharedPreferences sharedPreferences, final Calendar calendar) {
        // Order matters here. updateReminderTime may rewrite the stored time, and
        // SharedPreferences.apply updates the in-memory values at once, so the load that follows
        // reads the shifted time.
        CalendarUtils.updateReminderTime(context, sharedPreferences);
        CalendarUtils.loadReminderTime(context, sharedPreferences, calendar);
    }

    public static void loadReminderTime(Context context, SharedPreferences sharedPreferences, final Calendar calendar) {
        Locale locale = LocaleHelper.getDeviceLocale(context);
        // An absent preference gives an empty string, which fails to parse and falls into the
        // default branch.
        String defaultTimeStr = sharedPreferences.getString(context.getString(R.string.reminder_time_pref), "");
        try {
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTime(Const.TimeFormat(locale).parse(defaultTimeStr));
            // Only hour and minute are copied, so the caller's date fields stay as they were.
            CalendarUtils.setReminderCalendar(calendar, tempCalendar);
        } catch (ParseException e) {
            //default as 8:00am
            calendar.set(Calendar.HOUR_OF_DAY, Const.DEFAULT_REMINDER_HOUR);
            calendar.set(Calendar.MINUTE, Const.DEFAULT_REMINDER_MINUTE);
        }
    }

    public static void updateReminderTime(Context context, SharedPreferences sharedPreferences) {
        Calendar calendar = Calendar.getInstance();
        // A scratch calendar receives the currently stored reminder hour and minute.
        loadReminderTime(context, sharedPreferences, calendar);
        // Reading and rewriting the stored zone and offset happen under one class lock, so
        // concurrent callers run this check one at a time.
        synchronized (CalendarUtils.class) {
            String zoneStr = sharedPreferences.getString("reminder_time_zone", "");
            String defaultZone = TimeZone.getDefault().getID();
            long oldDstOffset = sharedPreferences.getLong("reminder_dst_offset", 0);
            long newDstOffset = Calendar.getInstance().get(Calendar.DST_OFFSET);
            // Nothing changes when no zone has been stored yet or the default zone ID is empty.
            // Otherwise the time is rewritten when the zone differs or the current DST offset
            // differs from the saved one.
            if (!TextUtils.isEmpty(zoneStr) && !TextUtils.isEmpty(defaultZone) &&
                    (!zoneStr.equals(defaultZone) || oldDstOffset != newDstOffset)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Calendar calendar1 = Calendar.getInstance();
                CalendarUtils.setReminderCalendar(calendar1, calendar);
                //load old timezone and add/remove offset time.
                calendar1.setTimeZone(TimeZone.getTimeZone(zoneStr));
                // A smaller new offset subtracts the old offset, and a larger one adds the new
                // offset. A saved 3,600,000 ms with a new 0 moves the time back one hour. If only
                // the zone changed, no shift is added.
                if (newDstOffset < oldDstOffset) {
                    calendar1.add(Calendar.MILLISECOND, -(int) oldDstOffset);
                    Log.d(TAG, "Apply daylight saving with removed offset");
                } else if (newDstOffset > oldDstOffset) {
                    calendar1.add(Calendar.MILLISECOND, (int) newDstOffset);
                    Log.d(TAG, "Apply daylight saving with added offset");
                }
                Locale locale = LocaleHelper.getDeviceLocale(context);
                Log.d(TAG, "After set time to calendar: " + Const.TimeFormat(locale).format(calendar1.getTime()) + "; calendar timezone: " + calendar1.getTimeZone());
                editor.putString(context.getString(R.string.reminder_time_pref), Const.TimeFormat(locale).format(calendar1.getTime()));
                // Recording the current zone and offset makes later calls skip the rewrite until
                // one of them changes again.
                editor.putString("reminder_time_zone", defaultZone);
                editor.putLong("reminder_dst_offset", newDstOffset);
                editor.apply();
            }
        }
    }

    public static void setReminderCalendar(Calendar outputCalendar, Calendar inputCalendar) {
        // Only the wall-clock hour and minute are copied; the output's date and zone are left
        // untouched.
        outputCalendar.set(Calendar.HOUR_OF_DAY, inputCalendar.get(Calendar.HOUR_OF_DAY));
        outputCalendar.set(Calendar.MINUTE, inputCalendar.get(Calendar.MINUTE));
        outputCalendar.set(Calendar.SECOND, 0);
        outputCalendar.set(Calendar.MILLISECOND, 0); //UI only save as HH:mm, so set SS, MS as 00
    }

    public static boolean isCheckReminder(Context context, SharedPreferences sharedPreferences) {
        // Reminder on/off flag, false when never set.
        return sharedPreferences.getBoolean(context.getString(R.string.pill_reminder_pref), false);
    }

    public static int daysBetween(final Calendar c1, final Calendar c2) {
        // Clones keep the callers' calendars unchanged, since the cross-year branch steps one of
        // them back year by year.
        Calendar small = (Calendar) c1.clone();
        Calendar large = (Calendar) c2.clone();

        // Within one year the answer is the gap in day-of-year, whichever argument comes first.
        if (small.get(Calendar.YEAR) == large.get(Calendar.YEAR))
            return Math.abs(small.get(Calendar.DAY_OF_YEAR) - large.get(Calendar.DAY_OF_YEAR));

        if (large.get(Calendar.YEAR) > small.get(Calendar.YEAR)) { //make "small" hold the later year
            Calendar temp = small;
            small = large;
            large = temp;
        }

        final int day = small.get(Calendar.DAY_OF_YEAR);
        int countDay = 0;
        // Each step moves the later calendar back a year and adds that year's length. countDay
        // ends up as the total length of every year from the earlier year up to the one before the
        // later year.
        while (small.get(Calendar.YEAR) > large.get(Calendar.YEAR)) {
            small.add(Calendar.YEAR, -1);
            countDay += small.getActualMaximum(Calendar.DAY_OF_YEAR); // days in that year
        }
        // This equals the days from the earlier date to the end of its year plus the days into the
        // later year. Day 365 of a 365-day year and day 1 of the next give 365 − 365 + 1 = 1.
        return countDay - large.get(Calendar.DAY_OF_YEAR) + day;
    }

    static public String convertTo24HoursFormat(Context context, String date) throws ParseException {
        DateFormat format = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(context));
        DateFormat format_24h = Const.FULL_DATE_TIME_FORMAT_24H(LocaleHelper.getDeviceLocale(context));

        // Parses with the full date-time format and reformats the same instant with its 24-hour
        // variant. Text that does not match the first format throws ParseException to the caller.
        return format_24h.format(format.parse(date));
    }

}
