/*
 * Holds the home screen's pill data for data binding. This is the current day index, the pill due
 * now, and that pill's list position and reminder time, all derived from BlisterManager and the
 * clock. setupPillState and the lateness getters depend on setupPill having run first. Click
 * listeners forward only when the hosting fragment implements Callback.
 */
package bayer.pillreminder.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterUtils;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.dialog.MessageDialog;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;
import java.util.Date;

public class HomeViewModel extends BaseObservable {

    private Context mContext;

    private BlisterManager mBlisterManager;
    private MessageDialog mMessageDialog;

    private Callback mCallback;

    /**
     * Stays null until setCurrentIndex sees a range inside the pill list. It keeps its last value
     * when later ranges fall outside.
     */
    private Integer mCurrentIndex;

    private Pill mPill;
    private Integer mPillIndex;
    private long mPillTime;

    public HomeViewModel(Fragment fragment, BlisterManager blisterManager, MessageDialog dialog) {
        if (fragment instanceof Callback) {
            mCallback = (Callback) fragment;
        }

        mContext = fragment.getActivity().getBaseContext();

        mBlisterManager = blisterManager;
        mMessageDialog = dialog;
    }

    public void setupPill() {
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.setReminder(mContext, mBlisterManager.getSharedPreferences(), calendar);

        Calendar currentCalendar = BlisterUtils.getCurrentCalendar(Calendar.getInstance(),
                mBlisterManager);
        // With no current calendar there is no pill due. The index is set to the list size, one
        // past the last pill, so setupPillState treats every pill as earlier.
        if (currentCalendar == null) {
            mPill = null;
            mPillIndex = mBlisterManager.getBlister().getPillList().size();
        } else {
            mPill = mBlisterManager.getPillAtDate(currentCalendar.getTime());
            mPillIndex = mBlisterManager.getBlister().getPillList().indexOf(mPill);
        }

        mPillTime = BlisterUtils.getCurrentPillTime(mBlisterManager, mPillIndex, calendar);
    }

    public void setupPillState() {
        // Only set state 'undefined' for pills before the current pill if they are placebo or normal
        // pills.
        for (int i = 0; i < mBlisterManager.getBlister().getPillList().size(); i++) {
            Pill pill = mBlisterManager.getPillAtIndex(i);
            // Earlier normal or placebo pills become undefined, and later pills always become
            // default. The current pill is reset to default only while its time is still ahead,
            // that is, while lateness is negative. For example, with index 5, a normal pill 3
            // becomes undefined and pill 7 becomes default.
            if (i < getPillIndex() && ( pill.getPillState() == PillState.PILL_STATE_NORMAL || pill.getPillState() == PillState.PILL_STATE_PLACEBO)) {
                pill.setStateUndefined();
            } else if (i > getPillIndex() || (i == getPillIndex() && getLateMillis() < 0)) {
                pill.setStateDefault();
            }
        }
    }

    public BlisterManager getBlisterManager() {
        return mBlisterManager;
    }

    public MessageDialog getMessageDialog() {
        return mMessageDialog;
    }

    public Integer getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex() {
        Date date = Calendar.getInstance().getTime();
        int range = (int) mBlisterManager.getRangeFromDate(date);

        int size = mBlisterManager.getBlister().getPillList().size();
        // For example, with 28 pills a range of 27 is stored, but 28 or -1 is ignored.
        if (range > -1 && range < size) {
            mCurrentIndex = range;
        }
    }

    public Pill getPill() {
        return mPill;
    }

    public Integer getPillIndex() {
        return mPillIndex;
    }

    public long getPillTime() {
        return mPillTime;
    }

    public long getLateMillis() {
        // Positive once the pill time has passed, negative before it.
        return Calendar.getInstance().getTimeInMillis() - getPillTime();
    }

    public int getLateHours() {
        // Integer division truncates toward zero, so 5,400,000 ms gives 1 and -5,400,000 ms gives
        // -1.
        return (int) (getLateMillis() / (1000 * 60 * 60));
    }

    public int getMissedPill() {
        SharedPreferences preferences = mBlisterManager.getSharedPreferences();
        // The value is stored as a string. A missing key yields "12", and an unparsable value also
        // falls back to 12.
        String miss = preferences.getString(mContext.getResources().getString(R.string.miss_pill_window_pref), "12");
        int missTime;
        try {
            missTime = Integer.parseInt(miss);
        } catch (Exception e) {
            missTime = 12;
        }
        return missTime;
    }

    /*
     * click listeners
     */

    public View.OnClickListener onMenstruationClick() {
        return view -> {
            // Null when the fragment does not implement Callback, in which case the click does
            // nothing.
            if (mCallback != null) {
                mCallback.onMenstruationClick();
            }
        };
    }

    public View.OnClickListener onSymptomsClick() {
        return view -> {
            if (mCallback != null) {
                mCallback.onSymptomsClick();
            }
        };
    }

    public View.OnClickListener onSexClick() {
        return view -> {
            if (mCallback != null) {
                mCallback.onSexClick();
            }
        };
    }

    public interface Callback {
        void onMenstruationClick();

        void onSymptomsClick();

        void onSexClick();
    }
}
