/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications, and subscribes the
 * device to two topics whenever a new token arrives. onMessageReceived takes the title and text
 * from the data payload when it has a title, otherwise from the notification part. In the data
 * case it also saves the title, receipt time and optional long description to the default shared
 * preferences. Every path ends in notifyIt, which posts under a wake lock.
 */
package bayer.pillreminder.remotenotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import bayer.pillreminder.activity.StaticWakeLock;
import bayer.pillreminder.alarm.NotificationFactory;

import com.bayer.ph.qlairaApp.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class RemoteFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "RemoteMessagingService";


    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
            // A message with neither a data title nor a notification part has nothing to show.
            if (remoteMessage.getData().get("title") == null && remoteMessage.getNotification() == null) return;
            // Data is empty here, so the guard above ensures the notification part is present.
            if (remoteMessage.getData().size() == 0) {
                Notification notification = NotificationFactory.
                        makeRemoteNotification(this, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                notifyIt(this, notification);
            } else if (remoteMessage.getData().get("title") != null) {
                // The receipt time is stored as epoch milliseconds in string form next to the
                // title; the long description key is written only when the payload has one, so
                // otherwise an earlier value stays.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(getString(R.string.notification_title_pref), remoteMessage.getData().get("title"));
                editor.putString(getString(R.string.notification_time_pref), String.valueOf(System.currentTimeMillis()));
                if (remoteMessage.getData().get("longDescription") != null)
                    editor.putString(getString(R.string.notification_long_description_pref), remoteMessage.getData().get("longDescription"));
                editor.apply();

                // The visible text comes from the shortDescription data field, not from
                // longDescription.
                Notification notification = NotificationFactory.
                        makeRemoteNotification(this, remoteMessage.getData().get("title"), remoteMessage.getData().get("shortDescription"));
                notifyIt(this, notification);
            } else {
                // Data without a title: the early return guarantees a notification part here.
                Notification notification = NotificationFactory.
                        makeRemoteNotification(this, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                notifyIt(this, notification);
            }

    }

    @Override
    public void onNewToken(String s) {

        Log.d("RemoteMessagingService", "Refreshed token");
        // The subscriptions to both topics start without waiting on each other; each completion is
        // only logged, and a failure is not retried here.
        FirebaseMessaging.getInstance().subscribeToTopic("android")
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d("RemoteMessagingService", "subscription completed");
                    } else {
                        Log.d("RemoteMessagingService", "subscription failed");
                    }
                });
            FirebaseMessaging.getInstance().subscribeToTopic("android3.3.0")
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Log.d("RemoteMessagingService", "subscription completed");
                        } else {
                            Log.d("RemoteMessagingService", "subscription failed");
                        }
                    });
    }

    private void notifyIt(Context context, Notification aNotification) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        NotificationManager nm = NotificationFactory.makeNotificationManager(context);


        // The id is the current time in milliseconds truncated to int, so notifications posted at
        // different moments usually get different ids and do not replace one another.
        int id = (int) new Date().getTime();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //do nothing
        } else {
            // Before Android 8.0, sound and vibration are set on the notification itself: the
            // sound preference (default "sparrow") names a raw resource, which is resolved to its
            // id and turned into an android.resource URI.
            String mNotificationSound = prefs.getString(context.getResources().
                    getString(R.string.sound_pref), "sparrow");
            int soundResId = context.getResources().getIdentifier(mNotificationSound,
                    "raw", context.getPackageName());

            aNotification.defaults |= Notification.DEFAULT_VIBRATE;
            aNotification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);
        }
        // The wake lock is held only around the notify call.
        StaticWakeLock.lockOn(context);
        nm.notify(id, aNotification);
        StaticWakeLock.lockOff(context);
    }

}
