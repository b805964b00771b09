/*
 * Sends implicit app broadcasts named only by an action string, either bare or with an extra that
 * tells receivers which in-app message dialog to show.
 */
package bayer.pillreminder.common;

import android.content.Context;
import android.content.Intent;

import bayer.pillreminder.common.inappmessage.TypeInAppMsg;

public class BroadcastUtils {
    public static void sendBroadCast(Context context, String actionCallBroadcast) {
        Intent intent = new Intent(actionCallBroadcast);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastInAppMessages(Context context, String actionCallBroadcast, TypeInAppMsg typeInAppMsg) {
        Intent intent = new Intent(actionCallBroadcast);
        // Receivers must read this exact extra key. A null typeInAppMsg throws
        // NullPointerException before anything is sent.
        intent.putExtra("conditionWhichDialogIsShown", typeInAppMsg.getValue());
        context.sendBroadcast(intent);
    }
}
