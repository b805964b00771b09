/*
 * Shows a form where the user types a problem description and sends it as an email through
 * whichever app handles a send intent. Tapping send with an empty field shows an error dialog;
 * otherwise a confirm dialog appears. Its OK button builds a message body from the app name, a
 * version string, the Android release, the device maker and model, and the typed text, then opens
 * an app chooser.
 */
package bayer.pillreminder.settings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.databinding.FragmentReportBugBinding;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class ReportBugFragment extends BaseFragment {

    /**
     * Held in a field because the confirm dialog's OK handler reads the typed text from it after
     * onCreateView has returned.
     */
    FragmentReportBugBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_bug, container, false);
        // Returning true consumes every touch on the root, so taps on blank areas do not pass
        // through to views behind this fragment.
        binding.getRoot().setOnTouchListener(((v, event) -> true));
        View view = binding.getRoot();
        SettingsComponent settingsComponent = SettingsFragment.getComponent(getActivity());
        settingsComponent.inject(this);
        binding.llBack.setOnClickListener(view1 -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        binding.sendButton.setOnClickListener(view1 -> {
            // Only an exactly empty string counts as empty; text made only of spaces goes on to
            // the confirm dialog.
            if (binding.edtError.getText().toString().isEmpty()) {
                errorDialog();
            } else {
                showConfirmDialog();
            }

        });
        return binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(getContext(), "Report a bug Setting");
    }

    public void errorDialog() {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.report_a_bug_pref_title);
        alertDialogBuilder.setMessage(R.string.report_a_bug_error_message);
        alertDialogBuilder.setPositiveButton(R.string.ok_button, (di, i) -> di.dismiss());
        alertDialogBuilder.show();
    }

    private void showConfirmDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.report_a_bug_pref_title).setMessage(R.string.send_report_dialog_description).setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // Eleven placeholders: the first takes an already joined "name : value" line, the
                // rest take five label/value pairs, giving lines like "label : value" for version,
                // Android release, maker, model and message. The version value is the literal in
                // the argument list, not read from the installed package, and the model line has
                // two spaces before its colon.
                String mailTemplate = String.format("%s\n%s : %s\n%s : %s\n%s : %s\n%s  : %s\n%s : %s",
                        String.format("%s : %s", getContext().getResources().getString(R.string.application_name), getContext().getResources().getString(R.string.app_name)),
                        getContext().getResources().getString(R.string.application_version), "3.3.0",
                        getContext().getResources().getString(R.string.android_version), Build.VERSION.RELEASE,
                        getContext().getResources().getString(R.string.device), Build.MANUFACTURER,
                        getContext().getResources().getString(R.string.model), Build.MODEL,
                        getContext().getResources().getString(R.string.message), binding.edtError.getText().toString()
                );
                Intent email = new Intent(Intent.ACTION_SEND);

                // The message/rfc822 type steers the chooser toward email-capable apps.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getContext().getResources().getString(R.string.report_a_bug_email_id)});
                email.putExtra(Intent.EXTRA_SUBJECT, getContext().getResources().getString(R.string.error_reporting) + " - " + getContext().getResources().getString(R.string.app_name));
                email.putExtra(Intent.EXTRA_TEXT, mailTemplate);

                try {
                    // If no app can take the intent, the ActivityNotFoundException is caught and a
                    // short toast is shown instead of crashing.
                    startActivity(Intent.createChooser(email, " "));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        android.app.AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

}
