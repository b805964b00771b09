package bayer.pillreminder.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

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
     * user ticked "don't show again" (skip_auto_start_pref), the device has none of them, or the
     * dialog is already showing.
     */
    public static void startAutoStartIntent(FragmentActivity activity) {
        PowerUtils.offer(activity, R.string.skip_auto_start_pref, AUTO_START_INTENTS,
                new AutoStartUtilsDialog(), AutoStartUtilsDialog.EXTRA_INTENT_AUTO_START, TAG_DIALOG);
    }
}
