/*
 * Keeps one process-wide wake lock that brightens the screen and wakes the device. lockOn creates
 * the lock lazily and acquires it, and lockOff releases it. Any exception in either method is
 * ignored.
 */
package bayer.pillreminder.activity;

import android.content.Context;
import android.os.PowerManager;

import com.bayer.ph.qlairaApp.R;

public class StaticWakeLock {

    static private PowerManager.WakeLock wl;

    static public void lockOn(Context context){
        try {
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if (wl == null) {
                wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getResources().getString(R.string.app_name) + ":LOCK");
            }
            // Releasing a lock that is already held before acquiring again keeps a
            // reference-counted lock at one hold, so a single lockOff frees it.
            if (wl.isHeld()) {
                wl.release();
            }
            wl.acquire();
        } catch (Exception e){}
    }

    static public void lockOff(Context context) {
        try {
            if (wl != null) {
                wl.release();
            }
        } catch (Exception e){}
    }
}
