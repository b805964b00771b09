/*
 * Schedules and cancels the periodic auto backup through WorkManager, always addressing the work
 * by AutoBackupWorker.TAG.
 */
package bayer.pillreminder.backup;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class AutoBackupHelper {

    public static void onBackupActivated(Context context, boolean activated) {
        // Passing false does nothing here; cancellation happens only through the deactivate
        // methods.
        if(activated)
            onAutoBackupActivated(context);
    }

    public static void onBackupDeactivated(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(AutoBackupWorker.TAG);
    }

    public static void onAutoBackupActivated(Context context) {
        // Cancelling by tag before enqueueing keeps repeated activations from stacking several
        // periodic backups.
        WorkManager.getInstance(context).cancelAllWorkByTag(AutoBackupWorker.TAG);

        PeriodicWorkRequest periodicWorkRequest = AutoBackupWorker.createWorkRequest(context);
        WorkManager.getInstance(context).enqueue(periodicWorkRequest);
    }

    public static void onAutoBackupDeactivated(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(AutoBackupWorker.TAG);
    }

    public static void onAutoBackupIntervalChanged(Context context) {
        // Re-enqueueing makes createWorkRequest read the interval preference again, so the new
        // period takes effect.
        onAutoBackupDeactivated(context);
        onAutoBackupActivated(context);
    }
}
