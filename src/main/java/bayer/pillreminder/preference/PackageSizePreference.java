/*
 * Shows a list preference row whose entries and values are always the strings 1 through 6, rebuilt
 * by populateData. The row's summary shows the chosen entry and is refreshed after a confirmed
 * choice, on any dismissal, and when a broadcast with the STOCK_SIZE_CHANGE_DACH action arrives.
 * Attaching to the activity injects the two fields from the settings component and registers that
 * receiver, and removal unregisters it, so the two callbacks must come in pairs.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

// List preference for choosing the package size
public class PackageSizePreference extends BaseListPreference {

    // Refreshes the entries when the stock size changes
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for each matching broadcast. Before onCreateView, mSummary is null, so only the
            // entries are reset.
            populateData();
        }
    };

    /**
     * Null until onAttachedToActivity runs the injection.
     */
    @Inject
    SharedPreferences mSharedPreferences;
    private TextView mSummary;
    private TextView mTitle;

    @Inject
    BlisterManager mBlisterManager;

    public PackageSizePreference(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Checks the XML attributes that super has already applied. Any missing one fails
        // construction with a RuntimeException naming it.
        if (getTitle() == null) {
            throw new RuntimeException(PackageSizePreference.class.getSimpleName() + " Title must be SET.");
        }

        if (getKey() == null) {
            throw new RuntimeException(PackageSizePreference.class.getSimpleName() + " Key must be SET.");
        }

        if (getEntries() == null) {
            throw new RuntimeException(PackageSizePreference.class.getSimpleName() + " Entries must be SET.");
        }

        if (getEntryValues() == null) {
            throw new RuntimeException(PackageSizePreference.class.getSimpleName() + " EntryValues must be SET.");
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {

        super.onCreateView(parent);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RowPreferenceItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);

        binding.title.setText(getTitle());
        // Shows the entry for the current value. populateData below resets the entries and writes
        // the same text again.
        binding.summary.setText(getEntry());

        mSummary = binding.summary;

        // The visibility check below runs only at creation; later refreshes change the text but
        // not the visibility, so a summary hidden here stays hidden.
        populateData();

        // Hide the summary when it is empty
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

        // Dismissal by any route, including cancel, refreshes the summary to match the kept value.
        if (mSummary != null) {
            mSummary.setText(getEntry());
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {

        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            // Only a confirmed choice rebuilds the entries and summary.
            populateData();
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        super.onPrepareDialogBuilder(builder);

        // Cancel only dismisses the dialog, which reaches onDismiss without changing the value.
        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    // Fills the entries with the sizes 1 to 6
    private void populateData() {
        // pos runs 1 to 6, giving {"1","2","3","4","5","6"} for both labels and values. A stored
        // value outside that range has no entry, so getEntry returns null and the summary shows
        // empty.
        String[] value = new String[6];
        int pos = 1;
        for (int i = 0; i < 6; i++) {
            value[i] = String.valueOf(pos++);
        }

        setEntries(value);
        setEntryValues(value);

        if (mSummary != null) {
            mSummary.setText(getEntry());
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

        // Injection happens here rather than in the constructor, where the settings component is
        // found from the context.
        SettingsFragment.getComponent(getContext()).inject(this);

        // Only broadcasts with exactly this action string reach the receiver.
        IntentFilter intentFilter = new IntentFilter("bayer.pillreminder.STOCK_SIZE_CHANGE_DACH");

        // From API 33 a receiver flag is required, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on onAttachedToActivity having run.
        getContext().unregisterReceiver(mReceiver);
    }
}
