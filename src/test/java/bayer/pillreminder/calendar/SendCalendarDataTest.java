/*
 * Robolectric tests that drive the Calendar tab's send-data screen from the first click to the
 * share chooser. setUp resets the app, stores today as a severe bleeding day with a note, opens
 * the calendar and presses its send toolbar button, leaving the send-data fragment in mSendData
 * for each test. The PDF tests press send, then poll until the preview enables its send button,
 * which is the sign that loading finished. After that they inspect the files in the activity's
 * external files directory, the preview images and the chooser intent. The date test drives the
 * picker dialogs through pick.
 */
package bayer.pillreminder.calendar;

import static bayer.pillreminder.calendar.CalendarTabTest.child;
import static bayer.pillreminder.calendar.CalendarTabTest.idle;
import static bayer.pillreminder.calendar.CalendarTabTest.openCalendar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;

import com.bayer.ph.qlairaApp.R;

/**
 * Sending calendar data from the Calendar tab: choosing what and which period, the PDFs and their
 * preview, and the share intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendCalendarDataTest {

    /**
     * Hosts the tabs; its external files directory receives the generated PDFs and PNGs, and its
     * shadow records the chooser it starts.
     */
    private TabActivity mTabs;
    /**
     * Opened by setUp and shown in the calendar's child container; each test starts by clicking
     * its rows and buttons.
     */
    private SendDataCalendarFragment mSendData;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        mTabs = AppDriver.setUpAndOpenTabs();
        // The system installs the manifest's providers at start; Robolectric leaves them out.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Today's record is stored before the calendar opens, so that the PDFs and the year chart
        // have a bleeding day and a note to show; doQueryForDate returns the stored record for the
        // day or a new one.
        CalendarDao dao = new CalendarDao(mTabs);
        PRCalendarDate today = dao.doQueryForDate(new Date());
        today.setMenstruationState(MenstruationState.SEVERE);
        today.setAnnotation("Kopfweh");
        dao.doCreateOrUpdate(today);
        CalendarFragment calendar = openCalendar(mTabs);
        // The click places the send-data fragment in the calendar's child container; idle runs the
        // pending main-looper work so the transaction completes before child reads it.
        calendar.requireView().findViewById(R.id.cal_toolbar_sendata).performClick();
        idle();
        mSendData = (SendDataCalendarFragment) child(calendar, R.id.fragment_container);
    }

    @Test
    public void bothPdfsAreBuiltPreviewedAndShared() throws Exception {
        // Selects the menstruation row as well, so the share intent later carries two PDFs: the
        // diary and the year's menstruation details.
        mSendData.requireView().findViewById(R.id.rl_menstruation).performClick();
        mSendData.requireView().findViewById(R.id.btn_send_data).performClick();
        idle();
        PreviewFragment preview = (PreviewFragment) child(mSendData, R.id.fragment_container);
        View send = preview.requireView().findViewById(R.id.btn_send);
        // Each round sleeps 100 ms and then idles the main looper so that results posted back from
        // background work get delivered; 300 rounds cap the wait at about 30 s, and the assert
        // that follows reports a timeout.
        for (int wait = 0; wait < 300 && !send.isEnabled(); wait++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("loading ends", send.isEnabled());

        File dir = mTabs.getExternalFilesDir("bayer.reminder");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        File diary = null;
        // The diary's name only has a known prefix in this test, so the directory is searched; if
        // several files match, the last one listFiles returns is kept.
        for (File file : dir.listFiles()) {
            if (file.getName().startsWith(mTabs.getString(R.string.diary_send_data) + "_")) {
                diary = file;
            }
        }
        assertNotNull(diary);
        // Loading with PdfBox proves the file parses; one short note fits on a single page. The
        // try block closes the document.
        try (PDDocument pdf = PDDocument.load(diary)) {
            assertEquals(1, pdf.getNumberOfPages());
        }
        // The menstruation PDF has a fixed name, the string resource, an underscore and the
        // current year, so it is checked directly for being non-empty.
        assertTrue(new File(dir, mTabs.getString(R.string.menstruation_details) + "_" + year + ".pdf").length() > 0);

        // The diary page is previewed from its PNG.
        ImageView page = ((ViewPager) preview.requireView().findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.imgView);
        // The page image is loaded asynchronously through Picasso, whose provider setUp installs,
        // so the drawable is polled for up to about 5 s.
        for (int wait = 0; wait < 50 && page.getDrawable() == null; wait++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull("diary page shown", page.getDrawable());
        // The year chart shows the stored bleeding day with its drop.
        Bitmap chart = ((BitmapDrawable) ((ImageView) preview.requireView().findViewById(R.id.imgDemo)).getDrawable()).getBitmap();
        Bitmap drop = BitmapFactory.decodeResource(mTabs.getResources(), R.drawable.icon_menstruation_calendar_three);
        assertTrue("drop drawn", contains(chart, drop.getPixel(drop.getWidth() / 2, drop.getHeight() / 2)));

        send.performClick();
        idle();
        // The shadow records the started intent instead of launching anything; the share intent
        // sits inside the chooser as its EXTRA_INTENT.
        Intent chooser = shadowOf(mTabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("application/pdf", share.getType());
        // Without the read grant, the receiving app could not open the content URIs in
        // EXTRA_STREAM.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // The streams are ordered: the diary comes first under the app's provider authority, and
        // the year PDF comes second.
        assertEquals("com.bayer.ph.qlairaApp.provider", streams.get(0).getAuthority());
        assertTrue(streams.get(0).getPath().endsWith("/" + diary.getName()));
        assertTrue(streams.get(1).getPath().endsWith("_" + year + ".pdf"));
    }

    @Test
    public void aNoteTallerThanAPageStillEndsTheDiary() throws Exception {
        CalendarDao dao = new CalendarDao(mTabs);
        PRCalendarDate today = dao.doQueryForDate(new Date());
        // 300 lines are far more than one PDF page holds.
        today.setAnnotation("Kopfweh\n".repeat(300));
        dao.doCreateOrUpdate(today);
        mSendData.requireView().findViewById(R.id.btn_send_data).performClick();
        idle();
        View send = ((PreviewFragment) child(mSendData, R.id.fragment_container)).requireView().findViewById(R.id.btn_send);
        for (int wait = 0; wait < 300 && !send.isEnabled(); wait++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue("loading ends", send.isEnabled());
        // Loading must still finish, and exactly one PNG, the diary preview, may be written even
        // though the note overflows a page.
        assertEquals(1, mTabs.getExternalFilesDir("bayer.reminder").list((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void endDateCanMoveLaterAgain() {
        TextView end = mSendData.requireView().findViewById(R.id.txt_length_period);
        // The start date is set first so that both end dates lie after it. The end is then set to
        // yesterday and moved to today; the label must change, which shows that a later end is
        // accepted after an earlier one.
        pick(R.id.time_start, -10);
        pick(R.id.time_end, -1);
        String yesterday = end.getText().toString();
        pick(R.id.time_end, 0);
        assertNotEquals(yesterday, end.getText().toString());
    }

    /** Opens the start or end picker, picks the day so many days from today and confirms. */
    private void pick(int row, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        mSendData.requireView().findViewById(row).performClick();
        idle();
        // Assumes the click has just opened a DatePickerDialog. updateDate takes the same 0-based
        // month that Calendar.MONTH returns.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button hands the picked date to the screen; updateDate alone does not
        // confirm it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Scans row by row and stops at the first pixel whose ARGB value is exactly equal; no
     * tolerance is applied, so a blended or scaled drop would not match.
     */
    private static boolean contains(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
