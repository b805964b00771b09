/*
 * Shows an untitled full-screen activity that can appear over the lock screen, turns the display
 * on and keeps it on, then shows the loading layout. Each of these behaviours uses newer activity
 * APIs where the running version has them and falls back to window flags otherwise.
 */
package bayer.pillreminder.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.bayer.ph.qlairaApp.R;

public class AlarmActivity extends FragmentActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();

        // From API 26 the keyguard is dismissed through the manager; the null callback means the
        // outcome is not reported back.
        if (android.os.Build.VERSION.SDK_INT >= 26) { // Build.VERSION_CODES.O
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                keyguardManager.requestDismissKeyguard(this, null);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        // From API 27 these activity methods replace the show-when-locked and turn-screen-on
        // window flags used below.
        if (android.os.Build.VERSION.SDK_INT >= 27) { // Build.VERSION_CODES.O_MR1
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Added on every version so the display stays lit while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setFinishOnTouchOutside(false); //prevent close by touch outside of the activity
        setContentView(R.layout.loading_activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
