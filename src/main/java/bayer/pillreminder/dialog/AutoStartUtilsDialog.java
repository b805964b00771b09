/*
 * Shows a confirmation dialog about letting the app auto-start. OK launches the Intent that the
 * caller put in the fragment arguments, and Cancel closes the dialog. The custom view fills in a
 * title and body, and has a "don't show again" checkbox that writes its state straight to the
 * protected-apps shared preferences.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.bayer.ph.qlairaApp.R;

public class AutoStartUtilsDialog extends DialogFragment {

    public static final String EXTRA_INTENT_AUTO_START = "EXTRA_INTENT_AUTO_START";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        getContext().getSharedPreferences(getActivity().getString(R.string.protected_apps_pref), Context.MODE_PRIVATE);

        // The arguments must exist and hold the Intent under EXTRA_INTENT_AUTO_START, so callers
        // set them before showing the fragment. If the Intent is missing, it stays null and is
        // only used when OK is pressed.
        final Intent intent = getArguments().getParcelable(EXTRA_INTENT_AUTO_START);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getDialogView(getActivity().getLayoutInflater()))
                .setPositiveButton(R.string.ok_button, (dialog, id) -> {
                    // The Intent is started from the host activity before the dialog is dismissed.
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());

        return builder.create();
    }

    private View getDialogView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.dialog_power_utils, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.titleTV);
        TextView tvContent = (TextView) view.findViewById(R.id.textTV);

        // The title is the app name, one space, then the permission header, for example "AppName"
        // + " " + header.
        tvTitle.setText(getResources().getString(R.string.app_name) + " " +
                getResources().getString(R.string.auto_start_app_permission_header));
        tvContent.setText(getResources().getString(R.string.auto_start_app_permission_body));

        final SharedPreferences protectedAppsPref = getContext()
                .getSharedPreferences(getActivity().getString(R.string.protected_apps_pref), Context.MODE_PRIVATE);
        // One editor is created per inflated view and reused for every toggle. Each toggle applies
        // its own write, so the last checked state is the one stored.
        final SharedPreferences.Editor editor = protectedAppsPref.edit();


        ((AppCompatCheckBox) view.findViewById(R.id.dontShowAgain)).
                setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Unchecking writes false rather than removing the key, so the preference
                    // always reflects the box as last set.
                    editor.putBoolean(getActivity().getString(R.string.skip_auto_start_pref), isChecked);
                    editor.apply();
                });


        return view;
    }
}
