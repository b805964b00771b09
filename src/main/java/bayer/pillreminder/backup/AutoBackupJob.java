package bayer.pillreminder.backup;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class AutoBackupJob extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        Intent intent = new Intent(getApplicationContext(), AutoBackupWorker.class);
        getApplicationContext().startService(intent);
        // True tells the scheduler the job keeps running after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        // False means the job is not rescheduled when it is stopped.
        return false;
    }
}
