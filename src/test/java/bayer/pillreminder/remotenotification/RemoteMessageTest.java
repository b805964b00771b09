/*
 * Tests that build RemoteMessages from plain bundles and pass them to a service instance created
 * by Robolectric, calling onMessageReceived directly. They then read what was posted from the
 * shadow NotificationManager and recover the intent saved in each notification's PendingIntent to
 * see where a tap would lead. One test replays that intent by building TabActivity with it.
 */
package bayer.pillreminder.remotenotification;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.SplashActivity;
import bayer.pillreminder.activity.TabActivity;

import com.bayer.ph.qlairaApp.R;

/**
 * Push messages: a data message is kept for the Info tab's notification page and posted; tapping it
 * opens that page once the app is set up, the splash before.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMessageTest {

    /**
     * The application context the app code posts to, so the notifications read below come from the
     * same manager.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void dataMessageIsPostedAndShownOnTheInfoTab() {
        // The app is set up first; the tap target checked below depends on that state.
        AppDriver.setUpAndOpenTabs();
        Bundle data = new Bundle();
        data.putString("title", "Neue Infos");
        data.putString("shortDescription", "Kurz");
        data.putString("longDescription", "Die ganze Nachricht");
        // The title and shortDescription keys become the notification's title and text, and
        // longDescription is shown only on the page the tap opens.
        receive(data);

        Notification posted = notifications().get(0);
        assertEquals("Neue Infos", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kurz", posted.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the intent wrapped in the PendingIntent, and it is then started
        // as a tap on the notification would start it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, tap).setup().get();
        // Runs one second of main-looper time so delayed work, such as switching the pager, has
        // happened before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The page at pager index 3 is expected to hold the notification views read below.
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Neue Infos", ((TextView) tabs.findViewById(R.id.tvInfoNotificationTitle)).getText().toString());
        assertEquals("Die ganze Nachricht", ((TextView) tabs.findViewById(R.id.tvInfoNotificationBody)).getText().toString());
    }

    @Test
    public void notificationMessageBeforeSetupOpensTheSplashAndOneWithoutAnyIsDropped() {
        Bundle notification = new Bundle();
        // The gcm.n. keys are how RemoteMessage carries a notification payload in its bundle, so
        // this message has a notification part and no data keys.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "Hallo");
        notification.putString("gcm.n.body", "Willkommen");
        receive(notification);
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        // With no setup done after the reset, the tap is expected to lead to SplashActivity.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        Bundle dataOnly = new Bundle();
        dataOnly.putString("shortDescription", "ohne Titel");
        // A data message without a title, and then an empty bundle, must post nothing, so the
        // count stays at the single notification from before.
        receive(dataOnly);
        receive(new Bundle());
        assertEquals(1, notifications().size());
    }

    private static void receive(Bundle message) {
        // create() runs the service's onCreate with its context attached before onMessageReceived
        // is called, skipping real message delivery.
        Robolectric.buildService(RemoteFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    private List<Notification> notifications() {
        return shadowOf(mApp.getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
