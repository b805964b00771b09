package bayer.pillreminder.calendar.untils;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a plain message with an OK button, e.g. when a menstruation start or end date can not be
 * moved to the chosen day.
 */
public class AlertDFragment {

    private final Context mContext;

    /**
     * @param context an activity context, so the dialog can be shown on its window
     */
    public AlertDFragment(Context context) {
        mContext = context;
    }

    /**
     * Builds and shows the alert with the given message.
     */
    public Dialog onCreateDialog(String message) {
        return new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
