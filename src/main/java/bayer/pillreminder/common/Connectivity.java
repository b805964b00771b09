package bayer.pillreminder.common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bayer.ph.qlairaApp.R;

/**
 * Messages about the network connection.
 */
public class Connectivity {

    /**
     * Tells the user that the action needs a network connection. The context must be an activity
     * with an AppCompat theme.
     */
    public static void networkError(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.network_error_title)
                .setMessage(R.string.network_error_message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
