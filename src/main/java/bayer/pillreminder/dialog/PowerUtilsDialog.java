/*
 * Shows an alert dialog whose custom view has a title made from two string resources and a
 * checkbox. OK starts the Intent that the caller passed as the EXTRA_INTENT parcelable argument,
 * and Cancel only cancels the dialog. After either button, CloudBackUpDialog is shown unless the
 * cloud_backup_hint_status_pref flag or the onboarding_launch flag in the protected-apps
 * preferences is true. Toggling the checkbox writes its state to another key in the same
 * preferences file at once.
 */
package bayer.pillreminder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bayer.ph.qlairaApp.R;

public class PowerUtilsDialog extends DialogFragment {

    /**
     * The key under which the caller must store the Intent in the fragment arguments.
     * onCreateDialog reads the arguments without a null check, so they must be set before the
     * dialog is shown.
     */
    public static final String EXTRA_INTENT = "EXTRA_INTENT";

    public PowerUtilsDialog() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the private preferences file named by the protected_apps_pref resource, the same
        // file that getDialogView writes to.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getActivity().getString(R.string.protected_apps_pref), Context.MODE_PRIVATE);

        Intent intentSettings = getArguments().getParcelable(EXTRA_INTENT);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getDialogView(getActivity().getLayoutInflater()))
                .setPositiveButton(R.string.ok_button, (dialog, id) -> {
                    // The Intent is started before the dismiss and the follow-up dialog; both
                    // buttons then apply the same flag check.
                    getActivity().startActivity(intentSettings);
                    dialog.dismiss();
                    // Both flags default to false when absent, so the backup dialog appears until
                    // either one is stored as true.
                    if (!sharedPreferences.getBoolean(getActivity().getString(R.string.cloud_backup_hint_status_pref), false)
                            && !sharedPreferences.getBoolean(getActivity().getString(R.string.onboarding_launch), false))
                        callCloudBackUpDialog(getActivity());
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    dialog.cancel();
                    if (!sharedPreferences.getBoolean(getActivity().getString(R.string.cloud_backup_hint_status_pref), false)
                            && !sharedPreferences.getBoolean(getActivity().getString(R.string.onboarding_launch), false))
                        callCloudBackUpDialog(getActivity());
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    private static void callCloudBackUpDialog(FragmentActivity activity){
        // Shows the follow-up dialog through the activity's fragment manager, using an empty tag.
        new CloudBackUpDialog().show(activity.getSupportFragmentManager(), "");
    }

    private View getDialogView(LayoutInflater inflater){
        // The view is inflated with a null parent because AlertDialog attaches it itself through
        // setView.
        View view =inflater.inflate(R.layout.dialog_power_utils, null);
        TextView textView = view.findViewById(R.id.titleTV);
        textView.setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.protected_app_permission_header));

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getActivity().getString(R.string.protected_apps_pref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        AppCompatCheckBox dontShowAgain = view.findViewById(R.id.dontShowAgain);

        // Each toggle stores isChecked under skip_app_list_message_pref and commits asynchronously
        // with apply. This class never reads that key itself.
        dontShowAgain.setOnCheckedChangeListener((buttonView, isChecked) ->{
            editor.putBoolean(getActivity().getString(R.string.skip_app_list_message_pref),isChecked);
            editor.apply();

        } );
        return view;
    }
}
