package bayer.pillreminder.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bayer.pillreminder.common.inappmessage.TypeInAppMsg;

/**
 * Receives the in-app health message broadcast (int extra conditionWhichDialogIsShown) while a
 * screen listens, and hands it to BayerJobIntentService, which passes the message type to the
 * callback. Without a callback the broadcast is dropped.
 */
public class InAppMessageReceiver extends BroadcastReceiver {

    private Callback mCallback;

    public InAppMessageReceiver() {
    }

    /**
     * Null stops the hand-over, e.g. while the screen is paused.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mCallback != null) {
            BayerJobIntentService.enqueueWork(context, intent, mCallback);
        }
    }

    public interface Callback {
        void onShowInAppMessageDialog(TypeInAppMsg typeInAppMsg);
    }
}
