/*
 * Runs a backup in the background for the signed-in Firebase user and builds the periodic
 * WorkManager request that triggers it. The period comes from a string index in the default
 * preferences, and the request carries TAG so AutoBackupHelper can cancel it. doWork hands the
 * work to BackupHelper with the auto-backup flag set and passes itself as the listener.
 */
package bayer.pillreminder.backup;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bayer.ph.qlairaApp.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.TimeUnit;

public class AutoBackupWorker extends Worker implements BackupHelper.OnCreateBackupListener {

    /**
     * Used both as the work tag and as the log tag.
     */
    public static final String TAG = AutoBackupWorker.class.getSimpleName();

    public AutoBackupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // FirebaseAuth.getInstance needs a default FirebaseApp, so one is initialized first with
        // the application context.
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // Without a signed-in user the worker returns failure before touching BackupHelper.
        if (firebaseAuth.getCurrentUser() != null) {
            Log.d(TAG, "AutoBackupWorker started backup");
            BackupHelper.getInstance(getApplicationContext()).createBackup(firebaseAuth.getCurrentUser(), true, this);
            Log.d(TAG, "AutoBackupWorker finished backup");
        } else {
            Log.w(TAG, "User is not logged in. Auto backup will not work till the user logged in successful at least once.");
            return Result.failure();
        }

        // Success is returned once createBackup returns; the listener callbacks below take no
        // action, so they do not affect this result.
        return Result.success();
    }

    /**
     * Builds the periodic auto backup request, tagged with {@link #TAG} and constrained to a connected
     * network, enough storage and enough battery.
     *
     * @param context context used to read the backup interval preference
     * @return a periodic work request
     */
    public static PeriodicWorkRequest createWorkRequest(Context context) {
        PeriodicWorkRequest.Builder builder = getPeriodicWorkRequestBuilder(context);

        // setConstraints replaces the network-only constraints set in
        // getPeriodicWorkRequestBuilder, so these three requirements are the ones that apply.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true)
                .setRequiresBatteryNotLow(true)
                .build();

        builder.addTag(TAG);
        builder.setConstraints(constraints);

        return builder.build();
    }


    private static PeriodicWorkRequest.Builder getPeriodicWorkRequestBuilder(Context context) {
        int interval;
        TimeUnit timeunit;
        String prefKey = context.getString(R.string.backup_interval_pref);
        // The preference holds the interval index as a string; a missing value falls back to "2",
        // and a non-numeric one makes parseInt throw NumberFormatException.
        int currentIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(prefKey, "2"));

        // Index 0 gives 1 day, 1 gives 7 days, and 2 or any other number gives 30 days, so "5"
        // also schedules a backup every 30 days.
        switch (currentIndex) {
            case 0:
                interval = 1; // day
                timeunit = TimeUnit.DAYS;
                break;
            case 1:
                interval = 7; // week
                timeunit = TimeUnit.DAYS;
                break;
            case 2:
            default:
                interval = 30; // month (30 days)
                timeunit = TimeUnit.DAYS;
                break;
        }

        Log.d(TAG, "Created periodic backup worker with interval: " + interval + " " + timeunit.name());

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // The 30-minute flex interval lets WorkManager run the backup anywhere in the last 30
        // minutes of each period.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(AutoBackupWorker.class,
                interval, timeunit, 30, TimeUnit.MINUTES);
        builder.setConstraints(constraints);
        return builder;
    }

    @Override
    public void onBackupStarted() {

    }

    @Override
    public void onBackupFinished() {

    }

    @Override
    public void onBackupFailed() {

    }
}
