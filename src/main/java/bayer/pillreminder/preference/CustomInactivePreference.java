/*
 * A list preference shown as a read-only row. The usual list dialog is never opened, the arrow
 * icon is hidden, and the summary shows the current entry or disappears when there is none. Its
 * blister manager and SharedPreferences are injected by the settings component on attach. If its
 * dialog closes with a positive result and its key is the reminder interval key, reminder
 * scheduling is reset with the preference's SharedPreferences and the blister manager.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import javax.inject.Inject;

public class CustomInactivePreference extends BaseListPreference  {
    @Inject
    protected BlisterManager mBlisterManager;
    @Inject
    SharedPreferences mSharedPreferences;
    private TextView mTitle;
    private TextView mSummary;

    /**
     * Title and key must be set in the XML, otherwise inflation throws.
     */
    public CustomInactivePreference(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (getTitle() == null) {
            throw new RuntimeException(CustomInactivePreference.class.getSimpleName() + " Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(CustomInactivePreference.class.getSimpleName() + " Key must be SET.");
        }
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        RowPreferenceItemBinding binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE), R.layout.row_preference_item, parent, false);
        binding.title.setText(getTitle());
        binding.summary.setText(getEntry());
        // INVISIBLE rather than GONE keeps the arrow's space, so this row lines up with rows that
        // show an arrow.
        binding.ivArrow.setVisibility(View.INVISIBLE);
        mSummary = binding.summary;
        // An empty entry, including when there is no current value, hides the summary instead of
        // leaving a blank line.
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
        if(mSummary != null) {
            // Refreshes the summary with the entry for the current value once the dialog goes
            // away.
            mSummary.setText(getEntry());
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            String key = getKey();
            // Only the reminder interval key triggers a reschedule here.
            if (key.equals(getContext().getResources().getString(R.string.reminder_interval_pref))) {
                SchedulingUtils.reset(getContext(), getSharedPreferences(), mBlisterManager);
            }
        }
    }


    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // Fills mBlisterManager, which onDialogClosed needs for the reschedule; it is null before
        // attach.
        SettingsFragment.getComponent(getContext()).inject(this);

    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    // Inactive preference: clicks are ignored and no dialog is shown.
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    protected void showDialog(Bundle state) {
    }
}
