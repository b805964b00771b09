/*
 * Extends the backup switch preference and overrides its two summary hooks to return string
 * resource IDs for the active and inactive auto-backup texts.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.bayer.ph.qlairaApp.R;

/**
 * Preference to Backup
 */
public class AutoBackupPreference extends CustomSwitchPreferenceBackup {

    public AutoBackupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSummaryActivated() {
        return R.string.auto_backup_pref_active_summary;
    }

    @Override
    protected int getSummaryDeactivated() {
        return R.string.auto_backup_pref_inactive_summary;
    }
}
