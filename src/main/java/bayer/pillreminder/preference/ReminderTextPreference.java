/*
 * Edits the reminder text preference and shows it in the row summary with the pill name read from
 * shared preferences. When text is stored, the summary is that text followed by the pill name;
 * when none is stored, it is a formatted default string that contains the pill name. setPillName
 * and setPillNameNotEmpty let callers rebuild the summary after the pill name changes. The dialog
 * relabels its positive button and saves only trimmed, non-empty input.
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

public class ReminderTextPreference extends CustomEditTextPreference {
    private Handler mHandler = new Handler();

    public ReminderTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        if (getText() != null && !getText().equals("")) {
            // The pill name falls back to the default pill string both when the key is absent and
            // when it is stored empty, so neither branch shows a blank name.
            String pillName = mSharedPreferences.getString(
                    getContext().getResources().getString(R.string.pill_name_pref),
                    getContext().getString(R.string.pill));
            if(pillName.equals("")){
                pillName=getContext().getString(R.string.pill);
            }
            // Example: stored text "Take your" and pill name "X" give the summary "Take your X".
            mTvSummary.setText(getText() + " " + pillName);
        }else{
            String pillName = mSharedPreferences.getString(
                    getContext().getResources().getString(R.string.pill_name_pref),
                    getContext().getString(R.string.pill));
            if(pillName.equals("")){
                pillName=getContext().getString(R.string.pill);
            }
            mTvSummary.setText(getContext().getResources().getString(R.string.active_reminder8, pillName));
            // An empty string is stored in place of null.
            setText("");
        }
        getEditText().setHint(R.string.reminder_text);
        return view;
    }

    /**
     * Covers the no-text case; mTvSummary must already exist, so call this only after the view has
     * been created.
     */
    public void setPillName(String pillName) {
        mTvSummary.setText(
                getContext().getResources().getString(R.string.active_reminder8, pillName));
    }

    /**
     * Builds the same text as the non-empty branch of onCreateView, from parts the caller
     * supplies.
     */
    public void setPillNameNotEmpty(String sumText, String pillName) {
        mTvSummary.setText(sumText + " " + pillName);
    }

    @Override
    protected void showDialog(Bundle state) {
        // The button exists only after super.showDialog has shown the dialog.
        super.showDialog(state);

        // relabel the positive button as "save"
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .setText(getContext().getResources().getString(R.string.save));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            String text = getEditText().getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // update preference summary
                if (mTvSummary != null) {
                    // After saving, the summary holds only the entered text, without the pill
                    // name, until onCreateView or setPillNameNotEmpty rebuilds it.
                    mTvSummary.setText(text);
                }
                getEditText().setText(text);
                // Super runs only here, so cancelled or blank input is not saved.
                super.onDialogClosed(positiveResult);
            }
        }
    }
}
