package bayer.pillreminder.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bayer.pillreminder.dialog.PowerUtilsDialog;

import com.bayer.ph.qlairaApp.R;

/**
 * Some manufacturers stop apps in the background unless the user protects them in a settings
 * screen of their own. This offers that screen, when the device has one, so reminders keep coming.
 */
public class PowerUtils {

    private static final String TAG_DIALOG = "PowerUtilsDialog";

    /**
     * Protected-apps and battery screens, in the order they are tried.
     */
    private static final Intent[] POWER_MANAGER_INTENTS = {
            component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            component("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
            component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            component("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
            component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            component("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
            component("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity"),
            component("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity")
    };

    /**
     * Shows PowerUtilsDialog with the first of the manufacturer screens the device can open, unless
     * the user ticked "don't show again" (skip_app_list_message_pref), the device has none of them,
     * or the dialog is already showing.
     */
    public static void startPowerSaverIntent(FragmentActivity activity) {
        offer(activity, R.string.skip_app_list_message_pref, POWER_MANAGER_INTENTS,
                new PowerUtilsDialog(), PowerUtilsDialog.EXTRA_INTENT, TAG_DIALOG);
    }

    /**
     * Shows the dialog, with the first of the intents the device can open as its argument under
     * intentKey, unless the skip preference (in the protected_apps_pref file) is set, the device
     * opens none of the intents, or a dialog with this tag is already showing.
     */
    static void offer(FragmentActivity activity, int skipPrefId, Intent[] intents,
                      DialogFragment dialog, String intentKey, String tag) {
        Context context = activity;
        boolean skip = context.getSharedPreferences(context.getString(R.string.protected_apps_pref), Context.MODE_PRIVATE)
                .getBoolean(context.getString(skipPrefId), false);
        if (skip) {
            return;
        }
        Intent intent = firstResolving(context, intents);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (intent == null || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable(intentKey, intent);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, tag);
    }

    static Intent component(String packageName, String className) {
        return new Intent().setComponent(new ComponentName(packageName, className));
    }

    /**
     * The first intent an installed activity answers, or null.
     */
    private static Intent firstResolving(Context context, Intent[] intents) {
        PackageManager packageManager = context.getPackageManager();
        for (Intent intent : intents) {
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent;
            }
        }
        return null;
    }
}
