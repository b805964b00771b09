/*
 * Drives the backup flows through the UI: the settings backup screen, automatic backup through
 * WorkManager, and restore from the setup tour. The tests write a "saved" note on today's day
 * record with CalendarDao, back it up, change it to "changed", restore, and expect "saved" again.
 * Helpers find preference rows by scrolling the settings list and build the activities a host
 * started, such as sign-in and the backup picker, with Robolectric. They feed those results back
 * with receiveResult and press buttons on the latest AlertDialog. StandInStore's directories hold
 * the signed-in user file and the stored backups.
 */
package bayer.pillreminder.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.BackupPickerActivity;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.settings.BackupFragment;
import bayer.pillreminder.setuptour.SetUpTourActivity;

import com.bayer.ph.qlairaApp.R;
import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.standin.StandInStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: every backup row in view
public class BackupTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /**
     * Settings → backup: use-backup enables the buttons; create signs in first and uploads a
     * backup; restore lists it in the picker and brings back the day records it held.
     */
    @Test
    public void backupScreenCreatesBackupAndRestoresItsDayRecords() throws Exception {
        // The note written before the backup differs from the one written after, so the final read
        // tells whether the restore replaced it.
        TabActivity tabs = AppDriver.setUpAndOpenTabs();
        CalendarDao days = new CalendarDao(tabs);
        writeNote(days, "saved");
        BackupFragment screen = openBackupScreen(tabs);
        View create = row(screen, R.string.backup_create_pref).findViewById(R.id.create_backup);
        View auto = row(screen, R.string.auto_backup_pref).findViewById(R.id.switch_button);
        // Until use-backup is switched on, create and auto backup are both disabled.
        assertFalse(create.isEnabled() || auto.isEnabled());

        click(row(screen, R.string.use_backup_pref).findViewById(R.id.switch_button));
        View restore = row(screen, R.string.backup_restore).findViewById(R.id.restore_backup);
        assertTrue(create.isEnabled() && restore.isEnabled() && auto.isEnabled());

        // Create first starts sign-in; once its result comes back, the backup runs and the string
        // stored in the create preference is what the row's summary shows.
        click(create);
        signIn(tabs);
        String created = PreferenceManager.getDefaultSharedPreferences(tabs)
                .getString(tabs.getString(R.string.backup_create_pref), "");
        assertEquals(tabs.getString(R.string.backup_created_success_title), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(tabs.getString(R.string.backup_last_success, created),
                ((TextView) row(screen, R.string.backup_create_pref).findViewById(R.id.summary)).getText().toString());

        click(create); // a second manual backup replaces the first
        assertEquals("the uploaded zips are not kept", 0, tabs.getFilesDir().list((dir, name) -> name.endsWith(".zip")).length);
        // Changed after the backup, so finding "saved" at the end can only come from the restore.
        writeNote(days, "changed");
        click(restore);
        restoreFromPicker(tabs);
        assertEquals(tabs.getString(R.string.backup_restore_success_message), lastDialogMessage());
        // The neutral button closes the success dialog; a new CalendarDao then reads what the
        // restore wrote.
        lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        assertEquals("saved", new CalendarDao(tabs).doQueryForDate(new Date()).getAnnotation());
    }

    /**
     * Auto backup on the backup screen signs in and schedules the periodic work; when WorkManager
     * runs it, a backup marked auto is made, and the picker lists a later manual one above it.
     */
    @Test
    public void automaticBackupRunsThroughWorkManager() throws Exception {
        TabActivity tabs = AppDriver.setUpAndOpenTabs();
        BackupFragment screen = openBackupScreen(tabs);
        // Use-backup goes first because it enables the auto switch, and turning auto on starts
        // sign-in.
        click(row(screen, R.string.use_backup_pref).findViewById(R.id.switch_button));
        click(row(screen, R.string.auto_backup_pref).findViewById(R.id.switch_button));
        signIn(tabs);

        // Exactly one work item carries the auto-backup tag once sign-in completes.
        List<WorkInfo> work = WorkManager.getInstance(tabs).getWorkInfosByTag(AutoBackupWorker.TAG).get();
        assertEquals(1, work.size());
        // What the job scheduler does when the period is due.
        WorkManagerImpl.getInstance(tabs).startWork(work.get(0).getId().toString());
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, until the worker writes a
        // file under the user's backup folder. The work runs off the main thread, so idle runs
        // whatever it posted in between.
        File backups = new File(StandInStore.getDir("firestore"), "user/local-user/backup");
        for (int i = 0; i < 200 && (backups.list() == null || backups.list().length == 0); i++) {
            Thread.sleep(50);
            AppDriver.idle();
        }
        // A manual backup after the auto one; the picker is expected to list this newer manual one
        // first and the auto one second.
        click(row(screen, R.string.backup_create_pref).findViewById(R.id.create_backup));

        click(row(screen, R.string.backup_restore).findViewById(R.id.restore_backup));
        BackupPickerActivity picker = start(tabs, BackupPickerActivity.class);
        RecyclerView list = picker.findViewById(R.id.backup_list);
        assertEquals(2, list.getChildCount());
        assertEquals("manual", ((TextView) list.getChildAt(0).findViewById(R.id.tv_backup_is_auto_backup)).getText());
        assertEquals("auto", ((TextView) list.getChildAt(1).findViewById(R.id.tv_backup_is_auto_backup)).getText());
    }

    /**
     * The setup tour's restore without a signed-in user asks for sign-in, then restores the picked
     * backup, and the tabs open with its day records.
     */
    @Test
    public void tourRestoreSignsInFirstAndRestoresTheBackup() throws Exception {
        // The backup of the "saved" note is made for the local user directly through BackupHelper,
        // without the backup screen.
        SetUpTourActivity tour = AppDriver.openTourBehindAccessCheck();
        CalendarDao days = new CalendarDao(tour);
        writeNote(days, "saved");
        BackupHelper.getInstance(tour).createBackup(FirebaseAuth.getInstance().signInLocalUser(), false, NO_LISTENER);
        AppDriver.idle();
        // A new install: signed out and without the old records.
        assertTrue(new File(StandInStore.getDir("auth"), "current-user").delete());
        // Overwritten after the backup, so only a restore brings "saved" back.
        writeNote(days, "changed");

        AppDriver.click(tour, R.id.btn_edit_next);   // blister description
        AppDriver.click(tour, R.id.btn_edit_next);   // cycle
        AppDriver.click(tour, R.id.btn_edit_next);   // age
        AppDriver.click(tour, R.id.btn_active_next); // reminder
        // Use-backup is switched on before restore is tapped; with no signed-in user, restore
        // starts sign-in before the picker opens.
        AppDriver.click(tour, R.id.switch_use_backup);
        AppDriver.click(tour, R.id.btn_backup_restore);
        signIn(tour);
        restoreFromPicker(tour);
        lastDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.click(tour, R.id.btn_active_next);
        AppDriver.click(tour, R.id.start_pill_reminder_button);
        // The tabs start only after the tour's last button; a new CalendarDao then reads today's
        // note.
        AppDriver.startNext(tour, TabActivity.class);

        assertEquals("saved", new CalendarDao(tour).doQueryForDate(new Date()).getAnnotation());
    }

    /**
     * Ignores every callback; the tests wait with idle instead of listening.
     */
    private static final BackupHelper.OnCreateBackupListener NO_LISTENER = new BackupHelper.OnCreateBackupListener() {
        @Override
        public void onBackupStarted() {
        }

        @Override
        public void onBackupFinished() {
        }

        @Override
        public void onBackupFailed() {
        }
    };

    /**
     * Creates today's record if none exists yet, then sets the note and writes the record back.
     */
    private static void writeNote(CalendarDao days, String note) {
        PRCalendarDate today = days.doQueryForDate(new Date());
        if (today == null) {
            today = new PRCalendarDate(new Date());
        }
        today.setAnnotation(note);
        days.doCreateOrUpdate(today);
    }

    /** Settings tab, then the backup row, as a user taps them. */
    private static BackupFragment openBackupScreen(TabActivity tabs) {
        // The tab strip is the sliding tabs view's first child, and its third tab is settings.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(0);
        tabStrip.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The settings tab keeps a stack of entries whose get returns the fragment. The first
        // entry is the preference screen; after the backup row is tapped, the top entry is the
        // backup screen.
        PreferenceFragment settings = (PreferenceFragment) tabs.getStacks().get("tab_setting").get(0).get();
        // Clicks every row whose preference opens BackupFragment.
        for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = settings.getPreferenceScreen().getPreference(i);
            if (BackupFragment.class.getName().equals(preference.getFragment())) {
                click(row(settings, preference));
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (BackupFragment) tabs.getStacks().get("tab_setting").peek().get();
    }

    private static View row(PreferenceFragment screen, int keyId) {
        // Looks the preference up by the key string the resource holds.
        return row(screen, screen.findPreference(screen.getString(keyId)));
    }

    /** The row of a preference, scrolled into view as a user swipes. */
    private static View row(PreferenceFragment screen, Preference preference) {
        // Scrolls 100 pixels at a time toward the position until it lies between the first and
        // last visible positions, then maps it to a child index. For example, with position 3
        // first visible, position 5 is child 2. Fails if no adapter item is this preference.
        ListView list = screen.getListView();
        for (int position = 0; position < list.getCount(); position++) {
            if (list.getItemAtPosition(position) == preference) {
                while (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
                    list.scrollListBy(position < list.getFirstVisiblePosition() ? -100 : 100);
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                }
                return list.getChildAt(position - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row for " + preference);
    }

    /** Taps a view and lets the main looper run, with the next frames laid out. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The sign-in stand-in that the host started, with its result fed back to the host. */
    private static void signIn(Activity host) {
        start(host, SignInActivity.class);
    }

    /** Runs the activity the host started for a result and hands the result back. */
    private static <T extends Activity> T start(Activity host, Class<T> expected) {
        // Fails unless the host's next started activity is the expected class, then builds that
        // activity from the same intent and runs it through setup.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, intent).setup().get();
        AppDriver.idle();
        // Only an activity that has finished by itself has its result code and intent handed back
        // to the host; otherwise it is simply returned for the caller to drive.
        if (started.isFinishing()) {
            shadowOf(host).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
            AppDriver.idle();
        }
        return started;
    }

    /** Picks the one manual backup in the picker the host opened, and confirms the restore. */
    private static void restoreFromPicker(Activity host) {
        // The picker must show exactly one row, a manual backup. Clicking it sets the result fed
        // back to the host, and the positive button of the dialog that follows confirms the
        // restore.
        Intent intent = shadowOf(host).getNextStartedActivity();
        BackupPickerActivity picker = Robolectric.buildActivity(BackupPickerActivity.class, intent).setup().get();
        AppDriver.idle();
        RecyclerView list = picker.findViewById(R.id.backup_list);
        assertEquals(1, list.getChildCount());
        assertEquals("manual", ((TextView) list.getChildAt(0).findViewById(R.id.tv_backup_is_auto_backup)).getText());
        list.getChildAt(0).performClick();
        shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle();
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static AlertDialog lastDialog() {
        // Casts the latest dialog the shadow saw, so the call fails if that dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String lastDialogMessage() {
        // Reads the text of the dialog's standard android message view.
        return ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
