package bayer.pillreminder.common.inappmessage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.database.CalendarDao;

import java.util.Calendar;
import java.util.Date;

/**
 * Each handler counts events for the active blister, stores a show-dialog flag plus which dialog
 * to show, and broadcasts the message. Nothing here ever resets a flag to false.
 */
public class HandleInAppMessage {

    private static final String TAG = "HandleInAppMessage";

    /**
     * Heavy bleeding
     *
     * Update những trường key của blister active tại sharedPreference
     */
    public static void handleHeavyBleedingInAppMessages(Context context, SharedPreferences preferences, Blister blister, CalendarDao calendarDAO) {
        SharedPreferences.Editor editor = preferences.edit();

        // With no blister, the current-cycle window starts now rather than at a blister start
        // date.
        Date dateActive = new Date();
        if (blister != null) {
            dateActive = blister.getStartDate();
        }

        // A stored value of 0 means no last known cycle. The last-cycle query runs only when both
        // bounds are above 0.
        long startDateLastKnowCycle = preferences.getLong("start_date_last_know_cycle_DACH", 0L);
        long endDateLastKnowCycle = preferences.getLong("end_date_last_know_cycle_DACH", 0L);


        //Get count of heavy bleeding in CURRENT cycle rows from current active blister start date to the current date (not cycle end date)
        // Set giá trị startDate, endDate về null để xét ngay trên hiện tại
        int countCurrentHeavyBleeding = calendarDAO.doQueryHeavyBleedingWindow(dateActive, new Date(), null, null);

        Log.d(TAG, "countCurrentHeavyBleeding: " + countCurrentHeavyBleeding);

        // Stays 0 when no last-cycle range is stored, so the six threshold can never be reached in
        // that case.
        int totalHeavyBleeding = 0;

        if (startDateLastKnowCycle > 0 && endDateLastKnowCycle > 0) {
            //Get count of heavy bleeding in LAST CYCLE rows
            Date startDateTime = new Date(startDateLastKnowCycle), endDateTime = new Date(endDateLastKnowCycle);
            totalHeavyBleeding = calendarDAO.doQueryHeavyBleedingWindow(dateActive, new Date(), startDateTime, endDateTime);
            Log.d(TAG, "totalHeavyBleeding: " + totalHeavyBleeding);
        }

        // Example: 3 current and 6 last-cycle rows meet both thresholds, so only HEAVY_BLEEDING_6
        // is sent.
        boolean isExceedThreeHeavyBleeding = countCurrentHeavyBleeding >= 3;
        boolean isExceedSixHeavyBleeding = totalHeavyBleeding >= 6;

        //Gửi thông báo dialog chỉ trong trường hợp đã đạt đến ngưỡng
        if (isExceedThreeHeavyBleeding && isExceedSixHeavyBleeding) {
            // When both thresholds hold, the six message wins. The return stops the blocks below
            // from also storing and sending HEAVY_BLEEDING_3.
            editor.putBoolean("is_need_show_heavy_bleed_dialog_DACH", true);
            editor.apply();
            editor.putInt("condition_show_which_heavy_bleeding_dialog_DACH", TypeInAppMsg.HEAVY_BLEEDING_6.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.HEAVY_BLEEDING_6);
            return;
        }

        // Only one of this block and the next can run, because the case where both hold has
        // already returned.
        if (isExceedThreeHeavyBleeding) {
            editor.putBoolean("is_need_show_heavy_bleed_dialog_DACH", true);
            editor.apply();
            editor.putInt("condition_show_which_heavy_bleeding_dialog_DACH", TypeInAppMsg.HEAVY_BLEEDING_3.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.HEAVY_BLEEDING_3);
        }

        if (isExceedSixHeavyBleeding) {
            editor.putBoolean("is_need_show_heavy_bleed_dialog_DACH", true);
            editor.apply();

            editor.putInt("condition_show_which_heavy_bleeding_dialog_DACH", TypeInAppMsg.HEAVY_BLEEDING_6.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.HEAVY_BLEEDING_6);
        }
    }

    /**
     * 28 blister extended regimen
     */
    public static void handle28BlisterForBZInAppMessage(Context context, SharedPreferences preferences, Blister blister, CalendarDao calendarDao) {
        // Unlike the other handlers, a missing blister means nothing is stored or sent.
        if (blister == null) {
            return;
        }

        Date dateActive = blister.getStartDate();

        int countCurrentBleeding = calendarDao.doQueryBleedingFromDate(dateActive);

        //Nếu số ngày bleeding từ ngày bắt đầu blister đạt 3 ngày trở lên
        if (countCurrentBleeding >= 3) {
            // Bleeding days counted from the blister start must reach 3 before the flag is set.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_need_show_blister28_DACH", true);
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.BLISTER_28_EXTENDED_REGIMEN);
        }
    }

    /**
     * Forget to take pill
     *
     * Đọc sharedpref total cycle (duration of blister), nếu có dữ liệu thì tính số pill missed trong blister hiện tại
     * Update những trường key của blister hiện tại tại sharedPreference
     */
    public static void handleMissedPillInAppMessage(Context context, SharedPreferences preferences, Blister blister) {


        // -1 means no total cycle is stored. The current missed count then stays 0, and only the
        // last-known count can reach the six threshold.
        int totalCycle = preferences.getInt("total_cycle_DACH", -1);

        int countMissedPillCurrent = 0;
        if (totalCycle >= 0 && blister != null) {
            countMissedPillCurrent = blister.getNumberOfMissedPill();
        }

        int countMissedPillLastKnown = preferences.getInt("count_missed_pill_last_known_DACH", 0);

        boolean isExceedThreeMissedPill = countMissedPillCurrent >= 3;
        // Example: 2 current + 4 last known = 6 sends only MISSED_PILL_6. 3 current + 3 last known
        // meets both thresholds and also sends only MISSED_PILL_6.
        boolean isExceedSixMissedPill = countMissedPillCurrent + countMissedPillLastKnown >= 6;

        SharedPreferences.Editor editor = preferences.edit();
        //Gửi thông báo dialog chỉ trong trường hợp đã đạt đến ngưỡng
        if (isExceedThreeMissedPill && isExceedSixMissedPill) {
            // When both thresholds hold, the six message wins, and the return prevents a second
            // MISSED_PILL_3 broadcast.
            editor.putBoolean("is_show_missed_pill_dialog_DACH", true);
            editor.apply();

            editor.putInt("condition_show_which_missed_pill_dialog_DACH", TypeInAppMsg.MISSED_PILL_6.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.MISSED_PILL_6);
            return;
        }

        if (isExceedThreeMissedPill) {
            editor.putBoolean("is_show_missed_pill_dialog_DACH", true);
            editor.apply();
            editor.putInt("condition_show_which_missed_pill_dialog_DACH", TypeInAppMsg.MISSED_PILL_3.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.MISSED_PILL_3);
        }

        if (isExceedSixMissedPill) {
            editor.putBoolean("is_show_missed_pill_dialog_DACH", true);
            editor.apply();

            editor.putInt("condition_show_which_missed_pill_dialog_DACH", TypeInAppMsg.MISSED_PILL_6.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.MISSED_PILL_6);
        }
    }

    /**
     * Breakthrough bleeding within hormone - DACH
     */
    public static void handleBleedingWithinHormoneInAppMessages(Context context, SharedPreferences preferences, Blister blister, CalendarDao calendarDAO) {
        SharedPreferences.Editor editor = preferences.edit();

        // With no blister, the current-cycle window starts now.
        Date dateActive = new Date();
        if (blister != null) {
            dateActive = blister.getStartDate();
        }

        long startDateLastKnowCycle = preferences.getLong("start_date_last_know_cycle_DACH", 0L);
        long endDateLastKnowCycle = preferences.getLong("end_date_last_know_cycle_DACH", 0L);

        // getTime() returns this calendar's fixed instant, so both queries below share the same
        // end time.
        Calendar calendar = Calendar.getInstance();

        //Get count of bleeding within hormone in CURRENT cycle rows from current active blister start date to the current date (not cycle end date)
        // Set giá trị startDate, endDate về null để xét ngay trên hiện tại
        int countCurrentBleeding = calendarDAO.doQueryBleedingWithinHormone(dateActive, calendar.getTime(), null, null);

        Log.d("OverlayViewModel", "countCurrentBleeding: " + countCurrentBleeding);

        int totalBleeding = 0;

        // Both stored bounds must be above 0. Otherwise totalBleeding stays 0 and the six
        // threshold cannot fire.
        if (startDateLastKnowCycle > 0 && endDateLastKnowCycle > 0) {
            //Get count of bleeding within hormone in LAST CYCLE rows
            Date startDateTime = new Date(startDateLastKnowCycle), endDateTime = new Date(endDateLastKnowCycle);
            totalBleeding = calendarDAO.doQueryBleedingWithinHormone(dateActive, calendar.getTime(), startDateTime, endDateTime);
            Log.d("OverlayViewModel", "totalBleeding: " + totalBleeding);
        }

        boolean isExceedThreeBleedingWithinHormone = countCurrentBleeding >= 3;
        boolean isExceedSixBleedingWithinHormone = totalBleeding >= 6;

        //Gửi thông báo dialog chỉ trong trường hợp đã đạt đến ngưỡng
        if (isExceedThreeBleedingWithinHormone && isExceedSixBleedingWithinHormone) {
            // Both thresholds met: only BLEEDING_IN_HORMONE_6 is stored and sent, then the method
            // returns.
            editor.putBoolean("is_need_show_bleed_hormone_dialog_DACH", true);
            editor.apply();
            editor.putInt("condition_show_which_bleeding_hormone_dialog_DACH", TypeInAppMsg.BLEEDING_IN_HORMONE_6.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.BLEEDING_IN_HORMONE_6);
            return;
        }

        if (isExceedThreeBleedingWithinHormone) {
            editor.putBoolean("is_need_show_bleed_hormone_dialog_DACH", true);
            editor.apply();
            editor.putInt("condition_show_which_bleeding_hormone_dialog_DACH", TypeInAppMsg.BLEEDING_IN_HORMONE_3.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.BLEEDING_IN_HORMONE_3);
        }

        if (isExceedSixBleedingWithinHormone) {
            editor.putBoolean("is_need_show_bleed_hormone_dialog_DACH", true);
            editor.apply();
            editor.putInt("condition_show_which_bleeding_hormone_dialog_DACH", TypeInAppMsg.BLEEDING_IN_HORMONE_6.getValue());
            editor.apply();
            BroadcastUtils.sendBroadcastInAppMessages(context, "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH", TypeInAppMsg.BLEEDING_IN_HORMONE_6);
        }
    }
}
