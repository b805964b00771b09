package bayer.pillreminder.backup;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class AutoBackupJob extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        WorkManager.getInstance(getApplicationContext())
                .enqueue(OneTimeWorkRequest.from(AutoBackupWorker.class));
        // False tells the scheduler the job is done once the backup work is enqueued.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // False means the job is not rescheduled when it is stopped.
        return false;
    }
}
