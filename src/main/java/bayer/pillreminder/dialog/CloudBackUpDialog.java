/*
 * Asks once whether the user wants cloud backup. The host activity is taken as an
 * OnBackUpSelectedListener and is told only when the user answers yes. Either answer stores a true
 * flag under cloud_backup_hint_status_pref in the protected-apps preferences before the dialog
 * closes.
 */
package bayer.pillreminder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bayer.ph.qlairaApp.R;

public class CloudBackUpDialog extends DialogFragment {

    public static final String EXTRA_INTENT = "EXTRA_INTENT";
    private OnBackUpSelectedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The host activity must implement OnBackUpSelectedListener; otherwise this cast throws
        // ClassCastException when the dialog is created.
        listener = (OnBackUpSelectedListener) getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getDialogView(getActivity().getLayoutInflater()))
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    // The shown-flag is written before the listener runs, so it is already
                    // recorded while the listener handles the backup request.
                    updateStatus();
                    listener.onBackUpSelected();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, id) -> {
                    // No also records the flag, so declining counts as answered just like
                    // accepting.
                    updateStatus();
                    dialog.dismiss();
                });

        return builder.create();
    }

    /**
     * Writes only the value true into the same preferences file the auto-start dialog uses, under
     * a separate key.
     */
    private void updateStatus() {
        final SharedPreferences shownCloudBackUpDialogPref = getContext()
                .getSharedPreferences(getActivity().getString(R.string.protected_apps_pref),
                        Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = shownCloudBackUpDialogPref.edit();
        editor.putBoolean(getActivity().getString(R.string.cloud_backup_hint_status_pref), true);
        editor.apply();
    }

    private View getDialogView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_cloud_backup, null);

        return view;
    }


    /**
     * Implemented by the host activity; called only from the Yes button.
     */
    public interface OnBackUpSelectedListener {
        void onBackUpSelected();
    }

}
