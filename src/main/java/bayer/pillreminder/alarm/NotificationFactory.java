/*
 * Builds the app's notifications: pill due, pill reminder, doctor appointment, two blister stock
 * alerts and remote messages. Each public make method picks a builder by API level. From API 26,
 * makeNewBuilder gives a platform Notification.Builder bound to a channel whose id is the chosen
 * sound name plus "_channelId". Earlier versions get a high-priority NotificationCompat.Builder
 * from makeBuilder. Both builders preset icon, color, app-name title, auto-cancel, timestamp and a
 * tap intent opening TabActivity, and the make methods then fill in text and ticker. On API 26+
 * the channel must already exist when the notification is posted, which makeNotificationManager
 * ensures by creating it under the same id.
 */
package bayer.pillreminder.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import bayer.pillreminder.activity.SplashActivity;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.home.CalendarUtils;

import com.bayer.ph.qlairaApp.R;

import java.text.ParseException;

public class NotificationFactory {
    public static final String CHANNEL_ID = "pillreminder_01";
    public static final String CHANNEL_NAME = "PillReminder Notifcation Channel";

    /**
     * Calls are serialized on the class, so the channel lookup and any creation run as one step
     * per caller.
     */
    public static synchronized NotificationManager makeNotificationManager(Context context){
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The sound preference, "sparrow" when unset, names both a raw audio resource and the
            // channel, so sound "x" uses channel "x_channelId".
            String sound = preferences.getString(context.getResources().getString(R.string.sound_pref), "sparrow");
            NotificationChannel channel = mNotifyManager.getNotificationChannel(sound + "_channelId");
            // The app cannot change a channel's sound once the channel exists, so each sound gets
            // its own channel, which is configured only the first time that sound is chosen.
            if (channel == null) {
                channel = new NotificationChannel(sound + "_channelId", sound + "_channel", NotificationManager.IMPORTANCE_HIGH);
                // getIdentifier returns 0 when no raw resource has this name, and that id goes
                // into the sound URI unchanged.
                int soundId = context.getResources().getIdentifier(sound,
                        "raw", context.getPackageName());
                AudioAttributes att = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();

                channel.enableVibration(true);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);

                channel.setSound(Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                context.getPackageName() + "/" + soundId), att);
            }

            // This also runs for an existing channel, and re-registering an existing id does not
            // reset its sound or importance.
            mNotifyManager.createNotificationChannel(channel);
        }

        return mNotifyManager;
    }

    /**
     * late is the number of hours past the pill time, shown as that number followed by the
     * localized hours word.
     */
    public static Notification makePillDue(Context context, long time, int late) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = makeNewBuilder(context, time);
                // For German, Italian and Chinese the number plus hours word is passed as a format
                // argument, so the translation decides its position. Other locales concatenate due
                // text, number and hours text; for example, late 3 gives the due text, then "3",
                // then the hours text.
                if (ScreenUtils.checkIsLocaleDE(context) || ScreenUtils.checkIsLocaleIT(context)||ScreenUtils.checkIsLocaleZH(context)) {
                    builder.setContentText(context.getString(R.string.your_pill_due_since, late + context.getString(R.string.hours)));
                    builder.setTicker(context.getString(R.string.your_pill_due_since, late + context.getString(R.string.hours)));
                } else {
                    builder.setContentText(context.getString(R.string.your_pill_due_since) + late + context.getString(R.string.hours));
                    builder.setTicker(context.getString(R.string.your_pill_due_since) + late + context.getString(R.string.hours));
                }
                return builder.build();
            }
            // Below API 26 the same text goes onto the compat builder, and the branch is repeated
            // because the two builder classes share no common type.
            NotificationCompat.Builder builder = makeBuilder(context, time);

            if (ScreenUtils.checkIsLocaleDE(context) || ScreenUtils.checkIsLocaleIT(context)||ScreenUtils.checkIsLocaleZH(context)) {
                builder.setContentText(context.getString(R.string.your_pill_due_since, late + context.getString(R.string.hours)));
                builder.setTicker(context.getString(R.string.your_pill_due_since, late + context.getString(R.string.hours)));
            } else {
                builder.setContentText(context.getString(R.string.your_pill_due_since) + late + context.getString(R.string.hours));
                builder.setTicker(context.getString(R.string.your_pill_due_since) + late + context.getString(R.string.hours));
            }

            return builder.build();

    }

    /**
     * The caller's text becomes both body and ticker.
     */
    public static Notification makePillReminder(Context context, long time, String textreminder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = makeNewBuilder(context, time);
                builder.setContentText(textreminder);
                builder.setTicker(textreminder);
                return builder.build();
            }

            NotificationCompat.Builder builder = makeBuilder(context, time);
            builder.setContentText(textreminder);
            builder.setTicker(textreminder);

            return builder.build();
    }

    /**
     * The appointment string is read from the "appointment" preference. When it is empty, the
     * detailed body is just the header followed by an empty line.
     */
    public static Notification makeDocotorAppointment(Context context, long time, SharedPreferences preferences) {
        String appointment = preferences.getString("appointment", "");
        String textReminderSMS;

        // For Portuguese, German, Italian and French the stored time is rewritten in 24-hour form.
        // If parsing fails, the stack trace is printed and the stored string is shown unchanged.
        if(ScreenUtils.checkIsLocalePT(context) || ScreenUtils.checkIsLocaleDE(context) || ScreenUtils.checkIsLocaleIT(context) || ScreenUtils.checkIsLocaleFR(context)){
            try {
                appointment = CalendarUtils.convertTo24HoursFormat(context, appointment);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // This flag, true when unset, chooses between the header with the appointment on its own
        // line and a generic message without the date.
        if (preferences.getBoolean(context.getResources().getString(R.string.is_type_real_msg_notify_doctor_appointment_pref), true)) {
            textReminderSMS = context.getResources().getString(R.string.message_appointment_header) + "\n" +appointment;
        } else {
            textReminderSMS = context.getResources().getString(R.string.message_appointment_notification);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder builder = makeNewBuilder(context, time);
            builder.setContentText(textReminderSMS);
            builder.setTicker(textReminderSMS);
            return builder.build();
        }

        NotificationCompat.Builder builder = makeBuilder(context, time);
        builder.setContentText(textReminderSMS);
        builder.setTicker(textReminderSMS);

        return builder.build();
    }

    /**
     * time is only the timestamp shown on the notification and schedules nothing. The two stock
     * alerts differ only in their string resource.
     */
    public static Notification makeAlertBlister3Days(Context context, long time) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder builder = makeNewBuilder(context, time);
            builder.setContentText(context.getString(R.string.take_pill_3days));
            builder.setTicker(context.getString(R.string.take_pill_3days));
            return builder.build();
        }

        NotificationCompat.Builder builder = makeBuilder(context, time);
        builder.setContentText(context.getString(R.string.take_pill_3days));
        builder.setTicker(context.getString(R.string.take_pill_3days));

        return builder.build();
    }

    public static Notification makeAlertBlister17Days(Context context, long time) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder builder = makeNewBuilder(context, time);
            builder.setContentText(context.getString(R.string.take_pill_14days));
            builder.setTicker(context.getString(R.string.take_pill_14days));
            return builder.build();
        }

        NotificationCompat.Builder builder = makeBuilder(context, time);
        builder.setContentText(context.getString(R.string.take_pill_14days));
        builder.setTicker(context.getString(R.string.take_pill_14days));

        return builder.build();
    }

    /**
     * Callers invoke this only inside their own API 26 check, because on earlier versions the
     * builder stays null. The channel id is rebuilt from the same sound preference as in
     * makeNotificationManager, so the two must keep the same naming.
     */
    public static Notification.Builder makeNewBuilder(Context context, long time) {
            Notification.Builder builder = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String sound = preferences.getString(context.getResources().getString(R.string.sound_pref),
                        "sparrow");
                builder = new Notification.Builder(context, sound + "_channelId");
                builder.setSmallIcon(R.drawable.icon_notification);
                builder.setColor(ContextCompat.getColor(context, R.color.bg_icon_notification));
                builder.setContentTitle(context.getString(R.string.app_name));
                builder.setAutoCancel(true);
                builder.setWhen(time);
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);

                Intent resultIntent = new Intent(context, TabActivity.class);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // addParentStack places any parent activities declared for TabActivity in the
                // manifest beneath it, so Back from the opened screen goes through them.
                stackBuilder.addParentStack(TabActivity.class);
                stackBuilder.addNextIntent(resultIntent);
                // The current time, truncated to int, serves as the request code, so separate
                // calls normally get separate PendingIntents instead of updating one. Android 12
                // and later require a mutability flag to be stated, hence FLAG_IMMUTABLE.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(resultPendingIntent);
            }

        return builder;
    }

    /**
     * This builder has no channel, and PRIORITY_HIGH ranks the notification high, as channel
     * importance does on newer versions.
     */
    public static NotificationCompat.Builder makeBuilder(Context context, long time) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon_notification);
        builder.setColor(ContextCompat.getColor(context, R.color.bg_icon_notification));
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setAutoCancel(true);
        builder.setWhen(time);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        Intent resultIntent = new Intent(context, TabActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(TabActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        return builder;
    }

    /**
     * Posted at the current time. The given title replaces the app-name title, and setupIntent's
     * target replaces the default TabActivity tap intent.
     */
    public static Notification makeRemoteNotification(Context context, String title, String message) {
        long time = System.currentTimeMillis();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification.Builder builder = makeNewBuilder(context, time);
            builder.setContentTitle(title);
            builder.setContentText(message);
            // BigTextStyle shows the full message when expanded instead of one truncated line.
            builder.setStyle(new Notification.BigTextStyle().bigText(message));
            builder.setContentIntent(setupIntent(context, title, message));
            builder.setTicker(message);
            return builder.build();

        }

        NotificationCompat.Builder builder = makeBuilder(context, time);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setTicker(message);
        builder.setContentIntent(setupIntent(context, title, message));

        return builder.build();
    }

    /**
     * Unlike the builders' TaskStackBuilder intents, this builds a single activity PendingIntent
     * with no back stack.
     */
    private static PendingIntent setupIntent(Context context, String title, String message) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isFirstTimeStart = sharedPreferences.getBoolean("KEY_FIRST_TIME_START", true);
        boolean isFirstTimeSetUp = sharedPreferences.getBoolean("KEY_FIRST_TIME_SET_UP", true);

        Intent intent;
        // Both flags default to true, so the tap opens SplashActivity until both have been stored
        // as false. Only then does it open TabActivity with tabPosition 3.
        if (isFirstTimeStart || isFirstTimeSetUp) {
            // change to SplashActivity
            intent = new Intent(context, SplashActivity.class);
        } else {
            // change to TabActivity
            intent = new Intent(context, TabActivity.class);
            intent.putExtra("tabPosition", 3);
        }

        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target, clearing activities
        // above it and delivering the intent through onNewIntent rather than starting a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        // Request code 0 with FLAG_UPDATE_CURRENT makes every tap to the same activity share one
        // PendingIntent, and each new call overwrites its extras. API 31+ requires an explicit
        // mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

}
