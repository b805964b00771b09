/*
 * A settings row with a button that asks the hosting context to create a backup, and a summary
 * showing when the last backup succeeded. The context must implement OnCreateBackupListener. The
 * button calls it only when ConnectivityHelper reports a connection, and shows a network error
 * otherwise. Whether the button is enabled comes from the use_backup_pref boolean. The last backup
 * text is kept under the backup_create_pref key: setSummary writes it, and it is read back when
 * the row is built.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.common.Connectivity;
import bayer.pillreminder.common.ConnectivityHelper;
import bayer.pillreminder.databinding.RowPreferenceCreateBackupBinding;

import com.bayer.ph.qlairaApp.R;

public class CreateBackupPreference extends PreferenceCategory {

    public interface OnCreateBackupListener {
        void onCreateBackupClicked();
    }

    Context mContext;
    private OnCreateBackupListener listener;
    private SharedPreferences sharedPreferences;
    private TextView summaryTv;
    private Button createBackup;
    private RowPreferenceCreateBackupBinding binding;


    public CreateBackupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mContext = context;
            // The cast fails at construction if the context does not implement the listener, and
            // the rethrown exception names that context.
            listener = (OnCreateBackupListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCreateBackupListener");
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        binding = DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_create_backup, parent, false);

        binding.createBackup.setOnClickListener((view) -> {
            if (ConnectivityHelper.checkConnection(mContext)) {
                createBackup();
            } else {
                Connectivity.networkError(mContext);
            }
        });

        // The button is enabled only when the backup option is stored as true; a missing entry
        // counts as false.
        binding.createBackup.setEnabled(sharedPreferences.getBoolean(
                getContext().getString(R.string.use_backup_pref), false));

        summaryTv = binding.summary;
        createBackup = binding.createBackup;
        // Reads the stored last backup text so that a rebuilt row shows it again; an empty string
        // selects the no backup yet wording.
        updateSummary(getSharedPreferences().getString(
                getContext().getResources().getString(R.string.backup_create_pref), ""));
        return binding.getRoot();
    }

    /**
     * Uses the button captured in onCreateView, so it relies on the row view having been built
     * first.
     */
    public void updateButtonStatus() {
        createBackup.setEnabled(sharedPreferences.getBoolean(
                getContext().getString(R.string.use_backup_pref), false));
    }

    private void createBackup() {
        listener.onCreateBackupClicked();
    }

    public void updateSummary(String s) {
        if (summaryTv != null) {
            // A non-empty string goes into the backup_last_success text; an empty one puts the
            // backup_no_backup_yet text there instead.
            if (s.length() > 0) {
                summaryTv.setText(getContext().getResources().getString(
                        R.string.backup_last_success, s));
            } else {
                summaryTv.setText(getContext().getResources().getString(
                        R.string.backup_last_success, getContext().getResources()
                                .getString(R.string.backup_no_backup_yet)));
            }

        }
        // Runs even when no view is bound yet, so the hosting list can redraw the row.
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        // Returns the text currently shown rather than a stored summary, or an empty string before
        // the row is inflated.
        if (binding != null && binding.summary != null && binding.summary.getText() != null) {
            return binding.summary.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void setSummary(CharSequence summary) {
        if (summary == null) {
            summary = "";
        }
        // Null becomes an empty string. The text is stored under backup_create_pref so that
        // onCreateView can restore it, then shown through updateSummary.
        sharedPreferences.edit()
                .putString(getContext().getString(R.string.backup_create_pref),
                        summary.toString()).apply();
        updateSummary(summary.toString());
    }
}
