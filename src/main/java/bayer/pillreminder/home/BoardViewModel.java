/*
 * Turns the current pill's due time and lateness, read from HomeViewModel, into the home board's
 * display strings: a title, weekday, date, hour:minute and am/pm marker, plus a flag for the
 * missed-pill state. The constructor keeps the activity's base context and the BlisterManager that
 * HomeViewModel exposes. Every getter reads fresh values from HomeViewModel, so the strings follow
 * whatever pill it currently reports. Date and time layout depends on locale checks in ScreenUtils
 * and on CalendarUtils formatters. getTitle and isBirdCried both compare lateness with the
 * missed-pill window stored in the blister SharedPreferences.
 */
package bayer.pillreminder.home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.pill.PillState;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;

public class BoardViewModel extends BaseObservable {

    private Context mContext;
    private HomeViewModel mHomeViewModel;
    private BlisterManager mBlisterManager;

    public BoardViewModel(Fragment fragment, HomeViewModel homeViewModel) {
        // getActivity() must be non-null here, so the fragment has to be attached when this view
        // model is built.
        mContext = fragment.getActivity().getBaseContext();
        mHomeViewModel = homeViewModel;
        mBlisterManager = homeViewModel.getBlisterManager();
    }

    public String getTitle() {
        int lateHours = mHomeViewModel.getLateHours();
        SharedPreferences mSharedPreferences = mBlisterManager.getSharedPreferences();
        // The window is stored as a string preference. A missing key yields "12", and a value that
        // fails to parse keeps the default of 12 because the exception is swallowed.
        String getWindowValue = mSharedPreferences.getString(mContext.getResources().getString(R.string.miss_pill_window_pref), "12");
        int hourLimit = 12;
        try {
            hourLimit = Integer.parseInt(getWindowValue);
        } catch (Exception e) {
        }
        // The title switches to the due-pill text only once lateHours reaches hourLimit. With a
        // window of 12, lateHours 11 gives take_your_pill and 12 gives your_pill_due.
        if (lateHours < 0) { //not yet due
            return mContext.getResources().getString(R.string.take_your_pill);
        } else if (lateHours < hourLimit) { //within the missed-pill window
            return mContext.getResources().getString(R.string.take_your_pill);
        }
        return mContext.getResources().getString(R.string.your_pill_due);
    }

    public String getPillDay() {
        long time = mHomeViewModel.getPillTime();
        return CalendarUtils.getLocaleDay(mContext, time);
    }

    public String getPillDate() {
        long time = mHomeViewModel.getPillTime();
        // The Calendar uses the device default zone, so DATE is the local day of the pill time.
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(time);
        //Hong Kong (non-English): month followed by day (n月d日)
        if (ScreenUtils.isHongKongCountryInLocale(mContext) && (!ScreenUtils.checkIsLocaleEN(mContext))) {
            return CalendarUtils.getLocaleMonth(mContext, dateCalendar.getTimeInMillis()) + " " + String.valueOf(dateCalendar.get(Calendar.DATE) + "日");
        } else if (ScreenUtils.checkIsLocaleEN(mContext)) {
            // English takes this branch even in Hong Kong, because the first branch excludes
            // English. The short month comes first, so day 5 of March reads "MAR 5".
            return CalendarUtils.getLocaleMonth(mContext, dateCalendar.getTimeInMillis()) + " " + String.valueOf(dateCalendar.get(Calendar.DATE));
        }
        //others: day followed by month
        return String.valueOf(dateCalendar.get(Calendar.DATE)) + " " + CalendarUtils.getLocaleMonth(mContext, dateCalendar.getTimeInMillis());
    }

    public String getPillHourMinute() {
        long time = mHomeViewModel.getPillTime();
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.setTimeInMillis(time);
        int hour;
        // Portuguese, German and Swiss locales get a 24-hour clock. Elsewhere Calendar.HOUR gives
        // 0 for both midnight and noon, so 0 is shown as 12: 00:30 becomes "12:30" and 13:05
        // becomes "01:05".
        if (ScreenUtils.checkIsLocalePT(mContext) || ScreenUtils.checkIsLocaleDE(mContext) || ScreenUtils.isSwitzerlandCountryInLocale(mContext)) {
            hour = reminderTime.get(Calendar.HOUR_OF_DAY);
        } else {
            hour = reminderTime.get(Calendar.HOUR);
            if (hour == 0) {
                hour = 12;
            }
        }
        int min = reminderTime.get(Calendar.MINUTE);
        String hourStr = String.format("%02d", hour);
        String minStr = String.format("%02d", min);
        return hourStr + ":" + minStr;
    }

    public String getPillAmPm() {
        // Repeats the 24-hour locale test from getPillHourMinute, so the marker is empty exactly
        // when the hour is shown in 24-hour form.
        if (!(ScreenUtils.checkIsLocalePT(mContext) || ScreenUtils.checkIsLocaleDE(mContext) || ScreenUtils.isSwitzerlandCountryInLocale(mContext))) {
            long time = mHomeViewModel.getPillTime();
            return CalendarUtils.getLocaleAmPm(mContext, time);
        }
        return "";
    }

    public boolean isBirdCried() {
        // A null index means HomeViewModel reports no due pill.
        Integer current = mHomeViewModel.getCurrentIndex();
        long lateHours = mHomeViewModel.getLateHours();
        SharedPreferences mSharedPreferences = mBlisterManager.getSharedPreferences();
        String getWindowValue = mSharedPreferences.getString(mContext.getResources().getString(R.string.miss_pill_window_pref), "12");
        int hourLimit = 12;
        try {
            hourLimit = Integer.parseInt(getWindowValue);
        } catch (Exception e) {
        }
        // The bird cries once the due pill is at least hourLimit hours late, or when the pill at
        // that index is already marked as a forgotten normal or placebo pill. Without a current
        // index it never cries.
        if (current != null) { // due pill
            boolean cried = (lateHours >= hourLimit);
            if (!cried) {
                cried = mBlisterManager.getPillAtIndex(current).getPillState() == PillState.PILL_STATE_NORMAL_FORGOT;
            }
            if (!cried) {
                cried = mBlisterManager.getPillAtIndex(current).getPillState() == PillState.PILL_STATE_PLACEBO_FORGOT;
            }
            return cried;
        }
        return false;
    }

}
