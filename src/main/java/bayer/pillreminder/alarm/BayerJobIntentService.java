/*
 * Runs in-app message work on a JobIntentService queue. It reads the dialog condition from the
 * intent and hands it to a callback kept in a static field.
 */
package bayer.pillreminder.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import bayer.pillreminder.common.inappmessage.TypeInAppMsg;

public class BayerJobIntentService extends JobIntentService {

    private static InAppMessageReceiver.Callback mCallback;
    static final int JOB_ID = 1001;

    static void enqueueWork(Context context, Intent work, InAppMessageReceiver.Callback callback) {
        // The callback is stored before enqueueing. A later call replaces it for all work still
        // queued.
        mCallback = callback;
        JobIntentService.enqueueWork(context, BayerJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        if (mCallback != null) {
            // Defaults to 0 when the extra is missing, and is then mapped to a type through
            // TypeInAppMsg.valueOf.
            int condition = intent.getIntExtra("conditionWhichDialogIsShown", 0);
            TypeInAppMsg type = TypeInAppMsg.valueOf(condition);
            mCallback.onShowInAppMessageDialog(type);
        }
    }
}
