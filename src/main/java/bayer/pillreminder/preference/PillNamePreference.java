/*
 * Edits a user name stored as a text preference and shows it in the row summary and in a dialog
 * whose confirm button reads "save". onCreateView fills the summary from the stored text or a
 * default string, and onPrepareDialogBuilder sets the dialog title and message. showDialog
 * relabels the positive button once the dialog exists, and onDialogClosed saves input only when it
 * is non-empty after trimming.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bayer.ph.qlairaApp.R;

public class PillNamePreference extends CustomEditTextPreference {
    private Handler mHandler = new Handler();
    /**
     * Set when the instance is built, after the superclass constructor has returned.
     */
    String oldText = this.getText();

    public PillNamePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // Null and empty both take the default branch, which then stores an empty string in place
        // of null.
        if (getText() != null && !getText().equals("")) {
            mTvSummary.setText(getText());
        }else{
            mTvSummary.setText(getContext().getResources().getString(R.string.active_reminder7));
            setText("");
        }
        getEditText().setHint(R.string.enter_your_name);
        return view;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setTitle(R.string.enter_your_name);

        builder.setMessage(getContext().getResources().getString(
                R.string.please_enter_your_name));
        super.onPrepareDialogBuilder(builder);
    }

    @Override
    protected void showDialog(Bundle state) {
        // Relabelling has to follow super.showDialog, because getButton returns a button only
        // after the dialog has been shown.
        super.showDialog(state);

        // relabel the positive button as "save"
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .setText(getContext().getResources().getString(R.string.save));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Example: "  Ann  " becomes "Ann"; input of only spaces trims to empty and is
            // dropped.
            String text = getEditText().getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // update preference summary
                if (mTvSummary != null) {
                    mTvSummary.setText(text);
                }
                getEditText().setText(text);
                // Super is reached only here, so a cancel, empty input or whitespace-only input
                // leaves the stored name unchanged.
                super.onDialogClosed(positiveResult);
            }
        }
    }
}
