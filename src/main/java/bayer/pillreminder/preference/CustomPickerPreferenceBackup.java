/*
 * The same picker row as CustomPickerPreference, except that it keeps the row layout, summary and
 * arrow views so their clickability can follow a boolean in the default shared preferences.
 * updateIntervalStatus keys that boolean on the auto backup preference, and disableIntervalStatus
 * keys it on the use backup preference. Both methods use the views stored by onCreateView, so
 * onCreateView must run before either of them. A confirmed choice for the reminder interval key
 * resets scheduling with the mBlisterManager field.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.alarm.SchedulingUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomPickerPreferenceBackup extends BaseListPreference {
    private TextView mSummary;
    private ImageView ivArrow;
    /**
     * The fields are package-private and are assigned only in onCreateView and the constructor
     * shown here.
     */
    RelativeLayout reminderTimeIntervalLayout;
    SharedPreferences sharedPreferences;
    protected BlisterManager mBlisterManager;

    public CustomPickerPreferenceBackup(Context context, AttributeSet attrs) {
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
        // The flags in updateIntervalStatus and disableIntervalStatus are read from this default
        // preferences file.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        RowPreferenceItemBinding binding = (RowPreferenceItemBinding) DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_item, parent, false);

        binding.title.setText(getTitle());
        binding.summary.setText(getEntry());
        mSummary = binding.summary;
        ivArrow = binding.ivArrow;
        reminderTimeIntervalLayout = binding.reminderTimeIntervalLayout;
        // An empty entry text hides the summary, so a row with nothing selected shows the title
        // alone.
        if (mSummary.getText().toString().length() == 0) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
        }

        // the interval row is clickable only while auto backup is off
        updateIntervalStatus();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the text is refreshed here. A summary that onCreateView hid as empty stays hidden
        // until the row view is created again.
        if (mSummary != null) {
            mSummary.setText(getEntry());
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // The superclass stores the confirmed value before this check, so the reset runs after
            // the new interval is saved.
            if (getKey().equals(getContext().getResources().getString(R.string.reminder_interval_pref))) {
                SchedulingUtils.reset(getContext(), getSharedPreferences(), mBlisterManager);
            }
        }
    }


    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        builder.setNegativeButton(getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Each of the three views gets the negation of the auto backup flag. A missing key reads as
     * false, so the views stay clickable; a stored true makes all three unclickable.
     */
    public void updateIntervalStatus() {
        reminderTimeIntervalLayout.setClickable(!sharedPreferences.getBoolean(getContext().getString(R.string.auto_backup_pref), false));
        mSummary.setClickable(!sharedPreferences.getBoolean(getContext().getString(R.string.auto_backup_pref), false));
        ivArrow.setClickable(!sharedPreferences.getBoolean(getContext().getString(R.string.auto_backup_pref), false));
    }

    /**
     * Uses the same rule as updateIntervalStatus but is keyed on the use backup preference: a
     * stored true disables clicks, while false or a missing key leaves the views clickable.
     */
    public void disableIntervalStatus() {
        reminderTimeIntervalLayout.setClickable(!sharedPreferences.getBoolean(getContext().getString(R.string.use_backup_pref), false));
        mSummary.setClickable(!sharedPreferences.getBoolean(getContext().getString(R.string.use_backup_pref), false));
        ivArrow.setClickable(!sharedPreferences.getBoolean(getContext().getString(R.string.use_backup_pref), false));
    }
}
