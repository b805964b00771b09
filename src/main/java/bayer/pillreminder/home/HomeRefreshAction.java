/*
 * Recomputes home screen state after the date or blister may have changed. It first lets
 * BlisterUtils replace an outdated blister, repeating until none is needed. It then refreshes the
 * current index and, for PR_BLISTER_TYPE_84_7, stores 1, 2 or 3 under current_blister_of_847_pref.
 * Finally it pushes updates to observers, the four view models and the alarm schedule.
 * previousIndex is the only state kept between calls.
 */
package bayer.pillreminder.home;

import android.app.Activity;
import android.content.SharedPreferences;

import bayer.pillreminder.alarm.SchedulingUtils;
import bayer.pillreminder.base.model.Observable;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.common.blister.BlisterUtils;
import bayer.pillreminder.overlay.OverlayViewModel;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;

public class HomeRefreshAction extends Observable {

    /**
     * -1 means no index has been seen yet; it forces a close-confirmation reset on the next
     * execute().
     */
    private int previousIndex = -1;

    private Activity mActivity;
    private BlisterManager mBlisterManager;

    private HomeViewModel mHomeViewModel;
    private BoardViewModel mBoardViewModel;
    private BlisterViewModel mBlisterViewModel;
    private OverlayViewModel mOverlayViewModel;

    public HomeRefreshAction(Activity activity, BlisterManager blisterManager,
                             HomeViewModel homeViewModel, BoardViewModel boardViewModel,
                             BlisterViewModel blisterViewModel, OverlayViewModel overlayViewModel) {
        mActivity = activity;
        mBlisterManager = blisterManager;

        mHomeViewModel = homeViewModel;
        mBoardViewModel = boardViewModel;
        mBlisterViewModel = blisterViewModel;
        mOverlayViewModel = overlayViewModel;
    }

    public void execute() {

        boolean replaceBlister =
                BlisterUtils.takeActionWhenOutdated(Calendar.getInstance(), mBlisterManager);
        // The recursion ends only once takeActionWhenOutdated returns false, and each pass reads
        // the current time again.
        if (replaceBlister) {
            // If we replaced, run this function again to check
            execute();
        } else {
            // If no replacement was needed, setup relevant blister data.
            mHomeViewModel.setCurrentIndex();
            Integer currentIndex = mHomeViewModel.getCurrentIndex();

            // Reset the close confirmation if the current index was updated.
            if (previousIndex == -1 || currentIndex == null || previousIndex != currentIndex) {
                mBlisterViewModel.resetCloseConfirm();
            }
            // A null index is stored as -1, so the next run resets the confirmation again.
            previousIndex = currentIndex == null ? -1 : currentIndex;

            if (currentIndex != null && mBlisterManager.getBlister().getBlisterType()
                    .equals(BlisterType.PR_BLISTER_TYPE_84_7)) {
                SharedPreferences.Editor editor = mBlisterManager.getSharedPreferences().edit();

                // The index falls into bands of 28. For example, index 30 is not below 28 but is
                // below 56, so 2 is written; 56 and above give 3.
                if (mHomeViewModel.getCurrentIndex() < 28) {
                    editor.putInt(mActivity.getString(R.string.current_blister_of_847_pref), 1);
                } else if (mHomeViewModel.getCurrentIndex() < 56) {
                    editor.putInt(mActivity.getString(R.string.current_blister_of_847_pref), 2);
                } else {
                    editor.putInt(mActivity.getString(R.string.current_blister_of_847_pref), 3);
                }

                // apply() updates the in-memory preferences at once, so SchedulingUtils.reset
                // below reads the new value even before the disk write finishes.
                editor.apply();
            }

            // Notify all observers of changes.
            notifyObservers();

            // Update pill related data.
            mHomeViewModel.setupPill();
            // Must follow setupPill, because it reads the pill index and pill time that setupPill
            // computes.
            mHomeViewModel.setupPillState();

            // Update the blister day images.
            mBlisterViewModel.setupListImgDay();

            // Trigger change event with all the view models.
            mHomeViewModel.notifyChange();
            mBoardViewModel.notifyChange();
            mBlisterViewModel.notifyChange();
            mOverlayViewModel.notifyChange();

            // Update the alarms with the new blister
            SchedulingUtils.reset(mActivity, mBlisterManager.getSharedPreferences(), mBlisterManager);
        }

    }

    /**
     * Casts each observer it is given to the nested Observer, so one that does not implement it
     * causes a ClassCastException.
     */
    @Override
    public void onNotifyChange(Observable.Observer observer) {
        ((Observer) observer).onRefreshExecute();
    }

    public interface Observer extends bayer.pillreminder.base.model.Observable.Observer {
        void onRefreshExecute();
    }

}
