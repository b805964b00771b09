/*
 * Calendar helpers: date pattern strings, a one-day millisecond count, the current time, the
 * number of days in a date's month, and a mapping of blister positions onto a 28-day cycle. Every
 * method is static and builds its own Calendar per call, so calls share no state.
 */
package bayer.pillreminder.calendar.untils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000. This fits in an int, whose maximum is about 2.1 billion.
     */
    public static final int DAY_IN_MILLISECONDS = 86400000;
    public static final String FULL_MONTH_YEAR_FORMAT = "MMMM yyy";
    public static final String DAY_TEXT = "EEEE";
    public static final String DAY = "dd";
    public static final String DAY_DATE_MONTH_YEAR_FORMAT = "EEEE dd MMMM yyyy";
    public static final String DAY_MONTH_YEAR_FORMAT_HOME = "dd.MM.yyyy";
    public static final String DAY_MONTH_YEAR_FORMAT_DETAILS = "dd MMMM yyyy";

    public static final String APPOINTMENT_PREF_STR = "appointment";
    public static final String APPOINTMENT_PREF = "Appointment";

    /**
     * Returns the current instant from a default Calendar. The Locale argument is not read.
     */
    public static Date now(Locale language) {
        Calendar myCalendar = Calendar.getInstance();
        return myCalendar.getTime();
    }

    /**
     * Takes the month length from getActualMaximum rather than a fixed table, so leap years are
     * handled by the default calendar: a date in a 30-day month gives 30, and a February date in a
     * leap year gives 29.
     */
    public static int getMaxDay(Date date) {
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        return mCal.getActualMaximum(Calendar.DAY_OF_MONTH);

    }

    // Maps each position of a blister of the given size onto its day index in a 28-day cycle
    public static ArrayList<Integer> getListBlister(int Blister, int MaxLengthBlister) {
        ArrayList<Integer> listBlister = new ArrayList<>();
        // Each case adds the blister size plus one and wraps modulo 28. For Blister 21 and
        // MaxLengthBlister 8 the list is 22, 23, 24, 25, 26, 27, 0, 1. A Blister value other than
        // 21, 22, 24 or 26, or a MaxLengthBlister of zero or less, returns an empty list.
        switch (Blister) {
            case 21:
                for (int i = 0; i < MaxLengthBlister; i++) {
                    listBlister.add((i + 22) % 28);
                }
                break;
            case 22:
                for (int i = 0; i < MaxLengthBlister; i++) {
                    listBlister.add((i + 23) % 28);
                }
                break;
            case 24:
                for (int i = 0; i < MaxLengthBlister; i++) {
                    listBlister.add((i + 25) % 28);
                }
                break;
            case 26:
                for (int i = 0; i < MaxLengthBlister; i++) {
                    listBlister.add((i + 27) % 28);
                }
                break;
        }
        return listBlister;
    }
}
