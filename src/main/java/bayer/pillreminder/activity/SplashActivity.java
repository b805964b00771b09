package bayer.pillreminder.activity;

import com.bayer.ph.qlairaApp.R;

/**
 * The launcher: shows the splash screen, then SplashBaseActivity opens the setup tour or the tabs.
 */
public class SplashActivity extends SplashBaseActivity {

    @Override
    protected boolean setup() {
        setContentView(R.layout.activity_splash);
        return true;
    }
}
