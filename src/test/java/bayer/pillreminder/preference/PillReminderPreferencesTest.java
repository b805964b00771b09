/*
 * Robolectric tests that work the pill reminder sub-screen of the settings tab through the static
 * helpers of SettingsRowsTest (open, tap, pick, row, pref) and then check three things: the stored
 * shared preferences, the rows' summaries and the shadow alarm manager. Each test starts from
 * AppDriver.reset, sets up the app, opens the tabs and then this screen, so no stored value
 * carries over between tests. The helpers call AppDriver.idle after every action, so queued
 * main-looper work such as dialogs closing and saves has run before an assertion reads its result.
 */
package bayer.pillreminder.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import static bayer.pillreminder.settings.SettingsRowsTest.latestDialog;
import static bayer.pillreminder.settings.SettingsRowsTest.open;
import static bayer.pillreminder.settings.SettingsRowsTest.openSettingsTab;
import static bayer.pillreminder.settings.SettingsRowsTest.pick;
import static bayer.pillreminder.settings.SettingsRowsTest.pref;
import static bayer.pillreminder.settings.SettingsRowsTest.row;
import static bayer.pillreminder.settings.SettingsRowsTest.tap;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;

import com.bayer.ph.qlairaApp.R;

/** The pill reminder screen of the settings tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: every row in view
public class PillReminderPreferencesTest {

    private TabActivity mTabs;
    private PreferenceFragment mReminder;

    @Before
    public void setUp() {
        AppDriver.reset();
        // Set before the tabs are built, so any alarm scheduled while they start already sees the
        // grant.
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed exact alarms
        mTabs = AppDriver.setUpAndOpenTabs();
        openSettingsTab(mTabs);
        // open taps the row on the settings page and returns the PreferenceFragment it put in the
        // settings container; every test acts on this screen.
        mReminder = open(mTabs, R.string.pill_reminder_title);
    }

    @Test
    public void changedReminderTimeIsStoredAndRescheduled() {
        View timeRow = tap(mReminder, R.string.settings_reminder_time_title);
        // The time row shows its picker as a DialogFragment tagged "timePicker" in the activity's
        // own fragment manager, not in the settings child manager, so it is looked up there.
        DialogFragment picker = (DialogFragment) mTabs.getSupportFragmentManager().findFragmentByTag("timePicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // The shadow returns the dialog's custom view, which here is the TimePicker itself.
        TimePicker time = (TimePicker) shadowOf(dialog).getView();
        assertEquals(8, time.getHour());                         // opens at the stored 08:00
        time.setHour(7);
        time.setMinute(45);
        // The positive button commits the time; idling lets the save and the rescheduling finish
        // before the checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        assertEquals("07:45", pref(mTabs, R.string.reminder_time_pref));
        // The row view returned by tap is the one on screen, so its summary shows whether the row
        // refreshed after the save.
        assertEquals("07:45", ((TextView) timeRow.findViewById(R.id.summary)).getText().toString());
        // Reminders fall at the set time and every 30 minutes (the interval) after it.
        AlarmManager alarms = (AlarmManager) mTabs.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        // Worked case: from 07:45 the repeats fall at 08:15, 08:45 and so on, so the minute is
        // always 45 or 15, and both give 15 under % 30, whichever repeat is next.
        assertEquals(15, next.get(Calendar.MINUTE) % 30);
    }

    @Test
    public void reminderRowsStoreWhatTheAlarmReads() {
        // Every data source gets a default MediaInfo, which the shadow MediaPlayer needs before it
        // can prepare and play the sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the sound preview plays
        tap(mReminder, R.string.reminder_interval_pref_title);
        // Index 2 of the interval list is expected to be stored as "120".
        pick(2);
        tap(mReminder, R.string.sound_pref_title);
        pick(1);
        // The sound list only commits when its positive button is pressed; picking an item alone
        // just plays the preview.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The padded name is expected to be stored trimmed, as "Mira".
        type(R.string.settings_pill_name_title, "  Mira ");
        type(R.string.settings_reminder_text_title, "Nimm ");
        // The earlier "Mira" must survive this blank input, which the assertion below confirms.
        type(R.string.settings_pill_name_title, "   ");        // blank: refused
        // The switch carries its own click listener inside the row, so it is clicked directly
        // rather than through the list.
        row(mReminder, R.string.settings_active_reminder_title).findViewById(R.id.switch_button).performClick();

        assertEquals("120", pref(mTabs, R.string.reminder_interval_pref));
        // The sound is stored as the entry value at index 1 of sound_values, not as the title
        // shown in the list.
        assertEquals(mTabs.getResources().getStringArray(R.array.sound_values)[1], pref(mTabs, R.string.sound_pref));
        assertEquals("Mira", pref(mTabs, R.string.pill_name_pref));
        assertEquals("Nimm", pref(mTabs, R.string.reminder_text_pref));
        // Read with a default of true, so only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mTabs).getBoolean(mTabs.getString(R.string.active_reminder_pref), true));
    }

    @Test
    public void reopenedScreenShowsItsRowsOnce() {
        // Rows are counted before leaving; an equal count after reopening shows the preferences
        // were not added a second time.
        int rows = mReminder.getListView().getAdapter().getCount();
        mReminder.requireView().findViewById(R.id.ll_back).performClick();
        AppDriver.idle();
        PreferenceFragment again = open(mTabs, R.string.pill_reminder_title);
        assertEquals(rows, again.getListView().getAdapter().getCount());
    }

    /**
     * Opens the row's text dialog, sets the field with the android.R.id.edit id, confirms and
     * idles, so the value is saved before the next step.
     */
    private void type(int titleId, String text) {
        tap(mReminder, titleId);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }
}
