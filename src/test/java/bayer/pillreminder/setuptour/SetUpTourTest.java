/*
 * Robolectric tests that walk the setup tour as a user would: each starts from AppDriver.reset,
 * opens the tour and clicks step buttons by id. Most tests open the tour past the access check
 * through AppDriver; the access-code test builds it directly. They answer the list, time and text
 * dialogs that each row opens, then check the default shared preferences and which activity starts
 * next. The private helpers pick, type and press idle the main looper after acting, so the next
 * step sees the result. find walks a dialog's view tree to reach an EditText or a given text
 * without knowing view ids.
 */
package bayer.pillreminder.setuptour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.SplashActivity;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.blister.BlisterManager;

import com.bayer.ph.qlairaApp.R;

@RunWith(RobolectricTestRunner.class)
public class SetUpTourTest {

    /**
     * Both fields are set in setUp after the reset, so each test reads the preferences the reset
     * left.
     */
    private Application mApp;
    private SharedPreferences mPrefs;

    @Before
    public void setUp() {
        AppDriver.reset();
        mApp = RuntimeEnvironment.getApplication();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
    }

    @Test
    public void tourStoresWhatTheUserChoseAndOpensTheTabsOnThatDay() {
        // A 1000 ms length with no preparation delay lets the sound preview prepare and play under
        // the shadow MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SetUpTourActivity tour = AppDriver.openTourBehindAccessCheck();
        AppDriver.click(tour, R.id.btn_edit_next);                  // blister description
        // The stored day is the picked index "4", and on the tabs today's pill sits at index 4 of
        // the pill list.
        pick(tour, R.id.active_reminder_layout, 4);                 // day 5 of the pack
        pick(tour, R.id.length_day_cycle, 1);                       // 3 days
        pick(tour, R.id.missed_pill_layout, 1);                     // 24 hours
        AppDriver.click(tour, R.id.btn_edit_next);
        // The age is stored as the age_string entry at the same index, as the assertion below
        // reads it.
        pick(tour, R.id.layout_your_age, 2);
        AppDriver.click(tour, R.id.btn_edit_next);
        AppDriver.click(tour, R.id.reminder_time_active_layout);
        AlertDialog timeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The time dialog's custom view is the TimePicker itself; after confirmation the time is
        // stored as "07:30".
        TimePicker timePicker = (TimePicker) shadowOf(timeDialog).getView();
        timePicker.setHour(7);
        timePicker.setMinute(30);
        press(timeDialog);
        pick(tour, R.id.reminder_time_interval_layout, 1);          // 60 minutes
        type(tour, R.id.reminder_pill_name_layout, "Meine Pille");
        type(tour, R.id.reminder_pill_text_layout, "Bitte nehmen:");
        // Index 2 of the sound list is expected to store "baby"; the pick only plays the sound,
        // and the press below confirms it.
        pick(tour, R.id.active_sound_layout, 2);                    // a preview, then done
        press(ShadowAlertDialog.getLatestAlertDialog());
        AppDriver.click(tour, R.id.btn_active_next);
        // The second next passes the backup offer without turning backup on.
        AppDriver.click(tour, R.id.btn_active_next);                // backup offer
        AppDriver.click(tour, R.id.start_pill_reminder_button);

        assertEquals("4", pref(R.string.current_day_pref));
        assertEquals("3", pref(R.string.length_menstruation_pref));
        assertEquals("24", pref(R.string.miss_pill_window_pref));
        assertEquals(mApp.getResources().getStringArray(R.array.age_string)[2], pref(R.string.age_pref));
        assertEquals("07:30", pref(R.string.reminder_time_pref));
        assertEquals("60", pref(R.string.reminder_interval_pref));
        assertEquals("Meine Pille", pref(R.string.pill_name_pref));
        assertEquals("Bitte nehmen:", pref(R.string.reminder_text_pref));
        assertEquals("baby", pref(R.string.sound_pref));
        // Read with a default of false, so only a stored true passes.
        assertTrue(mPrefs.getBoolean(mApp.getString(R.string.active_reminder_pref), false));

        // startNext fails unless the tour's next started activity is TabActivity.
        AppDriver.startNext(tour, TabActivity.class);
        BlisterManager blister = BlisterManager.getInstance();
        assertEquals(4, blister.getBlister().getPillList().indexOf(blister.getPillAtDateWithZeroTime(new Date())));
        // Read with a default of true, so only a stored false shows that first-time setup ended.
        assertFalse(mPrefs.getBoolean("KEY_FIRST_TIME_SET_UP", true));
    }

    @Test
    public void reminderTimePickedAfterTheScreenTurnsReachesTheStep() {
        SetUpTourActivity tour = AppDriver.openTourBehindAccessCheck();
        AppDriver.click(tour, R.id.btn_edit_next);                  // blister description
        AppDriver.click(tour, R.id.btn_edit_next);                  // cycle
        AppDriver.click(tour, R.id.btn_edit_next);                  // age
        AppDriver.click(tour, R.id.reminder_time_active_layout);
        // Recreating the activity while the time dialog is open rebuilds it, so the dialog and
        // step read below belong to the new activity.
        tour.recreate();
        AppDriver.idle();
        AlertDialog timeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TimePicker) shadowOf(timeDialog).getView()).setHour(7);
        press(timeDialog);

        // The step is looked up through the dialog's owner, the recreated activity, not through
        // the old tour reference.
        View step = AppDriver.currentStep((FragmentActivity) timeDialog.getOwnerActivity()).requireView();
        assertEquals("07:00", ((TextView) step.findViewById(R.id.reminder_time_active)).getText().toString());
    }

    @Test
    public void wrongAccessCodeIsRefusedOnItsScreen() {
        SetUpTourActivity tour = Robolectric.buildActivity(SetUpTourActivity.class,
                new Intent(mApp, SetUpTourActivity.class).putExtra("KEY_FIRST_TIME_START", true)).setup().get();
        tour.findViewById(R.id.btn_agree_terms).performClick();
        AppDriver.idle();
        type(tour, R.id.access_code_layout, "12345");
        AppDriver.click(tour, R.id.btn_welcome_next);

        assertTrue(shows(ShadowDialog.getLatestDialog(), mApp.getString(R.string.welcome_access_code_wrong_title)));
        assertTrue(AppDriver.currentStep(tour) instanceof WelcomeFragmentSetUp);
        // A refused code must leave no access code stored.
        assertFalse(mPrefs.contains(mApp.getString(R.string.access_code_pref)));

        // Without terms to show and no valid code stored, a start of the tour opens on the check.
        SetUpTourActivity again = Robolectric.buildActivity(SetUpTourActivity.class).setup().get();
        AppDriver.idle();
        assertTrue(AppDriver.currentStep(again) instanceof WelcomeFragmentSetUp);
    }

    @Test
    public void offlineAutoBackupIsRefusedAndTheUserStaysOnTheBackupStep() {
        // A null active network leaves the device offline.
        shadowOf(mApp.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SetUpTourActivity tour = AppDriver.openTourBehindAccessCheck();
        AppDriver.click(tour, R.id.btn_edit_next);
        AppDriver.click(tour, R.id.btn_edit_next);
        AppDriver.click(tour, R.id.btn_edit_next);
        AppDriver.click(tour, R.id.btn_active_next);
        AppDriver.click(tour, R.id.switch_use_backup);
        // Backup is switched on first; turning on auto backup while offline must show the network
        // error and leave that switch off.
        AppDriver.click(tour, R.id.switch_use_auto_backup);

        assertTrue(shows(ShadowDialog.getLatestDialog(), mApp.getString(R.string.network_error_title)));
        assertTrue(AppDriver.currentStep(tour) instanceof BackupSetUpTourFragment);
        View step = AppDriver.currentStep(tour).requireView();
        assertFalse(((CompoundButton) step.findViewById(R.id.switch_use_auto_backup)).isChecked());

        AppDriver.click(tour, R.id.btn_active_next);
        AppDriver.click(tour, R.id.start_pill_reminder_button);
        // Backup stays stored as on, while auto backup is read with a default of true, so only a
        // stored false passes.
        assertTrue(mPrefs.getBoolean(mApp.getString(R.string.use_backup_pref), false));
        assertFalse(mPrefs.getBoolean(mApp.getString(R.string.auto_backup_pref), true));
    }

    @Test
    public void changedTermsVersionSendsTheNextStartBackToTheTerms() {
        AppDriver.setUpAndOpenTabs();
        // The key carries the area from ScreenUtils.checkArea, and the stored version 2 is
        // expected to count as a changed terms version on the next start.
        mPrefs.edit().putInt("PREF_LATEST_VERSION_TERM_OF_USE_" + ScreenUtils.checkArea(mApp), 2).apply();

        // With the terms changed, the splash sends the user to the tour; agreeing there leads to
        // the tabs and finishes the tour.
        SetUpTourActivity tour = AppDriver.startNext(splash(), SetUpTourActivity.class);
        tour.findViewById(R.id.btn_agree_terms).performClick();
        AppDriver.idle();
        AppDriver.startNext(tour, TabActivity.class);
        assertTrue(tour.isFinishing());

        // A second start goes from the splash straight to the tabs, which shows that the agreement
        // was stored.
        AppDriver.startNext(splash(), TabActivity.class);
    }

    private String pref(int key) {
        return mPrefs.getString(mApp.getString(key), null);
    }

    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time let the splash's delayed hand-over run before its next
        // activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    /** Taps a step's row and chooses an entry of the list it opens. */
    private static void pick(SetUpTourActivity tour, int row, int index) {
        AppDriver.click(tour, row);
        // List dialogs here are android.app AlertDialogs, so ShadowAlertDialog can click their
        // entries.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        AppDriver.idle();
    }

    /** Taps a step's row, types into the dialog it opens and saves. */
    private static void type(SetUpTourActivity tour, int row, String text) {
        AppDriver.click(tour, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(text);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static boolean shows(Dialog dialog, String text) {
        // True only if the dialog is still showing and some TextView in it has exactly this text.
        return dialog.isShowing() && find(dialog.getWindow().getDecorView(), TextView.class, text) != null;
    }

    /** The first view of the type (with the text, if one is given) under the root. */
    private static View find(View root, Class<? extends View> type, String text) {
        // Depth-first, root before children; when text is given, type must be TextView or a
        // subclass, or the cast throws.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
