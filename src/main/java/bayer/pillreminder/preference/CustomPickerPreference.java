/*
 * A list preference drawn as a row from row_preference_item, showing its title and the currently
 * selected entry as the summary; the summary is hidden while that text is empty. Construction
 * fails unless the XML sets a title, key, entries and entry values. When the preference is
 * attached to its activity, the settings component injects the blister manager and shared
 * preferences. When the user confirms a choice in the dialog and the key is the reminder interval
 * key, scheduling is reset with that blister manager. The dialog also gets a cancel button that
 * only dismisses it.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.alarm.SchedulingUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

public class CustomPickerPreference extends BaseListPreference {
    private TextView mSummary;
    private TextView mTitle;
    SharedPreferences mSharedPreferences;

    protected BlisterManager mBlisterManager;

    /**
     * The checks run during inflation of the preference XML and stop at the first missing
     * attribute, in the order title, key, entries, entry values, each with a RuntimeException.
     */
    public CustomPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getTitle() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " Key must be SET.");
        }
        if (getEntries() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " Entries must be SET.");
        }
        if (getEntryValues() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " EntryValues must be SET.");
        }
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view built by the superclass is discarded; the binding root is returned instead, and
        // the summary view is kept so onDismiss can refresh it.
        super.onCreateView(parent);
        RowPreferenceItemBinding binding = (RowPreferenceItemBinding) DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_item, parent, false);

        binding.title.setText(getTitle());
        binding.summary.setText(getEntry());
        mSummary = binding.summary;
        // getEntry() is null when no value is selected or the value matches no entry value;
        // setText(null) then leaves empty text, so the row shows the title alone.
        if (mSummary.getText().toString().length() == 0) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mSummary is still null if the dialog closes before any row view was created.
        if (mSummary != null) {
            mSummary.setText(getEntry());
            mSummary.setVisibility(mSummary.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // The superclass handles the confirmed choice first, so the new value is already stored
        // when scheduling is reset below.
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Only the reminder interval key triggers a reset; other keys that use this class just
            // store their value.
            if (getKey().equals(getContext().getResources().getString(R.string.reminder_interval_pref))) {
                SchedulingUtils.reset(getContext(), getSharedPreferences(), mBlisterManager);
            }
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // mBlisterManager stays null until this injection runs, and onDialogClosed passes it on to
        // the reset.
        SettingsFragment.getComponent(getContext()).inject(this);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // The cancel button only dismisses the dialog, so onDialogClosed receives a negative
        // result and no reset happens.
        builder.setNegativeButton(getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }
}
