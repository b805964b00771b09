/*
 * Switch preference for the backup on/off setting that only supplies the string resources shown as
 * its summary when active and when inactive.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.bayer.ph.qlairaApp.R;

public class UseBackupPreference extends CustomSwitchPreference {

    public UseBackupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSummaryActivated() {
        return R.string.use_backup_pref_active_summary;
    }

    @Override
    protected int getSummaryDeactivated() {
        return R.string.use_backup_pref_inactive_summary;
    }
}
