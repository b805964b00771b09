package bayer.pillreminder.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bayer.pillreminder.dialog.AutoStartUtilsDialog;

import com.bayer.ph.qlairaApp.R;

/**
 * On devices whose maker blocks apps from starting in the background, automatic backups only run
 * once the app is allowed to auto-start. This offers the maker's auto-start settings screen.
 */
public class AutoStartUtils {

    private static final String TAG_DIALOG = "AutoStartUtilsDialog";

    /**
     * Auto-start screens (Xiaomi, Oppo, Vivo, Letv, Honor), in the order they are tried.
     */
    private static final Intent[] AUTO_START_INTENTS = {
            PowerUtils.component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            PowerUtils.component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            PowerUtils.component("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            PowerUtils.component("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            PowerUtils.component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            PowerUtils.component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            PowerUtils.component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            PowerUtils.component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
    };

    /**
     * Shows AutoStartUtilsDialog with the first auto-start screen the device can open, unless the
     * user ticked "don't show again" (skip_auto_start_pref in the protected_apps_pref file), the
     * device has none of them, or the dialog is already showing.
     */
    public static void startAutoStartIntent(FragmentActivity activity) {
        Context context = activity;
        boolean skip = context.getSharedPreferences(context.getString(R.string.protected_apps_pref), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.skip_auto_start_pref), false);
        if (skip) {
            return;
        }
        Intent intent = PowerUtils.firstResolving(context, AUTO_START_INTENTS);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (intent == null || fragmentManager.findFragmentByTag(TAG_DIALOG) != null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable(AutoStartUtilsDialog.EXTRA_INTENT_AUTO_START, intent);
        AutoStartUtilsDialog dialog = new AutoStartUtilsDialog();
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, TAG_DIALOG);
    }
}
