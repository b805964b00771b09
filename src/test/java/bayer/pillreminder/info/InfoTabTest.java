/*
 * Checks the Info tab's rows and their detail pages, the way back to the list, the glossary's own
 * sub-pages, and the notification page with and without a pushed message. setUp opens the tabs,
 * moves the view pager to page 3 and takes the first fragment of the "tab_info" stack as the list.
 * open clicks a row on a page and returns the fragment then in that page's
 * fragment_info_container, and top reads that container without asserting. A null top means the
 * list is showing again, and every click is followed by AppDriver.idle before results are read.
 */
package bayer.pillreminder.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.remotenotification.RemoteFirebaseMessagingService;

import com.bayer.ph.qlairaApp.R;

/** The Info tab (DE, the pinned locale): its rows, their pages, back to the list, the notification page. */
@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {

    private TabActivity mTabs;
    private Fragment mInfo;

    @Before
    public void setUp() {
        AppDriver.reset();
        mTabs = AppDriver.setUpAndOpenTabs();
        ((ViewPager) mTabs.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppDriver.idle();
        // Takes the first entry of the tab_info stack and resolves it with get(); the list rows
        // live in the view of this fragment.
        mInfo = mTabs.getStacks().get("tab_info").get(0).get();
    }

    /** Each shown row opens its own page; the page's back row and the activity's back return to the list. */
    @Test
    public void rowsOpenTheirPagesAndGoBack() {
        // Each entry holds the row id, the expected toolbar title and the string resource whose
        // plain text the body must show.
        int[][] pages = {
                {R.id.layoutInfoHowDoPillsWork, R.string.how_do_pills_work, R.string.how_pill_it_work_detail},
                {R.id.layoutInfoIveMissedPill, R.string.ive_missed_pill, R.string.i_miss_pill_detail},
                {R.id.layoutInfoContraception, R.string.contraception, R.string.contraception_detail},
                {R.id.layoutInfoRisksSidesEffects, R.string.risks_side_affects, R.string.risk_side_affect_detail},
                {R.id.layoutInfoFemaleCycle, R.string.female_cycle, R.string.femail_cycle_detail},
                {R.id.layoutInfoDSTs, R.string.dsts, R.string.dts_detail},
                {R.id.layoutOrientationAlarm, R.string.info_orientation_alarm_title, R.string.orientation_alarm_content},
                {R.id.layoutInfoContact, R.string.contact, R.string.contact_info_content}};
        for (int[] page : pages) {
            Fragment details = open(mInfo, page[0]);
            assertTrue(details instanceof InfoDetailsFragment);
            assertEquals(mTabs.getString(page[1]), text(details, R.id.info_details_toolbar_title));
            assertEquals(plain(page[2]), text(details, R.id.tvInfoDetailsBody));
            // Goes back through the page's own back row; the imprint below uses the activity's
            // back instead.
            details.requireView().findViewById(R.id.ll_back).performClick();
            AppDriver.idle();
            // An empty container means the details page was removed and the list is showing.
            assertNull(top(mInfo));
        }
        // Rows without a page in this locale are not shown.
        for (int row : new int[]{R.id.layoutInfoPrivacy, R.id.layoutInfoTerms, R.id.layoutOrientationDaten, R.id.layoutOrientationNutzung}) {
            assertEquals(View.GONE, mInfo.requireView().findViewById(row).getVisibility());
        }

        Fragment imprint = open(mInfo, R.id.layoutInfoImprint);
        assertTrue(imprint instanceof InfoDetailsWebviewFragment);
        assertEquals(mTabs.getString(R.string.imprint), text(imprint, R.id.info_details_toolbar_title));
        String url = shadowOf((WebView) imprint.requireView().findViewById(R.id.info_detail_webview)).getLastLoadedUrl();
        // The imprint page loads a local asset into a WebView instead of showing a text body.
        assertEquals("file:///android_asset/imprint_de.htm", url);
        // Robolectric's WebView renders nothing, so the page is checked to ship with the app.
        assertTrue(new File("src/main/assets", url.substring("file:///android_asset/".length())).isFile());
        mTabs.onBackPressed();
        AppDriver.idle();
        assertNull(top(mInfo));
        // Back must remove the page without finishing the activity.
        assertFalse(mTabs.isFinishing());
    }

    /** The glossary's rows open their details inside it; back leaves the details, then the glossary. */
    @Test
    public void glossaryRowsOpenTheirPages() {
        // The glossary has its own child container, so open and top work on it the same way as on
        // the list.
        Fragment glossary = open(mInfo, R.id.glossary_cate);
        assertTrue(glossary instanceof InfoGlossaryFragment);
        int[][] pages = {
                {R.id.rl_AvarageLength, R.string.length_menstruation_pref_title, R.string.average_length_content_info_detail},
                {R.id.rl_CurrentdayInCycle, R.string.current_day_pref_title, R.string.current_day_in_cycle_content_info_detail},
                {R.id.rl_BlisterType, R.string.blister_type_pref_title, R.string.type_of_blister_pack_content_info_detail},
                {R.id.rl_BlisterStock, R.string.packing_stock_title, R.string.blister_stock_content_info_detail},
                {R.id.rl_ReminderInterval, R.string.interval_for_doctor_appointment, R.string.interval_doctor_appointment_content_info_detail},
                {R.id.rl_MisspillWindow, R.string.edit_cycle3, R.string.missed_pill_window_content_info_detail},
                {R.id.rl_FirstLastDayPeriod, R.string.first_last_day_period_info_title, R.string.first_last_day_period_info_detail_content},
                {R.id.rl_28DayBlister, R.string.day_blister_extended_info_title, R.string.day_blister_extended_info_detail_content}};
        for (int[] page : pages) {
            Fragment details = open(glossary, page[0]);
            // Glossary details show their title in tvInfoDetailsTitle, not in the toolbar title
            // used by the list's pages.
            assertEquals(mTabs.getString(page[1]), text(details, R.id.tvInfoDetailsTitle));
            assertEquals(plain(page[2]), text(details, R.id.tvInfoDetailsBody));
            // The activity's back leaves each glossary detail; the glossary's own back row below
            // then returns to the list.
            mTabs.onBackPressed();
            AppDriver.idle();
            assertNull(top(glossary));
        }
        glossary.requireView().findViewById(R.id.ll_back).performClick();
        AppDriver.idle();
        assertNull(top(mInfo));
    }

    /** Without a stored message the notification page says so and shows no date or body. */
    @Test
    public void notificationPageWithoutMessage() {
        Fragment page = open(mInfo, R.id.layoutInfoNotification);
        assertTrue(page instanceof InfoNotificationFragment);
        assertEquals(mTabs.getString(R.string.binding_info_no_notification), text(page, R.id.tvInfoNotificationTitle));
        // Date and body are hidden when no message is stored.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.tvInfoNotificationDate).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.tvInfoNotificationBody).getVisibility());
    }

    /**
     * A push message is stored; tapping its notification brings the tabs to the notification page,
     * which shows it. Older messages show "yesterday", then the date.
     */
    @Test
    public void pushMessageShowsOnNotificationPage() {
        // The service stamps the message with the host's clock; the page compares it with Android's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Sets up the service through Robolectric, then hands it a message with title, short
        // description and long description data.
        RemoteFirebaseMessagingService service = Robolectric.setupService(RemoteFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@test")
                .addData("title", "Neue Studie").addData("shortDescription", "Kurz")
                .addData("longDescription", "Alles zur neuen Studie").build());
        NotificationManager nm = (NotificationManager) mTabs.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification and the intent saved in its content PendingIntent,
        // which is what tapping it would send.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Delivers that intent to the running tabs as a new intent, as a tap on the notification
        // would.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(mTabs, tap);
        // Runs the main looper for one second so the work posted in response to the new intent
        // runs before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The intent brings the pager to the Info tab at index 3.
        assertEquals(3, ((ViewPager) mTabs.findViewById(R.id.viewpager)).getCurrentItem());
        Fragment page = top(mInfo);
        assertTrue(page instanceof InfoNotificationFragment);
        assertEquals("Neue Studie", text(page, R.id.tvInfoNotificationTitle));
        assertEquals("Alles zur neuen Studie", text(page, R.id.tvInfoNotificationBody));
        // A message stamped now is shown with the text for today.
        assertEquals(mTabs.getString(R.string.today), text(page, R.id.tvInfoNotificationDate));

        // Robolectric's clock was aligned with the host clock above, so both offsets below are
        // measured from the time the message was stamped.
        long now = ShadowSystem.currentTimeMillis();
        // One day back is expected to show yesterday; three days back is further, so the full date
        // is expected instead.
        long[] times = {now - DateUtils.DAY_IN_MILLIS, now - 3 * DateUtils.DAY_IN_MILLIS};
        String[] shown = {mTabs.getString(R.string.yesterday),
                new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY).format(new Date(times[1]))};
        for (int i = 0; i < times.length; i++) {
            // Overwrites the stored message time directly, then leaves and reopens the page so it
            // reads the new value.
            PreferenceManager.getDefaultSharedPreferences(mTabs).edit()
                    .putString(mTabs.getString(R.string.notification_time_pref), String.valueOf(times[i])).commit();
            page.requireView().findViewById(R.id.ll_back).performClick();
            AppDriver.idle();
            page = open(mInfo, R.id.layoutInfoNotification);
            assertEquals(shown[i], text(page, R.id.tvInfoNotificationDate));
        }
    }

    /** Taps a row of the given page and returns the page it opened over it. */
    private static Fragment open(Fragment parent, int row) {
        parent.requireView().findViewById(row).performClick();
        AppDriver.idle();
        // Asserting non-null makes a click that opened nothing fail here rather than in a later
        // lookup.
        Fragment opened = top(parent);
        assertNotNull(opened);
        return opened;
    }

    private static Fragment top(Fragment parent) {
        // Null when nothing is open over the parent page.
        return parent.getChildFragmentManager().findFragmentById(R.id.fragment_info_container);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** The text the HTML string shows; never empty, so a page without its text fails. */
    private String plain(int stringId) {
        // Runs the string through HtmlUtils.fromHtml and keeps its plain text, because the body
        // shows the rendered HTML rather than its markup.
        String shown = bayer.pillreminder.utils.HtmlUtils.fromHtml(mTabs.getString(stringId)).toString();
        assertFalse(shown.trim().isEmpty());
        return shown;
    }
}
