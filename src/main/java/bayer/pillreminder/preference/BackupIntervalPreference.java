package bayer.pillreminder.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Preference  Backup
 */
public class BackupIntervalPreference extends CustomPickerPreferenceBackup {

    /**
     * Constructor of this class
     *
     * @param context context of the activity
     * @param attrs   attribute set to {@link BackupIntervalPreference}
     */
    public BackupIntervalPreference(Context context, AttributeSet attrs) {
        // Adds nothing to CustomPickerPreferenceBackup and only forwards the XML attributes.
        super(context, attrs);
    }
}
