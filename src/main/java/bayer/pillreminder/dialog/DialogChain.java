/*
 * Walks the user through a series of missed-pill dialogs, chosen by where the missed day falls in
 * the blister. startDialogChain picks one of five first questions, and each answer shows a
 * follow-up built by MessageFactory. Every dialog is a clone of one template MessageDialog and is
 * shown in the same child FragmentManager. Choices are reported to a DialogChainCallback, and
 * onChainFinished comes only from the closing text dialogs.
 */
package bayer.pillreminder.dialog;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.bayer.ph.qlairaApp.R;

/**
 * Holds no per-run state beyond its constructor arguments, so one instance can start a chain more
 * than once.
 */
public class DialogChain {

    private static final String TAG = "DialogChain";

    public interface DialogChainCallback {

        void onPillTakenInTime(int pillIndex);

        void onPillPillMissed(int pillIndex);

        void onSetProtectionReminder(int daysRemaining, boolean active);

        void onStartNewBlister();

        void onChainFinished();
    }

    /**
     * Template that is never shown itself. Each step clones it, then sets its own message and
     * callback, so steps do not share listeners.
     */
    private MessageDialog messageDialog;
    private FragmentManager childFragmentManager;
    private Context context;
    /**
     * Receives the decisions taken along the chain: pill taken or missed, protection-reminder
     * length, new blister, and the end of the chain.
     */
    private DialogChainCallback dialogChainCallback;

    public DialogChain(Context context, MessageDialog messageDialog, FragmentManager
            childFragmentManager, DialogChainCallback callback) {

        this.context = context;
        this.messageDialog = messageDialog;
        this.childFragmentManager = childFragmentManager;
        this.dialogChainCallback = callback;
    }

    /**
     * dayIndex picks a chain and the matching missed_pill_intervals headline: 0–8 (days 1–9) uses
     * entry 0, 9–16 entry 1, 17–23 entry 2, 24–25 entry 3, and 26 or more entry 4 (placebo
     * message). The array needs at least five entries.
     */
    public void startDialogChain(final int dayIndex) {

        Log.d(TAG, "Start dialog chain at day " + dayIndex);

        // Read once when the chain starts and passed down unchanged to the "taken in time" and "no
        // protection needed" endings.
        final int protectionReminderRemainingDays = ProtectionReminderHelper.getProtectionReminderRemainingDays(context);

        if (dayIndex < 9) start19Chain(dayIndex, protectionReminderRemainingDays);
        else if (dayIndex < 17) start1017Chain(dayIndex, protectionReminderRemainingDays);
        else if (dayIndex < 24) start1824Chain(dayIndex, protectionReminderRemainingDays);
        else if (dayIndex < 26) start2526Chain(dayIndex, protectionReminderRemainingDays);
        else start2728Chain(dayIndex, protectionReminderRemainingDays);
    }

    /**
     * Days 1–9. Missed (item 0) goes on to the question about unprotected sex, and taken (item 1)
     * ends with the take-pill message. Item indices other than 0 and 1 only close the dialog.
     */
    private void start19Chain(int dayIndex, int protectionReminderRemainingDays) {

        final String daysHeadline = context.getResources().getStringArray(R.array.missed_pill_intervals)[0];

        Message selectionMessage = MessageFactory.makeMissedPill(context, daysHeadline);
        final MessageDialog dialog = (MessageDialog) messageDialog.clone();
        dialog.setMessage(selectionMessage);
        dialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {

                    case 0:
                        dialogChainCallback.onPillPillMissed(dayIndex);
                        showSexWithoutProtectionDialog(daysHeadline);
                        break;

                    case 1:
                        dialogChainCallback.onPillTakenInTime(dayIndex);
                        showTakePillAndDoneDialog(daysHeadline, protectionReminderRemainingDays);
                        break;
                }
                // The current dialog is dismissed after the next one has been shown, so there is
                // no moment without a dialog on screen.
                dialog.dismiss();
            }
        });
        dialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * Days 10–17. A missed pill sets a 9-day reminder with active=false and ends with the
     * take-tablet-and-protect message.
     */
    private void start1017Chain(int dayIndex, int protectionReminderRemainingDays) {

        final String daysHeadline = context.getResources().getStringArray(R.array.missed_pill_intervals)[1];

        Message selectionMessage = MessageFactory.makeMissedPill(context, daysHeadline);
        final MessageDialog dialog = (MessageDialog) messageDialog.clone();
        dialog.setMessage(selectionMessage);
        dialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {

                    case 0:
                        dialogChainCallback.onPillPillMissed(dayIndex);
                        dialogChainCallback.onSetProtectionReminder(9, false);
                        showTakeTabletAndProtectDialog(daysHeadline);
                        break;

                    case 1:
                        dialogChainCallback.onPillTakenInTime(dayIndex);
                        showTakePillAndDoneDialog(daysHeadline, protectionReminderRemainingDays);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * Days 18–24. A missed pill sets a reminder of 9 + (28 - dayIndex) days and then offers the
     * A/B choice.
     */
    private void start1824Chain(int dayIndex, int protectionReminderRemainingDays) {

        final String daysHeadline = context.getResources().getStringArray(R.array.missed_pill_intervals)[2];

        Message selectionMessage = MessageFactory.makeMissedPill(context, daysHeadline);
        final MessageDialog dialog = (MessageDialog) messageDialog.clone();
        dialog.setMessage(selectionMessage);
        dialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {

                    case 0:
                        dialogChainCallback.onPillPillMissed(dayIndex);
                        // Counts the days left in the 28-day blister plus 9. For example, dayIndex
                        // 17 gives 9 + 11 = 20, and dayIndex 23 gives 9 + 5 = 14.
                        dialogChainCallback.onSetProtectionReminder(9 + (28 - dayIndex), false);
                        showChooseABDialog(daysHeadline, dayIndex);
                        break;

                    case 1:
                        dialogChainCallback.onPillTakenInTime(dayIndex);
                        showTakePillAndDoneDialog(daysHeadline, protectionReminderRemainingDays);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * Days 25–26. A missed pill sets no new reminder and ends with the no-protection message,
     * which uses the remaining days read at the start.
     */
    private void start2526Chain(int dayIndex, int protectionReminderRemainingDays) {

        final String daysHeadline = context.getResources().getStringArray(R.array.missed_pill_intervals)[3];

        Message selectionMessage = MessageFactory.makeMissedPill(context, daysHeadline);
        final MessageDialog dialog = (MessageDialog) messageDialog.clone();
        dialog.setMessage(selectionMessage);
        dialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {

                    case 0:
                        dialogChainCallback.onPillPillMissed(dayIndex);
                        showTakeAndDontProtectDialog(daysHeadline, protectionReminderRemainingDays);
                        break;

                    case 1:
                        dialogChainCallback.onPillTakenInTime(dayIndex);
                        showTakePillAndDoneDialog(daysHeadline, protectionReminderRemainingDays);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * Day 27 onward, the placebo range. The first question comes from makeMissedPlacebo instead of
     * makeMissedPill.
     */
    private void start2728Chain(int dayIndex, int protectionReminderRemainingDays) {

        final String daysHeadline = context.getResources().getStringArray(R.array.missed_pill_intervals)[4];

        Message selectionMessage = MessageFactory.makeMissedPlacebo(context, daysHeadline);
        final MessageDialog dialog = (MessageDialog) messageDialog.clone();
        dialog.setMessage(selectionMessage);
        dialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {

                    case 0:
                        dialogChainCallback.onPillPillMissed(dayIndex);
                        showPlaceboMissedDialog(daysHeadline);
                        break;

                    case 1:
                        dialogChainCallback.onPillTakenInTime(dayIndex);
                        showTakePillAndDoneDialog(daysHeadline, protectionReminderRemainingDays);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * Ends the placebo path. Any item index closes the dialog and finishes the chain.
     */
    private void showPlaceboMissedDialog(String daysHeadline) {

        Message noMissedPillMessage = MessageFactory.makeMissedPillNoProtectionHint(context, daysHeadline);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setMessage(noMissedPillMessage);
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);

    }

    /**
     * Item 0 leads to the contact-your-doctor message without setting a reminder. Item 1 sets a
     * 9-day inactive reminder and shows the no-sex-and-protect message.
     */
    private void showSexWithoutProtectionDialog(String daysHeadline) {

        Message selectionMessage = MessageFactory.makeTakePillHadSexAndProtect(context, daysHeadline);
        final MessageDialog selectionDialog = (MessageDialog) messageDialog.clone();
        selectionDialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {
                    case 0:
                        showContactYourDoctorDialog(daysHeadline);
                        break;
                    case 1:
                        dialogChainCallback.onSetProtectionReminder(9, false);
                        showTakeTabletNoSexAndProtectDialog(daysHeadline);
                        break;
                }

                selectionDialog.dismiss();
            }
        });
        selectionDialog.setMessage(selectionMessage);
        selectionDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * dayIndex is the same one that set the first reminder in start1824Chain, so option B repeats
     * that length.
     */
    private void showChooseABDialog(String daysHeadline, final int dayIndex) {

        Message selectionMessage = MessageFactory.makeMissedPillChooseOption1824(context, daysHeadline);
        final MessageDialog selectionDialog = (MessageDialog) messageDialog.clone();
        selectionDialog.setCallback(new MessageDialog.Callback() {
            @Override
            public void onMessageItemClick(int messageItemIndex) {

                switch (messageItemIndex) {

                    // Option A starts a new blister and is the only path that passes active=true,
                    // always with 9 days.
                    case 0:
                        dialogChainCallback.onStartNewBlister();
                        dialogChainCallback.onSetProtectionReminder(9, true);
                        showTakePillAndProtectXDaysDialog(9);
                        break;
                    case 1:
                        // Option B keeps the current blister. For example, dayIndex 20 gives 9 + 8
                        // = 17 days, and the same number is both stored and shown.
                        dialogChainCallback.onSetProtectionReminder(9 + (28 - dayIndex), false);
                        showTakePillAndProtectXDaysDialog(9 + (28 - dayIndex));
                        break;
                }

                selectionDialog.dismiss();
            }
        });
        selectionDialog.setMessage(selectionMessage);
        selectionDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * A shared ending for every "taken in time" answer. days is the remaining reminder length read
     * when the chain started.
     */
    private void showTakePillAndDoneDialog(String daysHeadline, int days) {

        Message noMissedPillMessage = MessageFactory.makeNoMissedPill(context, daysHeadline, days);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setMessage(noMissedPillMessage);
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    private void showTakeTabletNoSexAndProtectDialog(String daysHeadline) {

        Message noSexLastDaysMessage = MessageFactory.makeTakePillNoSexAndProtect(context, daysHeadline);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.setMessage(noSexLastDaysMessage);
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    private void showTakeTabletAndProtectDialog(String daysHeadline) {

        Message infoWithProtectionMessage = MessageFactory.makeTakePillAndProtect(context, daysHeadline);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.setMessage(infoWithProtectionMessage);
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    private void showContactYourDoctorDialog(String daysHeadline) {

        Message pregnancyMessage = MessageFactory.makePregnancyChance(context, daysHeadline);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.setMessage(pregnancyMessage);
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * The days value is shown to the user and matches the value just passed to
     * onSetProtectionReminder.
     */
    private void showTakePillAndProtectXDaysDialog(int days) {

        Message noMissedPillProtectXDaysMessage = MessageFactory.makeMissedPillNotProtectedXDays(context, days);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.setMessage(noMissedPillProtectXDaysMessage);
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }

    /**
     * Used only from the days 25–26 chain. The day count comes from the remaining
     * protection-reminder days, not from dayIndex.
     */
    private void showTakeAndDontProtectDialog(String daysHeadline, int days) {

        Message noMissedPillNoProtectionMessage = MessageFactory.makeNoProtectionNeeded(context, daysHeadline, days);
        final MessageDialog textDialog = (MessageDialog) messageDialog.clone();
        textDialog.setCallback(messageItemIndex -> {
            textDialog.dismiss();
            dialogChainCallback.onChainFinished();
        });
        textDialog.setMessage(noMissedPillNoProtectionMessage);
        textDialog.show(childFragmentManager, MessageDialog.TAG_NAME);
    }
}
