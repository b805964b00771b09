/*
 * Binds a row of day images to the pills of the current blister, decides which days can be tapped,
 * and turns taps into dialogs that record a pill as taken or forgotten. Each recorded change
 * updates the pill held by BlisterManager, writes that state into the calendar row for the pill's
 * date through CalendarDao, sends a database-changed broadcast and calls the fragment's Callback
 * so it can redraw. Every dialog is a clone of the template MessageDialog taken from HomeViewModel
 * and is shown under one tag, which the tap handlers check to avoid opening a second one; dialog
 * callbacks lead on to last-pill, warning, rating and protection-reminder dialogs. Shared state is
 * the day-image list, which setListImgDay must supply before setupListImgDay or any tap handling
 * runs, and the mCloseConfirm flag, which unlocks tapping once the caution is closed.
 */
package bayer.pillreminder.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.dialog.DialogChain;
import bayer.pillreminder.dialog.Message;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.dialog.MessageFactory;
import bayer.pillreminder.dialog.ProtectionReminderHelper;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Extends the data-binding BaseObservable, but no property-change notification is raised in this
 * class, so views are refreshed only through Callback.onBlisterChange.
 */
public class BlisterViewModel extends BaseObservable {

    /***
     * Callback to interact with fragment.
     */
    public interface Callback {
        /**
         * Invoked after a pill state or blister change made here so the fragment can rebuild its
         * views; every call site checks for null because the fragment may not implement this.
         */
        void onBlisterChange();
    }

    /**
     * Source of the child fragment manager that hosts every dialog, and of the activity used for
     * broadcasts.
     */
    private Fragment mFragment;
    /**
     * Null unless the fragment passed to the constructor implements Callback.
     */
    private Callback mCallback;
    private HomeViewModel mHomeViewModel;
    private BlisterManager mBlisterManager;
    private List<ImageView> mListImgDay;
    /**
     * Template dialog; it is cloned before each use so every dialog gets its own message and
     * callback.
     */
    private MessageDialog mMessageDialog;
    private CalendarDao mCalendarDao;
    /**
     * Set when the user closes the caution, which lets isCautionClosed report true even before the
     * pill is late; resetCloseConfirm clears it.
     */
    private boolean mCloseConfirm;

    private Context mContext;

    /**
     * requireActivity throws if the fragment is not attached, so this must be built while it is;
     * the blister manager and dialog template are shared with homeViewModel, not copied.
     */
    public BlisterViewModel(Fragment fragment, HomeViewModel homeViewModel, CalendarDao calendarDao) {
        if (fragment instanceof Callback) {
            mCallback = (Callback) fragment;
        }
        mFragment = fragment;
        mContext = fragment.requireActivity().getBaseContext();
        mHomeViewModel = homeViewModel;
        mBlisterManager = mHomeViewModel.getBlisterManager();
        mMessageDialog = mHomeViewModel.getMessageDialog();
        mCalendarDao = calendarDao;
    }

    /**
     * Must be called before setupListImgDay, setAnimationBird or disableClickAllItem, which all
     * read this list; list position is the day position within the shown block.
     */
    public void setListImgDay(List<ImageView> listImgDay) {
        mListImgDay = listImgDay;
    }

    public void resetCloseConfirm() {
        mCloseConfirm = false;
    }

    /**
     * Asks the DAO whether the current date is recorded as a period day.
     */
    public boolean isPeriodDay() {
        return mCalendarDao.doQueryIsPeriodDate(new Date());
    }

    /**
     * Sets each day image from its pill's state drawable and decides which days react to taps; for
     * the 84+7 blister only a block of the pill list is shown, picked by a stored block number.
     */
    public void setupListImgDay() {

        // Get the position of the 28, 7 block.
        int blockNumber = 0;
        int blockOffset = 0;

        if (mBlisterManager.getBlister().getBlisterType().equals(BlisterType.PR_BLISTER_TYPE_84_7)) {
            // Block number defaults to 1 when never stored; block 1 gives offset 0, block 2 gives
            // 28, and any other value gives 56.
            blockNumber = mBlisterManager.getSharedPreferences().getInt(mContext.getString(R.string.current_blister_of_847_pref), 1);
            if (blockNumber != 1) {
                blockOffset = (blockNumber == 2) ? 28 : 56;
            }
        }

        Calendar calendar = Calendar.getInstance();
        // Today's pill, compared by identity below so the current day stays tappable while it is
        // in a state other than plain taken-normal or taken-placebo.
        Pill currentPill = mBlisterManager.getPillAtDateWithZeroTime(calendar.getTime());

        for (ImageView imgDay : mListImgDay) {
            // Image position in the list; with offset 56 and position 5 the pill shown is pill
            // index 61.
            int index = mListImgDay.indexOf(imgDay);
            Pill pill = mBlisterManager.getPillAtIndex(index + blockOffset);
            if (pill != null) {
                // The drawable is looked up by the name the pill returns for this position, so a
                // missing name yields resource id 0.
                imgDay.setImageResource(mContext.getResources().getIdentifier(pill.getResourceStateIdentifier(index), "drawable", mContext.getPackageName()));
                // While the caution is open (not yet late and not confirmed, or a pause is
                // showing) no day is tappable, and empty days are never tappable.
                if (!isCautionClosed() || pill.getPillState() == PillState.PILL_STATE_EMPTY) {
                    imgDay.setClickable(false);
                } else if (pill.getPillState() == PillState.PILL_STATE_NORMAL_UNDEFINED
                        || pill.getPillState() == PillState.PILL_STATE_PLACEBO_UNDEFINED
                        || (pill == currentPill && pill.getPillState() != PillState.PILL_STATE_NORMAL && pill.getPillState() != PillState.PILL_STATE_PLACEBO)) {
                    // The listener gets the absolute pill index, offset included, since
                    // BlisterManager indexes the whole blister.
                    imgDay.setOnClickListener(new OnImageClickListener(index + blockOffset));
                } else {
                    imgDay.setClickable(false);
                }
            }
        }
    }

    /**
     * Finds how many end-of-blister empty days needs to pause.
     *
     * @return number of empty days. Otherwise it returns -1.
     */
    public int getNumberOfPausedDay() {
        // Walks back from today's pill counting consecutive EMPTY pills. Example: today at index
        // 30 with indexes 30 and 29 EMPTY and 28 not gives 2; today's pill not EMPTY gives 0.
        int pausedNumber = -1;

        // No current index known to HomeViewModel means there is nothing to count.
        if (mHomeViewModel.getCurrentIndex() == null || mHomeViewModel.getCurrentIndex() == -1) {
            return pausedNumber;
        }

        Pill todayPill = mBlisterManager.getPillAtDateWithZeroTime(new Date());
        int current = mBlisterManager.getBlister().getPillList().indexOf(todayPill);

        // Today's date falls outside the pill list, so -1 is returned as for a missing index.
        if (current < 0) {
            return -1;
        }

        pausedNumber = 0;

        while (mBlisterManager.getPillAtIndex(current).getPillState() == PillState.PILL_STATE_EMPTY) {
            pausedNumber++;
            current--;
        }

        return pausedNumber;
    }

    /**
     * Gets date of next pill.
     *
     * @return date string.
     */
    public String getNextBlisterTime() {
        // Picks the pattern by locale: Hong Kong region not in English gets year, month, day with
        // CJK unit markers; English gets year.month.day with dots; every other locale gets
        // day.month.year.
        Locale locale = LocaleHelper.getDeviceLocale(mContext);
        SimpleDateFormat format;
        if (ScreenUtils.isHongKongCountryInLocale(mContext) && !ScreenUtils.checkIsLocaleEN(mContext)) {
            format = new SimpleDateFormat("yyyy年MM月dd日", locale);
        } else if (ScreenUtils.checkIsLocaleEN(mContext)) {
            format = new SimpleDateFormat("yyyy.MM.dd", locale);
        } else {
            format = new SimpleDateFormat("dd.MM.yyyy", locale);
        }
        return format.format(mHomeViewModel.getPillTime());
    }

    /**
     * True only when today's pill is EMPTY, since any other state makes the paused count 0 or -1.
     */
    public boolean isPauseShown() {
        boolean result = false;
        result = getNumberOfPausedDay() > 0;
        return result;
    }

    /**
     * The caution counts as closed once the pill is late (late millis below zero) or the user
     * confirmed; a showing pause overrides both and keeps it open.
     */
    public boolean isCautionClosed() {
        boolean result = false;
        result = (mHomeViewModel.getLateMillis() < 0) || mCloseConfirm;

        if (result && isPauseShown()) {
            return false;
        }

        return result;
    }

    /**
     * With a pause showing, tapping close offers to stop the pause instead; otherwise the current
     * pill is reset to undefined and the confirm flag set, which makes days tappable on the next
     * setupListImgDay.
     */
    public View.OnClickListener onCloseCautionClick() {
        return v -> {
            if (isPauseShown()) {
                Message pauseMessage = MessageFactory.makeStopPause(mContext);
                // The stop-pause dialog opens asynchronously, so the redraw below runs before the
                // user answers it.
                MessageDialog messageDialog = (MessageDialog) mMessageDialog.clone();
                messageDialog.setMessage(pauseMessage);
                messageDialog.setCallback(new OnStopPauseItemClick(messageDialog));
                messageDialog.show(mFragment.getChildFragmentManager(), MessageDialog.TAG_NAME);
            } else {
                mHomeViewModel.getPill().setStateUndefined();
                mCloseConfirm = true;
            }
            if (mCallback != null) {
                mCallback.onBlisterChange();
            }
        };
    }

    /**
     * Handles the main take-pill button: late enough means the multi-step dialog chain decides the
     * pill's state; otherwise today's pill is marked taken at once.
     */
    public View.OnClickListener onTakePillClick() {
        return v -> {
            // At the missed-pill window (12 h by default) or later, the dialog chain handles the
            // pill. The tag check stops a second chain while a message dialog is showing.
            if (mHomeViewModel.getLateHours() >= mHomeViewModel.getMissedPill()) {
                // Show "running late" dialog.
                if (mFragment.getChildFragmentManager().findFragmentByTag(MessageDialog.TAG_NAME) == null) {
                    // The chain reports back through DialogChainCallback, which records state and
                    // schedules reminders.
                    new DialogChain(mContext, mMessageDialog, mFragment.getChildFragmentManager(), new DialogChainCallback())
                            .startDialogChain(mHomeViewModel.getPillIndex());
                }
            } else {
                // Set today pill to taken.
                Pill todayPill = mBlisterManager.getPillAtDate(new Date());
                // Today's pill is marked taken, but the state written to the database is read from
                // HomeViewModel's pill at that pill's own date.
                todayPill.setStateTaken();
                Date takenDate = mBlisterManager.getDateOfPill(mHomeViewModel.getPill());
                if (takenDate != null) {
                    // The calendar row for the day is fetched, updated and written back; the
                    // broadcast tells other screens the database changed.
                    PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(takenDate.getTime()));
                    prCalendarDate.setPillState(mHomeViewModel.getPill().getPillState());
                    mCalendarDao.doCreateOrUpdate(prCalendarDate);
                    BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                }

                int todayPillIndex = mBlisterManager.getBlister().getPillList().indexOf(todayPill);
                // See if today pill is the last pill of the period.
                showDialogOnLastPill(mHomeViewModel.getPill());
                setAnimationBird();
                // Show the protection reminder if one is pending.
                int remaining = ProtectionReminderHelper.getProtectionReminderRemainingDays(mContext);
                // A negative remaining count means no protection reminder is pending.
                if (remaining >= 0) {
                    showProtectionReminder(remaining);
                }
            }
        };
    }

    /**
     * Reads the platform status bar dimension, returning 0 when the platform has no such resource.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int statusBarHeightId = mFragment.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = mFragment.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        return statusBarHeight;
    }

    /********************************************************************
     * Private methods
     *******************************************************************/

    private void setAnimationBird() {

        // Finds today's position in the whole blister and maps it to a position in the shown image
        // list, then reapplies that image's drawable before asking for a redraw.
        Date todayDate = new Date();
        Pill todayPill = mBlisterManager.getPillAtDate(todayDate);
        int index = mBlisterManager.getBlister().getPillList().indexOf(todayPill);

        // Get the position of the 28, 7 block.
        if (mBlisterManager.getBlister().getBlisterType().equals(BlisterType.PR_BLISTER_TYPE_84_7)) {
            int blockNumber = mBlisterManager.getSharedPreferences().getInt(mContext.getString(R.string.current_blister_of_847_pref), 1);
            // Block 2 uses index mod 28, every other block mod 56. Example: index 30 in block 2
            // gives image 2; index 60 in block 3 gives image 4; index 10 in block 1 stays 10.
            index = (blockNumber == 2) ? index % 28 : index % 56;
        }

        ImageView imgDay = mListImgDay.get(index);
        imgDay.setImageDrawable(imgDay.getDrawable());

        // Refresh UI.
        if (mCallback != null) {
            mCallback.onBlisterChange();
        }
    }

    /**
     * Checks the pill after the given one: EMPTY means the active run ends here, so the stop
     * dialog is offered; no next pill means the blister is finished, so the rating prompt may
     * appear; any other state does nothing.
     */
    private void showDialogOnLastPill(Pill pill) {
        int pillIndex = mBlisterManager.getBlister().getPillList().indexOf(pill);
        // See if today pill is the last pill of the period.
        Pill pillTmr = mBlisterManager.getPillAtIndex(pillIndex + 1);
        if (pillTmr != null && pillTmr.getPillState() == PillState.PILL_STATE_EMPTY) {
            // Show "Do you want to stop ...?" caution dialog
            Message stopMessage = MessageFactory.makeLastPill(mContext);
            MessageDialog messageDialog = (MessageDialog) mMessageDialog.clone();
            messageDialog.setMessage(stopMessage);
            messageDialog.setCallback(new OnLastPillItemClick(messageDialog));
            messageDialog.show(mFragment.getChildFragmentManager(), MessageDialog.TAG_NAME);
        } else if (pillTmr == null) {
            setupRateDialog();
        }
    }

    /**
     * Popup the dialog if user has never rated the app or if more than 90 days have passed since the last rating.
     * Sets the shared preference for last rated date.
     */
    private void setupRateDialog() {

        Locale currentLocale = LocaleHelper.getDeviceLocale(mContext);
        SimpleDateFormat todaySimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", currentLocale);
        Calendar cal = Calendar.getInstance();
        String todayDateStr = todaySimpleDateFormat.format(cal.getTime());
        String lastRatedDateStr =
                mBlisterManager.getSharedPreferences().getString(mContext.getString(R.string.last_rating_date_pref), "");

        // An empty stored value means no rating date was ever saved, so the prompt shows and today
        // becomes the stored date.
        if (lastRatedDateStr.isEmpty()) {
            // Pop up the dialog if the app has never been rated.
            showRateAppFallbackDialog();
            mBlisterManager.getSharedPreferences().edit().putString(mContext.getString(R.string.last_rating_date_pref), todayDateStr).apply();
        } else {
            // Popup the dialog if more than 90 days have passed since the last rating.
            long timeSinceDialogLastPopup = getDateDiff(todaySimpleDateFormat, lastRatedDateStr, todayDateStr);

            if (timeSinceDialogLastPopup >= 90) {
                showRateAppFallbackDialog();
                mBlisterManager.getSharedPreferences().edit().putString(mContext.getString(R.string.last_rating_date_pref), todayDateStr).apply();
            }
        }
    }

    /**
     * Gets the time duration in days between two dates.
     *
     * @param format  the simple date format to use.
     * @param oldDate oldDate
     * @param newDate newDate
     * @return the duration in days between the two dates.
     */
    private long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shows the rating dialog; rateUsItemClick handles the answer.
     */
    private void showRateAppFallbackDialog() {
        Message message = MessageFactory.rateUs(mContext);
        MessageDialog messageDialog = (MessageDialog) mMessageDialog.clone();
        messageDialog.setMessage(message);
        messageDialog.setCallback(new rateUsItemClick(messageDialog));
        messageDialog.show(mFragment.getChildFragmentManager(), MessageDialog.TAG_NAME);
    }

    /**
     * After the warning is dismissed, OnWarningItemClick runs the last-pill check for the
     * forgotten pill's index.
     */
    private void showWarning(int forgetPillIndex) {
        Message warningMessage = MessageFactory.makeWarning(mContext);
        MessageDialog messageDialog = (MessageDialog) mMessageDialog.clone();
        messageDialog.setMessage(warningMessage);
        messageDialog.setCallback(new OnWarningItemClick(messageDialog, forgetPillIndex));
        messageDialog.show(mFragment.getChildFragmentManager(), MessageDialog.TAG_NAME);
    }

    /**
     * Picks the plural message when this blister has more than one missed pill, else the single
     * one; a missing blister counts as zero missed. Any button just dismisses the dialog.
     */
    private void showProtectionReminder(int finalRemaining) {
        Message message;
        int numberBlisterMissed = 0;
        // Get the number of pill missed in this blister
        if (mBlisterManager.getBlister() != null) {
            numberBlisterMissed = mBlisterManager.getBlister().getNumberOfMissedPill();
        }
        if (numberBlisterMissed > 1) {
            message = MessageFactory.makeMissedMultiplePillsNotProtectedXDays(mContext, finalRemaining);
        } else {
            message = MessageFactory.makeMissedPillNotProtectedXDays(mContext, finalRemaining);
        }

        MessageDialog messageDialog = (MessageDialog) mMessageDialog.clone();
        messageDialog.setMessage(message);
        messageDialog.setCallback(which -> {
            messageDialog.dismiss();
        });
        messageDialog.show(mFragment.getChildFragmentManager(), MessageDialog.TAG_NAME);
    }

    private void setProtectionReminderIfMoreThanTwoPillsForgotten() {

    }

    /**
     * Detaches every day listener; called before a new blister is created so old listeners holding
     * indexes into the replaced blister stop acting.
     */
    private void disableClickAllItem() {
        if (mListImgDay != null && mListImgDay.size() > 0) {
            for (int i = 0; i < mListImgDay.size(); i++) {
                mListImgDay.get(i).setOnClickListener(null);
            }
        }
    }

    /********************************************************************
     * Inner classes
     *******************************************************************/

    private class OnImageClickListener implements View.OnClickListener {

        /**
         * Cloned at construction and reused for the on-time branch; the late branch replaces it
         * with a fresh clone.
         */
        private MessageDialog dialog;
        /**
         * Absolute pill index in the whole blister, block offset included.
         */
        private int index;

        public OnImageClickListener(int index) {
            this.index = index;
            dialog = (MessageDialog) mMessageDialog.clone();
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while a tagged dialog is showing or if the current time is not
            // after the blister start date.
            Calendar today = Calendar.getInstance();
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(mBlisterManager.getBlister().getStartDate());

            if (mFragment.getChildFragmentManager().findFragmentByTag(MessageDialog.TAG_NAME) != null) {
                return;
            }

            if (!today.after(startTime)) {
                return;
            }

            Pill todayPill = mBlisterManager.getPillAtDateWithZeroTime(Calendar.getInstance().getTime());

            // When the pill is past the missed-pill threshold, the running-late dialog targets
            // HomeViewModel's pill index rather than the tapped day.
            if (mHomeViewModel.getLateHours() >= mHomeViewModel.getMissedPill()) {
                if (mFragment.getChildFragmentManager().findFragmentByTag(MessageDialog.TAG_NAME) == null) {
                    Message runningLateMessage = MessageFactory.makeRunningLate(mContext);
                    dialog = (MessageDialog) mMessageDialog.clone();
                    dialog.setMessage(runningLateMessage);
                    dialog.setCallback(new OnRunningLateItemClick(dialog, mHomeViewModel.getPillIndex()));
                }
            } else {
                // Tapping today's own day offers to re-choose its state; tapping any other
                // tappable day treats it as running late for that day.
                if (index == mBlisterManager.getBlister().getPillList().indexOf(todayPill)) {
                    Message rechooseMessage = MessageFactory.makeRechoosePill(mContext, todayPill.getPillState());
                    dialog.setMessage(rechooseMessage);
                    dialog.setCallback(new onRechooseItemClick(dialog, index));
                } else {
                    Message runningLateMessage = MessageFactory.makeRunningLate(mContext);
                    dialog.setMessage(runningLateMessage);
                    dialog.setCallback(new OnRunningLateItemClick(dialog, index));
                }
            }
            dialog.show(mFragment.getChildFragmentManager(), MessageDialog.TAG_NAME);
        }
    }

    /**
     * Handles the running-late answer for one pill index: item 0 records it taken, item 1 records
     * it forgotten, and any other item changes nothing before the common steps at the end.
     */
    private class OnRunningLateItemClick implements MessageDialog.Callback {

        private MessageDialog dialog;
        private int index;

        public OnRunningLateItemClick(MessageDialog dialog, int index) {
            this.dialog = dialog;
            this.index = index;
        }

        @Override
        public void onMessageItemClick(int item) {
            switch (item) {
                case 0:
                    // Taken path: the state is saved for the pill's date, then the last-pill check
                    // uses HomeViewModel's current pill rather than this index.
                    mBlisterManager.getPillAtIndex(index).setStateTaken();
                    // Save to database.
                    Date date = mBlisterManager.getDateOfPill(mBlisterManager.getPillAtIndex(index));
                    if (date != null) {
                        PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(date.getTime()));
                        prCalendarDate.setPillState(mBlisterManager.getPillAtIndex(index).getPillState());
                        mCalendarDao.doCreateOrUpdate(prCalendarDate);
                        BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                    }
                    // See if today pill is the last pill of the period.
                    showDialogOnLastPill(mHomeViewModel.getPill());
                    // Set Bird animation.
                    setAnimationBird();
                    break;
                case 1:
                    // Forgot path: after saving, the warning dialog is shown, and its dismissal
                    // runs the last-pill check for this index.
                    mBlisterManager.getPillAtIndex(index).setStateForgot();
                    // Save to database.
                    date = mBlisterManager.getDateOfPill(mBlisterManager.getPillAtIndex(index));
                    if (date != null) {
                        PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(date.getTime()));
                        prCalendarDate.setPillState(mBlisterManager.getPillAtIndex(index).getPillState());
                        mCalendarDao.doCreateOrUpdate(prCalendarDate);
                        BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                    }
                    setProtectionReminderIfMoreThanTwoPillsForgotten();
                    showWarning(index);
                    // Refresh UI.
                    if (mCallback != null) {
                        mCallback.onBlisterChange();
                    }
                    break;
                default:
                    break;
            }
            // Recalculate protection reminders.
            ProtectionReminderHelper.recalculateReminder(mContext, mBlisterManager);
            dialog.dismiss();
        }
    }

    /**
     * Same flow as the running-late handler, except the taken path runs the last-pill check on the
     * pill at the current date and time.
     */
    private class onRechooseItemClick implements MessageDialog.Callback {

        private MessageDialog dialog;
        private int index;

        public onRechooseItemClick(MessageDialog dialog, int index) {
            this.dialog = dialog;
            this.index = index;
        }

        @Override
        public void onMessageItemClick(int item) {
            switch (item) {
                case 0:
                    mBlisterManager.getPillAtIndex(index).setStateTaken();
                    // Save to database.
                    Date takenDate = mBlisterManager.getDateOfPill(mBlisterManager.getPillAtIndex(index));
                    if (takenDate != null) {
                        PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(takenDate.getTime()));
                        prCalendarDate.setPillState(mBlisterManager.getPillAtIndex(index).getPillState());
                        mCalendarDao.doCreateOrUpdate(prCalendarDate);
                        BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                    }
                    // See if today pill is the last pill of the period.
                    Pill todayPill = mBlisterManager.getPillAtDate(Calendar.getInstance().getTime());
                    showDialogOnLastPill(todayPill);
                    // Set Bird animation.
                    setAnimationBird();
                    break;
                case 1:
                    // Set the new state.
                    mBlisterManager.getPillAtIndex(index).setStateForgot();
                    // Save to database.
                    Date forgetDate = mBlisterManager.getDateOfPill(mBlisterManager.getPillAtIndex(index));
                    if (forgetDate != null) {
                        PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(forgetDate.getTime()));
                        prCalendarDate.setPillState(mBlisterManager.getPillAtIndex(index).getPillState());
                        mCalendarDao.doCreateOrUpdate(prCalendarDate);
                        BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
                    }
                    setProtectionReminderIfMoreThanTwoPillsForgotten();
                    showWarning(index);
                    // Refresh UI.
                    if (mCallback != null) {
                        mCallback.onBlisterChange();
                    }
                    break;
                default:
                    break;
            }
            // Recalculate protection reminders.
            ProtectionReminderHelper.recalculateReminder(mContext, mBlisterManager);
            dialog.dismiss();
        }
    }

    /**
     * Answers the last-pill dialog: item 0 keeps the blister and only considers the rating prompt;
     * item 1 ends the run and starts a new blister from tomorrow.
     */
    private class OnLastPillItemClick implements MessageDialog.Callback {

        private MessageDialog dialog;

        public OnLastPillItemClick(MessageDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onMessageItemClick(int item) {
            switch (item) {
                case 0:
                    setupRateDialog();
                    break;
                case 1:
                    Calendar cal = Calendar.getInstance();
                    // Tomorrow's date is both the point from which stored pill states are cleared
                    // and the start date of the new blister.
                    cal.add(Calendar.DATE, 1);
                    // Clear status for the pills from tomorrow onwards.
                    try {
                        // A failure to clear is logged and the new blister is still created.
                        mCalendarDao.clearStatusPillFromDate(cal.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    disableClickAllItem();
                    // Update UI
                    mBlisterManager.createBlister(cal);
                    setupRateDialog();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Answers the stop-pause dialog: item 0 clears stored pill states from today on and starts a
     * new blister from today; other items only dismiss.
     */
    private class OnStopPauseItemClick implements MessageDialog.Callback {

        private MessageDialog dialog;

        public OnStopPauseItemClick(MessageDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onMessageItemClick(int item) {
            switch (item) {
                case 0:
                    Calendar cal = Calendar.getInstance();
                    // Clear status for the pills from today onwards.
                    try {
                        mCalendarDao.clearStatusPillFromDate(cal.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    disableClickAllItem();
                    // Update UI
                    mBlisterManager.createBlister(cal);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Any answer dismisses the warning and then checks whether the forgotten pill was the last one
     * of the run.
     */
    private class OnWarningItemClick implements MessageDialog.Callback {

        private MessageDialog dialog;
        private int mIndex;

        public OnWarningItemClick(MessageDialog dialog, int index) {
            this.dialog = dialog;
            this.mIndex = index;
        }

        @Override
        public void onMessageItemClick(int item) {
            dialog.dismiss();
            showDialogOnLastPill(mBlisterManager.getPillAtIndex(mIndex));
        }
    }

    /**
     * Item 0 opens the app's store page, first through the store app's URI scheme and, if no
     * activity can handle it, through the web page; every answer dismisses the dialog.
     */
    private class rateUsItemClick implements MessageDialog.Callback {

        private MessageDialog dialog;

        public rateUsItemClick(MessageDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onMessageItemClick(int item) {
            switch (item) {
                case 0:
                    final String appPackageName = "com.bayer.ph.qlairaApp";
                    try {
                        mFragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        mFragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    default:
                        break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Receives the dialog chain's outcome; each state change is saved to the calendar, broadcast
     * and followed by a redraw.
     */
    private class DialogChainCallback implements DialogChain.DialogChainCallback {

        @Override
        public void onPillTakenInTime(int pillIndex) {
            // The pill at the given index is marked taken, while the saved state and date come
            // from HomeViewModel's current pill.
            mBlisterManager.getPillAtIndex(pillIndex).setStateTaken();

            Date takenDate = mBlisterManager.getDateOfPill(mHomeViewModel.getPill());
            if (takenDate != null) {
                PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(takenDate.getTime()));
                prCalendarDate.setPillState(mHomeViewModel.getPill().getPillState());
                mCalendarDao.doCreateOrUpdate(prCalendarDate);

                BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
            }

            if (mCallback != null) {
                mCallback.onBlisterChange();
            }
        }

        @Override
        public void onPillPillMissed(int pillIndex) {
            // Unlike the taken path, both the date and the saved state come from the pill at the
            // given index.
            mBlisterManager.getPillAtIndex(pillIndex).setStateForgot();

            Date forgetDate = mBlisterManager.getDateOfPill(mBlisterManager.getPillAtIndex(pillIndex));
            if (forgetDate != null) {
                PRCalendarDate prCalendarDate = mCalendarDao.doQueryForDate(PRCalendarDate.getStandardDate(forgetDate.getTime()));
                prCalendarDate.setPillState(mBlisterManager.getPillAtIndex(pillIndex).getPillState());
                mCalendarDao.doCreateOrUpdate(prCalendarDate);

                BroadcastUtils.sendBroadCast(mFragment.requireActivity(), "bayer.pillreminder.DATABASE_CHANGED_DACH");
            }

            setProtectionReminderIfMoreThanTwoPillsForgotten();

            if (mCallback != null) {
                mCallback.onBlisterChange();
            }
        }

        @Override
        public void onSetProtectionReminder(int daysToSet, boolean isNotRelevantMonth) {
            // Delegates scheduling of the reminder to ProtectionReminderHelper with the chain's
            // day count and month flag.
            ProtectionReminderHelper.setProtectionReminder(mContext, daysToSet, isNotRelevantMonth);
        }

        @Override
        public void onStartNewBlister() {
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());
            // Starts a new blister dated today and asks the fragment to redraw.
            mBlisterManager.createBlister(today, false, true);
            if (mCallback != null) {
                mCallback.onBlisterChange();
            }
        }

        @Override
        public void onChainFinished() {
            // Runs once the chain ends; a negative remaining count means no reminder is pending
            // and nothing is shown.
            int finalRemaining = ProtectionReminderHelper.getProtectionReminderRemainingDays(mContext);
            if (finalRemaining >= 0) {
                showProtectionReminder(finalRemaining);
            }
        }
    }

}
