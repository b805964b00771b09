/*
 * Exercises the Calendar tab under Robolectric with native graphics. Records written through
 * CalendarDao show as icons on month cells, and the day-details pager saves bleeding and a note.
 * The appointment pickers store an appointment, mark its day and schedule three doctor alarms, and
 * the day title follows the day pager. setUp resets the app and opens the tabs. Helpers switch to
 * the calendar page, find a month cell by its midnight date tag, and click it to open the details
 * child fragment. They take the day page whose tag equals the pager's current item, and idle
 * advances the main looper after each step.
 */
package bayer.pillreminder.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.calendar.calendarview.AnnonationFragment;
import bayer.pillreminder.calendar.calendarview.MonthCellView;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;

import com.bayer.ph.qlairaApp.R;

/**
 * The Calendar tab from the running app: the month view, a day's details with the note editor and
 * the doctor appointment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTabTest {

    /**
     * Kept so a test can recreate the activity; mTabs stays the instance created at setup.
     */
    private ActivityController<TabActivity> mController;
    private TabActivity mTabs;
    private CalendarDao mDao;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        mController = AppDriver.setUpAndStartTabs();
        mTabs = mController.get();
        mDao = new CalendarDao(mTabs);
    }

    @Test
    public void dayRecordShowsOnTheMonthView() {
        // The test relies on today's record existing after setup. It sets bleeding, sex and a
        // note, and the database-changed broadcast makes the tabs refresh.
        PRCalendarDate today = mDao.doQueryForDate(new Date());
        today.setMenstruationState(MenstruationState.SEVERE);
        today.setHaveSex(true);
        today.setAnnotation("Kopfweh");
        mDao.doCreateOrUpdate(today);
        BroadcastUtils.sendBroadCast(mTabs, "bayer.pillreminder.DATABASE_CHANGED_DACH");

        MonthCellView cell = cellOf(openCalendar(), new Date());

        assertEquals(View.VISIBLE, cell.getIconMenstruation().getVisibility());
        assertEquals(View.VISIBLE, cell.getIconSex().getVisibility());
        assertEquals(View.VISIBLE, cell.getIconSymptoms().getVisibility());
        // With no appointment today, the doctor icon is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, cell.getIconDoctor().getVisibility());
    }

    @Test
    public void dayDetailsStoreBleedingAndTheNoteEditorSavesANote() {
        DetailsWeekMonthCalendarDetail details = openDetails(new Date());
        View page = currentDayPage(details);
        // The second bleeding button stores SEVERE, and layout_main7 opens the note editor in its
        // container.
        page.findViewById(R.id.image_button_menstruation_details_2).performClick();
        page.findViewById(R.id.layout_main7).performClick();
        idle();
        // The padded note is stored and shown trimmed, and saving removes the editor fragment.
        AnnonationFragment editor = (AnnonationFragment) child(details, R.id.fragment_annotation_container);
        ((EditText) editor.requireView().findViewById(R.id.annotations_edittext)).setText("  Kopfweh  ");
        editor.requireView().findViewById(R.id.btn_save_annotations).performClick();
        idle();

        PRCalendarDate stored = mDao.doQueryForDate(new Date());
        assertEquals(MenstruationState.SEVERE, stored.getMenstruationState());
        assertEquals("Kopfweh", stored.getAnnotation());
        assertFalse(editor.isAdded());
        assertEquals("Kopfweh", ((TextView) currentDayPage(details).findViewById(R.id.text_annotations_details)).getText().toString());
    }

    @Test
    public void appointmentIsStoredAndScheduledAndCancelClearsIt() {
        // Lets the shadow AlarmManager accept exact alarms for the appointment.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        DetailsWeekMonthCalendarDetail details = openDetails(new Date());
        // Twenty days ahead at 15:30:00.000, so all three doctor alarms lie in the future and the
        // NEXT time can be compared to the millisecond.
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DATE, 20);
        picked.set(Calendar.HOUR_OF_DAY, 15);
        picked.set(Calendar.MINUTE, 30);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);

        // layout_main8 opens the date picker, and its positive button then opens the time picker.
        currentDayPage(details).findViewById(R.id.layout_main8).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mTabs);
        // The preference holds the appointment in Const's full date-time format for the default
        // locale.
        assertEquals(Const.FULL_DATE_TIME_FORMAT(Locale.getDefault()).format(picked.getTime()),
                prefs.getString("appointment", ""));
        assertTrue(mDao.doQueryForDate(picked.getTime()).isDoctor());
        assertTrue(doctorAlarms().contains("bayer.pillreminder.DOCTOR_TRIGGER.NEXT_DACH@" + picked.getTimeInMillis()));
        // Three doctor alarms in all, one of them NEXT at the appointment itself.
        assertEquals(3, doctorAlarms().size());

        // Cancel on the date picker of an existing appointment empties the preference, unmarks the
        // day and removes every doctor alarm.
        currentDayPage(details).findViewById(R.id.layout_main8).performClick();
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals("", prefs.getString("appointment", null));
        assertFalse(mDao.doQueryForDate(picked.getTime()).isDoctor());
        assertTrue(doctorAlarms().isEmpty());
    }

    @Test
    public void appointmentPickedAfterTheScreenTurnsIsStored() {
        // The date picker is opened and then the activity is recreated, as on rotation; the
        // restored dialogs must still store an appointment when confirmed.
        currentDayPage(openDetails(new Date())).findViewById(R.id.layout_main8).performClick();
        idle();
        mController.recreate();
        idle();

        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(PreferenceManager.getDefaultSharedPreferences(mTabs).getString("appointment", "").isEmpty());
    }

    @Test
    public void dayTitleFollowsTheDayPagerFromASunday() {
        // First Sunday of the month. Calendar counts SUNDAY as 1, so (8 - weekday) % 7 is the
        // number of days to add. For example, a 1st on a Wednesday (4) adds 4, giving the 5th; a
        // 1st that is a Sunday adds 0.
        Calendar sunday = Calendar.getInstance();
        sunday.set(Calendar.DAY_OF_MONTH, 1);
        sunday.add(Calendar.DATE, (8 - sunday.get(Calendar.DAY_OF_WEEK)) % 7);
        DetailsWeekMonthCalendarDetail details = openDetails(sunday.getTime());
        ViewPager days = details.requireView().findViewById(R.id.details_viewpager);

        // The swipe settles over drawn frames, which run the pager's computeScroll.
        days.setCurrentItem(days.getCurrentItem() + 1);
        // Three rounds of idle and computeScroll let the scroll finish and the pager report the
        // new page.
        for (int frame = 0; frame < 3; frame++) {
            idle();
            days.computeScroll();
        }
        idle();

        // After the swipe, the title must show the Monday in "dd. MMMM yyyy" form for the default
        // locale.
        sunday.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("dd. MMMM yyyy", Locale.getDefault()).format(sunday.getTime()),
                ((TextView) details.requireView().findViewById(R.id.details_calendar_title)).getText().toString());
    }

    /** Switches to the Calendar tab as the tab bar does and returns its fragment. */
    static CalendarFragment openCalendar(TabActivity tabs) {
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The Calendar tab is pager page 1; the first CalendarFragment among the activity's
        // fragments is returned.
        idle();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarFragment) {
                return (CalendarFragment) fragment;
            }
        }
        throw new AssertionError("no calendar tab");
    }

    private CalendarFragment openCalendar() {
        return openCalendar(mTabs);
    }

    static Fragment child(Fragment parent, int containerId) {
        // Returns the child fragment in the container, or null if none is there.
        return parent.getChildFragmentManager().findFragmentById(containerId);
    }

    static void idle() {
        // Runs the main-looper tasks due within the next two seconds, which covers the delayed
        // work these steps post.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The month view's cell of the given day, among the months the list shows. */
    private MonthCellView cellOf(CalendarFragment calendar, Date day) {
        // Each list row is a month of 42 cells, cell_0 to cell_41, looked up by resource name.
        // Visible cells are tagged with their day at midnight, so the day is first cut the same
        // way with getStandardDate.
        ListView months = calendar.requireView().findViewById(R.id.calendar_view);
        Date midnight = PRCalendarDate.getStandardDate(day.getTime());
        for (int row = 0; row < months.getChildCount(); row++) {
            for (int i = 0; i < 42; i++) {
                View cell = months.getChildAt(row).findViewById(mTabs.getResources().getIdentifier("cell_" + i, "id", mTabs.getPackageName()));
                if (cell.getVisibility() == View.VISIBLE && midnight.equals(cell.getTag())) {
                    return (MonthCellView) cell;
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Taps the day on the month view and returns the details screen it opens. */
    private DetailsWeekMonthCalendarDetail openDetails(Date day) {
        // The details screen is a child fragment of the calendar, held in fragment_container.
        CalendarFragment calendar = openCalendar();
        cellOf(calendar, day).performClick();
        idle();
        return (DetailsWeekMonthCalendarDetail) child(calendar, R.id.fragment_container);
    }

    private static View currentDayPage(DetailsWeekMonthCalendarDetail details) {
        // Day pages are tagged with their pager position, so the current item finds the page on
        // screen.
        ViewPager days = details.requireView().findViewById(R.id.details_viewpager);
        return days.findViewWithTag(days.getCurrentItem());
    }

    /** The doctor alarms scheduled on the app's AlarmManager, as "action@time". */
    private List<String> doctorAlarms() {
        // Keeps only alarms whose PendingIntent action contains DOCTOR_TRIGGER, so the count and
        // emptiness checks ignore every other alarm.
        AlarmManager alarms = (AlarmManager) mTabs.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        List<String> result = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            if (action.contains("DOCTOR_TRIGGER")) {
                result.add(action + "@" + alarm.triggerAtTime);
            }
        }
        return result;
    }
}
