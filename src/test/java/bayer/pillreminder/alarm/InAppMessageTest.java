/*
 * Checks the in-app message overlay on the tabs. The first test marks three pills forgotten and
 * moves the blister start back 28 days, so the tabs' resume starts the next blister. It then takes
 * the show-message broadcast and runs BayerJobIntentService's work on its own thread, as the job
 * system would. It expects one message view whose yes button opens the info link and removes the
 * view. The second test sets the message flags in preferences directly and checks that the yes
 * button's visibility is set anew for each message.
 */
package bayer.pillreminder.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.common.blister.BlisterManager;

import com.bayer.ph.qlairaApp.R;

/**
 * In-app health messages on the tabs: counted when a blister ends, broadcast to the tabs, shown once.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessageTest {

    /**
     * Action of the broadcast that carries the message; the test picks it out of the sent
     * broadcasts.
     */
    private static final String SHOW_MESSAGE = "bayer.pillreminder.SHOW_IN_APP_MESSAGE_DIALOG_DACH";

    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void threeMissedPillsShowTheMessageOnce() throws Exception {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        Blister blister = BlisterManager.getInstance().getBlister();
        // Three forgotten pills, then a start date 28 days earlier, so the blister counts as
        // finished when the tabs resume.
        for (int i = 0; i < 3; i++) {
            blister.getPillList().get(i).setStateForgot();
        }
        blister.setStartDate(blister.getStartDate().getTime() - 28 * 24 * 60 * 60 * 1000L);
        tabs.pause().resume();
        AppDriver.idle();

        // Home started the next blister, and its broadcast reached the tabs' receiver, which queued
        // the job; the system runs the job's work on a worker thread.
        assertNotNull(mApp.getSystemService(JobScheduler.class).getPendingJob(BayerJobIntentService.JOB_ID));
        // The last broadcast with the show-message action is kept, and its intent becomes the
        // job's work.
        Intent broadcast = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (SHOW_MESSAGE.equals(sent.getAction())) {
                broadcast = sent;
            }
        }
        // A separate copy that never changes, because the lambda below cannot capture broadcast,
        // which the loop reassigns.
        Intent work = broadcast;
        BayerJobIntentService service = Robolectric.buildService(BayerJobIntentService.class).create().get();
        // onHandleWork runs off the main thread as the job system runs it; join waits for it, and
        // idle then runs whatever it posted to the main looper.
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        worker.join();
        AppDriver.idle();
        // The next return to the tabs does not show it a second time.
        tabs.pause().resume();
        AppDriver.idle();

        // A single child shows the message was added only once despite the second resume.
        ViewGroup container = tabs.get().findViewById(R.id.frameContainerInAppMessage);
        assertEquals(1, container.getChildCount());
        assertEquals(mApp.getString(R.string.prompt_miss_3_pill_last_cycle),
                ((TextView) container.findViewById(R.id.tv_header_dialog)).getText().toString());

        // Registers a browser activity for the info link so the shadow package manager can resolve
        // the VIEW intent that yes starts.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mApp.getString(R.string.how_it_work_info_link)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(link, browser);
        // Yes must start the link's intent and empty the message container.
        container.findViewById(R.id.txtYes).performClick();
        AppDriver.idle();
        assertEquals(link.getData(), shadowOf(tabs.get()).getNextStartedActivity().getData());
        assertEquals(0, container.getChildCount());
    }

    /** A bleeding message that shows only a close button leaves the next message's buttons alone. */
    @Test
    public void eachMessageHasItsOwnButtons() {
        ActivityController<TabActivity> tabs = AppDriver.setUpAndStartTabs();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        // This flag makes the next resume show the bleeding message, whose yes button is GONE;
        // cancel closes it.
        prefs.edit().putBoolean("is_need_show_bleed_hormone_dialog_DACH", true).commit();
        tabs.pause().resume();
        AppDriver.idle();
        ViewGroup container = tabs.get().findViewById(R.id.frameContainerInAppMessage);
        assertEquals(View.GONE, container.findViewById(R.id.txtYes).getVisibility());
        container.findViewById(R.id.txtCancel).performClick();
        AppDriver.idle();

        // The missed-pill message uses yes, so the button has to be VISIBLE again in the shared
        // container, and the GONE from the message before must not carry over.
        prefs.edit().putBoolean("is_show_missed_pill_dialog_DACH", true).commit();
        tabs.pause().resume();
        AppDriver.idle();
        assertEquals(View.VISIBLE, container.findViewById(R.id.txtYes).getVisibility());
    }
}
