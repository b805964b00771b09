/*
 * Robolectric tests of the settings tab as it stands after the setup tour, plus the public static
 * helpers that other test classes import to drive settings screens. setUp resets the app through
 * AppDriver, fixes the clock at noon, starts the tabs through an ActivityController and switches
 * the pager to the settings page. The controller is kept because one test must take the activity
 * through its lifecycle to destruction. The helpers find a row by title or key in a
 * PreferenceFragment's ListView, click it the way a user would, pick from list dialogs and read
 * stored strings, and each ends with AppDriver.idle. Sub-screens opened by a row live in the
 * settings fragment's child container, and top returns the one on show.
 */
package bayer.pillreminder.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.preference.LocationPreference;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.setuptour.SetUpTourActivity;
import bayer.pillreminder.utils.LocationUtils;

import com.bayer.ph.qlairaApp.R;

/** The settings tab as its user meets it after the setup tour: each row opens and stores what it should. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: every row of a sub-screen in view
public class SettingsRowsTest {

    /**
     * Kept so cityLookupStopsWhenTheTabsClose can pause, stop and destroy the activity.
     */
    private ActivityController<TabActivity> mController;
    private TabActivity mTabs;
    private SettingsFragment mSettings;

    @Before
    public void setUp() {
        AppDriver.reset();
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed exact alarms
        // Fixed before the tabs start, so whatever the app works out for today at startup uses
        // this clock.
        AppDriver.clockAt(12, 0); // the day's pill is due (reminder at 08:00)
        // Unlike setUpAndOpenTabs, this returns the controller rather than only the activity.
        mController = AppDriver.setUpAndStartTabs();
        mTabs = mController.get();
        mSettings = openSettingsTab(mTabs);
    }

    @Test
    public void stockAbovePackageSizeIsRefusedAndTheBlisterCountsTheStock() {
        // The sub-screen holding the package size and stock rows.
        PreferenceFragment pack = open(mTabs, R.string.packing_size_stock_setting_de);
        tap(pack, R.string.settings_package_size_title);
        pick(1);                                                  // 2 blisters a pack
        tap(pack, R.string.settings_stock_size_title);
        pick(4);                                                  // 5 left: more than a pack holds
        // The refusal comes as a dialog message, and the stored stock keeps its earlier value of
        // 3.
        assertEquals(mTabs.getString(R.string.stock_size_can_not_greate), shadowOf(latestDialog()).getMessage());
        assertEquals("3", pref(mTabs, R.string.blister_stock_pref));
        tap(pack, R.string.settings_stock_size_title);
        // Index 0 stands for one blister left, which fits within a two-blister pack, so both
        // values are stored as the strings "2" and "1".
        pick(0);                                                  // 1 left
        assertEquals("2", pref(mTabs, R.string.package_size_pref));
        assertEquals("1", pref(mTabs, R.string.blister_stock_pref));
        // Leaving the sub-screen is what the receiver check below depends on.
        back(mTabs);
        // Left, the screen's rows no longer listen for stock changes.
        assertTrue(shadowOf(mTabs.getApplication()).getReceiversForIntent(
                new Intent("bayer.pillreminder.STOCK_SIZE_CHANGE_DACH")).isEmpty());

        // Day 20 in the cycle: the blister moves its start back and its first pills are behind,
        // so the running pack leaves the stock; the next start warns that the blister ends soon,
        // and a new pack refills the stock with a package.
        tap(mSettings, R.string.current_day_pref_title);
        // Index 19 of the cycle-day list is day 20: the stored value is "20", and today's pill
        // sits at index 19 of the pill list.
        pick(19);
        BlisterManager blister = BlisterManager.getInstance();
        assertEquals(19, blister.getBlister().getPillList().indexOf(blister.getPillAtDateWithZeroTime(new Date())));
        assertEquals("20", pref(mTabs, R.string.current_day_pref));
        assertEquals("0", pref(mTabs, R.string.blister_stock_pref));
        // A fresh TabActivity is built so that its startup shows the end-of-blister warning.
        Robolectric.buildActivity(TabActivity.class).setup();
        AppDriver.idle();
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.tv_header_dialog);
        // The expected text is blister_end_after formatted with "9" as its argument.
        assertEquals(mTabs.getString(R.string.blister_end_after, "9"), alert.getText().toString());
        blister.createBlister(Calendar.getInstance());
        // Starting a new blister today refills the stock from 0 to 2, the package size picked
        // above.
        assertEquals("2", pref(mTabs, R.string.blister_stock_pref));
    }

    @Test
    public void periodLengthAndNextBlisterTypeAreApplied() throws Exception {
        tap(mSettings, R.string.length_menstruation_pref_title);
        // The new period length is written into the day records checked below.
        pick(1);                                                  // 3 days
        List<PRCalendarDate> period = new ArrayList<>();
        Calendar from = Calendar.getInstance();
        // The records are scanned from 40 days before today to 40 days after it.
        from.add(Calendar.DATE, -40);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DATE, 40);
        for (PRCalendarDate day : new CalendarDao(mTabs).doQueryForRange(from.getTime(), to.getTime())) {
            // Both a null state and NONE count as days without bleeding.
            if (day.getMenstruationState() != null && day.getMenstruationState() != MenstruationState.NONE) {
                period.add(day);
            }
        }
        // Exactly three period days are expected in that window, the third flagged as the last.
        assertEquals(3, period.size());
        assertTrue(period.get(2).isLastDate());

        tap(mSettings, R.string.blister_type_pref_title);
        pick(0);                                                  // 21 pills, 7 days pause
        // The blister type change is announced but not applied to the running blister: the type
        // stays 24 plus placebo until createBlister starts the next one.
        assertEquals(mTabs.getString(R.string.your_change_will_effect), shadowOf(latestDialog()).getMessage());
        assertEquals(BlisterType.PR_BLISTER_TYPE_24_AND_PLACEBO, BlisterManager.getInstance().getBlister().getBlisterType());
        BlisterManager.getInstance().createBlister(Calendar.getInstance());
        assertEquals(BlisterType.PR_BLISTER_TYPE_21, BlisterManager.getInstance().getBlister().getBlisterType());
    }

    @Test
    public void resetClearsTheDayRecordsAndStartsTheTourAgain() throws Exception {
        CalendarDao days = new CalendarDao(mTabs);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 60);
        // Setup must already have written day records within 60 days ahead; otherwise the
        // emptiness check after the reset would prove nothing.
        assertFalse(days.doQueryForRange(new Date(), later.getTime()).isEmpty());

        tap(mSettings, R.string.reset_setting_title);
        // The reset only runs once its confirmation dialog is accepted.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        assertTrue(days.doQueryForRange(new Date(), later.getTime()).isEmpty());
        // Read with a default of false, so only a stored true passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mTabs).getBoolean("is_reset_setting_DACH", false));
        assertTrue(mTabs.isFinishing());
        SetUpTourActivity tour = AppDriver.startNext(mTabs, SetUpTourActivity.class);
        // The tabs finish and the next activity started is the tour, carrying isPassAgree set to
        // true.
        assertTrue(tour.getIntent().getBooleanExtra("isPassAgree", false));
    }

    @Test
    public void doctorDataIsStoredAndShown() {
        tap(mSettings, R.string.doctor_data_pref_title);
        // The doctor data screen is not a PreferenceFragment, so it is reached through top and its
        // view rather than through open.
        View screen = top(mSettings).requireView();
        ((TextView) screen.findViewById(R.id.edt_doctor_name)).setText("Muster");
        ((TextView) screen.findViewById(R.id.edt_doctor_street)).setText("Hauptstr. 1");
        ((TextView) screen.findViewById(R.id.edt_doctor_postal_code)).setText("10115");
        ((TextView) screen.findViewById(R.id.edt_city)).setText(" Berlin ");
        // The toolbar button switches between saving and editing: this click saves and shows the
        // data view, and the click below turns the form back on.
        screen.findViewById(R.id.setting_toolbar_save_edit).performClick();

        // The name is stored with "Dr. " put in front, and the padded city is stored trimmed.
        assertEquals("Dr. Muster", pref(mTabs, R.string.doctor_name_pref));
        assertEquals("Berlin", pref(mTabs, R.string.doctor_city_pref));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.container_doctor_data_view).getVisibility());
        assertEquals("Hauptstr. 1", ((TextView) screen.findViewById(R.id.txt_doctor_data_street)).getText().toString());
        // The postal code and the city are shown on one line, joined by a space.
        assertEquals("10115 Berlin", ((TextView) screen.findViewById(R.id.txt_doctor_data_code_city)).getText().toString());
        screen.findViewById(R.id.setting_toolbar_save_edit).performClick();   // edit again: the form holds them
        assertEquals("Hauptstr. 1", ((TextView) screen.findViewById(R.id.edt_doctor_street)).getText().toString());
    }

    @Test
    public void doctorAppointmentIntervalIsStoredAsMonths() {
        PreferenceFragment doctor = open(mTabs, R.string.next_doctor_title);
        // The radio button sits inside the row's own layout, so it is clicked on the row view.
        row(doctor, R.string.interval_for_doctor_appointment).findViewById(R.id.rad_12_months_interval_preference).performClick();
        // Stored as an int number of months; the default of 0 means only a stored value passes.
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(mTabs).getInt(mTabs.getString(R.string.next_doctor_interval_pref), 0));
    }

    @Test
    public void manualCityIsStoredAndShown() {
        // The row view is kept so its summary can be read after returning.
        View cityRow = tap(mSettings, R.string.city_pref_title);
        PreferenceFragment city = (PreferenceFragment) top(mSettings);
        ((TextView) row(city, R.string.input_location_manually_pref).findViewById(R.id.edt_location)).setText(" Hamburg ");
        city.requireView().findViewById(R.id.ll_back).performClick();
        AppDriver.idle();

        // After the back button the settings container holds no sub-screen, so top returns null.
        assertNull(top(mSettings));
        assertEquals("Hamburg", pref(mTabs, R.string.city_pref));
        assertEquals("Hamburg", ((TextView) cityRow.findViewById(R.id.summary)).getText().toString());
    }

    /** The city row looks the city up while location use is on, and stops when the tabs close. */
    @Test
    public void cityLookupStopsWhenTheTabsClose() throws Exception {
        // Without this grant the city row could not ask for location updates.
        shadowOf(mTabs.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The manager the city row asked for when it was made.
        java.lang.reflect.Field field = LocationPreference.class.getDeclaredField("mLocationManager");
        field.setAccessible(true);
        LocationManager location = (LocationManager) field.get(mSettings.findPreference(mTabs.getString(R.string.city_pref)));
        // The city row is expected to ask the network provider, so that provider is turned on.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mTabs);
        // The switch is set off first, so the next call is a change from off to on.
        LocationUtils.setPreferences(prefs, false); // the city screen's switch, off and on
        LocationUtils.setPreferences(prefs, true);
        AppDriver.idle();
        assertFalse(shadowOf(location).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        // Destroying the activity is expected to remove the row's update requests.
        mController.pause().stop().destroy();

        assertTrue(shadowOf(location).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    /** The location question on the settings tab: a denial leads to the location settings, no other prompt. */
    @Test
    public void deniedLocationOpensTheLocationSettingsOnly() {
        androidx.appcompat.app.AlertDialog question = null;
        // The question is found by its message text among all dialogs shown so far, keeping the
        // last match; if none matches, question stays null and the test fails at the click below.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && mTabs.getString(R.string.please_enable_location).contentEquals(message.getText())) {
                question = (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        // Accepting the question is expected to request the location permission with
        // SettingsFragment's request code.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(SettingsFragment.MY_PERMISSIONS_REQUEST_LOCATION, shadowOf(mTabs).getLastRequestedPermission().requestCode);
        // Empties the queue of started activities, so the only start found after the denial comes
        // from the denial itself.
        drainStarted(mTabs);
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The denial is delivered straight to the activity, as the system would deliver the answer
        // to the request.
        mTabs.onRequestPermissionsResult(SettingsFragment.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        AppDriver.idle();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(mTabs).getNextStartedActivity().getAction());
        // An unchanged dialog count shows that the denial opened no further prompt.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateReferralBugReportAndWhatsNewHandOver() throws Exception {
        // Clears earlier starts so each getNextStartedActivity below returns the start caused by
        // the step just before it.
        drainStarted(mTabs);
        tap(mSettings, R.string.rate_us);
        // The rating only opens the store after its dialog is confirmed.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("market://details?id=com.bayer.ph.qlairaApp", shadowOf(mTabs).getNextStartedActivity().getDataString());

        tap(mSettings, R.string.settings_referral_title);
        // The referral row starts a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT;
        // the bug mail below is wrapped the same way.
        Intent share = shadowOf(mTabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bayer.ph.qlairaApp"));

        tap(mSettings, R.string.report_a_bug_pref_title);
        View bug = top(mSettings).requireView();
        // Nothing has been typed yet, so the send is refused with an error dialog and no activity
        // starts.
        bug.findViewById(R.id.send_button).performClick();                    // nothing typed: refused
        AppDriver.idle();
        TextView refusal = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(mTabs.getString(R.string.report_a_bug_error_message), refusal.getText().toString());
        assertNull(shadowOf(mTabs).getNextStartedActivity());
        // The refusal is dismissed so that latestDialog below returns the send confirmation.
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) bug.findViewById(R.id.edt_error)).setText("Absturz beim Start");
        bug.findViewById(R.id.send_button).performClick();
        // The mail is only handed over after this confirmation.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        Intent mail = shadowOf(mTabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // message/rfc822 is the MIME type for an email message, so mail apps can take the intent.
        assertEquals("message/rfc822", mail.getType());
        assertEquals(mTabs.getString(R.string.report_a_bug_email_id), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The typed text is expected at the end of the mail body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Absturz beim Start"));
        back(mTabs);

        tap(mSettings, R.string.whats_new_pref_title);
        android.webkit.WebView page = top(mSettings).requireView().findViewById(R.id.info_detail_webview);
        assertEquals("file:///android_asset/whats_new_de.htm", shadowOf(page).getLastLoadedUrl());
        // open throws when the asset is missing, so this fails if the page named in the URL is
        // absent from the assets.
        mTabs.getAssets().open("whats_new_de.htm").close();
    }

    // ---- driving the settings tab as a user does ----

    public static SettingsFragment openSettingsTab(TabActivity tabs) {
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling lets the pager finish switching to page 2 before getFragment looks the settings
        // page up.
        AppDriver.idle();
        return (SettingsFragment) SettingsFragment.getFragment(tabs);
    }

    /** The screen a settings row opened in the tab's container, or null. */
    public static Fragment top(SettingsFragment settings) {
        // Null when no row has opened a sub-screen or the user has gone back from it.
        return settings.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the row of the settings tab with this title and returns the screen it opened. */
    public static PreferenceFragment open(TabActivity tabs, int titleId) {
        SettingsFragment settings = (SettingsFragment) SettingsFragment.getFragment(tabs);
        tap(settings, titleId);
        // The cast fails when the row opens a screen that is not a PreferenceFragment, such as the
        // doctor data form.
        return (PreferenceFragment) top(settings);
    }

    /** The position of the row with this title (or key) in the screen's list. */
    private static int position(ListView list, int titleOrKeyId) {
        // A row matches when either its title or its key equals this string; the first match wins.
        String name = list.getResources().getString(titleOrKeyId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference preference = (Preference) list.getAdapter().getItem(i);
            // String.valueOf turns a null title into "null" instead of throwing.
            if (name.equals(String.valueOf(preference.getTitle())) || name.equals(preference.getKey())) {
                return i;
            }
        }
        // A missing row fails the test at once with its name, rather than leading to a click on
        // the wrong row.
        throw new AssertionError("no row " + name);
    }

    /** The view of the row with this title (or key), as the list shows it. */
    public static View row(PreferenceFragment screen, int titleOrKeyId) {
        ListView list = screen.getListView();
        int i = position(list, titleOrKeyId);
        // getChildAt counts from the first visible row, so the position is offset by it; a row
        // scrolled out of view has no child and gives null.
        View shown = list.getChildAt(i - list.getFirstVisiblePosition());
        // For a row that is not shown, the adapter builds a detached view whose clicks may reach
        // nothing, which is why the tests use a screen size that keeps every row in view.
        return shown != null ? shown : list.getAdapter().getView(i, null, list);
    }

    /** Taps a row: its own click listener where it has one, else the list's item click. */
    public static View tap(PreferenceFragment screen, int titleOrKeyId) {
        View row = row(screen, titleOrKeyId);
        // Rows with a listener of their own handle the click themselves; other rows are clicked
        // through the ListView, which passes the click on to the preference as a real tap on the
        // list does.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            ListView list = screen.getListView();
            int i = position(list, titleOrKeyId);
            list.performItemClick(row, i, list.getAdapter().getItemId(i));
        }
        AppDriver.idle();
        // The returned view lets callers read the row's summary once the tap has taken effect.
        return row;
    }

    public static void back(TabActivity tabs) {
        // Goes through the activity's own back handling, the same path as the hardware back key.
        tabs.onBackPressed();
        AppDriver.idle();
    }

    /** Picks an item of the list dialog on top and lets it close. */
    public static void pick(int index) {
        // The latest dialog must be an android.app.AlertDialog showing a list; clickOnItem clicks
        // the entry at this index.
        shadowOf(latestDialog()).clickOnItem(index);
        AppDriver.idle();
    }

    public static AlertDialog latestDialog() {
        // Dialogs from androidx.appcompat are not android.app.AlertDialog, so this cast fails for
        // them; tests reach those through ShadowDialog instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String pref(TabActivity tabs, int keyId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tabs);
        // Returns null when the key is absent; a value stored as another type makes getString
        // throw a ClassCastException.
        return prefs.getString(tabs.getString(keyId), null);
    }

    public static void drainStarted(TabActivity tabs) {
        // Each call takes one started intent off the queue, so the loop runs until the queue is
        // empty.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // drops what was asked for before
        }
    }
}
