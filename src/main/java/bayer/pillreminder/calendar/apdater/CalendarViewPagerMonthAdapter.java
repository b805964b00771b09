/*
 * Backs a ViewPager of single-day detail pages. Each page position maps to one calendar date,
 * counted from the Monday of the week that holds the selected date. instantiateItem inflates a
 * page, loads that day's PRCalendarDate through CalendarDao and binds the pill, period-boundary,
 * flow, symptom, sex, note and appointment widgets. Its listeners query the record again, change
 * it and save it through updateData, which also sends change broadcasts. The doctor appointment is
 * kept in shared preferences under the "appointment" key as a formatted string, and the matching
 * DAO record is flagged as the doctor day. Every attached page is kept in mViewArrayList with its
 * position as tag, so resfeshViewUpdate can rebind them all after an appointment change.
 */
package bayer.pillreminder.calendar.apdater;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.alarm.SchedulingManager;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.calendar.calendarview.AnnonationFragment;
import bayer.pillreminder.calendar.calendarview.SwitchButton;
import bayer.pillreminder.calendar.untils.AlertDFragment;
import bayer.pillreminder.calendar.untils.CalendarUtil;
import bayer.pillreminder.common.BroadcastUtils;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.SymptomType;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.dialog.ProtectionReminderHelper;
import bayer.pillreminder.home.CalendarUtils;
import bayer.pillreminder.picker.SlideDateTimeListener;
import bayer.pillreminder.picker.SlideDateTimePicker;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Needs a Fragment whose child FragmentManager shows the pickers and hosts the annotation
 * fragment. Once a past page's note row is clicked, it also needs a Context that is a TabActivity.
 */
public class CalendarViewPagerMonthAdapter extends PagerAdapter {
    private static final String TAG = "CalendarMonthAdapter";
    Context mContext;
    /**
     * Anchor date for every position-to-date computation in this class, in instantiateItem and
     * resfeshViewUpdate alike; each page date is an offset in days from it.
     */
    Date mSelectDay;

    /**
     * Starts at -1 and is set by the constructor to the page that shows mSelectDay; nothing else
     * in this class reads it, so the host decides when to jump there.
     */
    int mSelectedPosMonth = -1;

    /**
     * Pages currently attached to the container. instantiateItem adds each one and destroyItem
     * removes it, so resfeshViewUpdate only walks live pages; each entry's tag holds its Integer
     * position.
     */
    ArrayList<View> mViewArrayList = new ArrayList<View>();

    /**
     * Child manager of the fragment passed to the constructor; it shows the date-time pickers and
     * runs the annotation fragment transaction.
     */
    FragmentManager mFragmentManager;

    /**
     * Total page count, 14000. The middle position 7000 is the Monday of the selected week, which
     * leaves roughly 7000 days, about 19 years, on each side.
     */
    private int numberViewPagerMonth = 7000 * 2;
    /**
     * Both injected fields stay null until the constructor runs the component's inject call.
     * updateData, the pill switch handler, the reminder-time check and resfeshViewUpdate all read
     * them.
     */
    @Inject
    protected BlisterManager mBlisterManager;
    @Inject
    protected SharedPreferences mSharedPreferences;

    public int getSelectedPosMonth() {
        return mSelectedPosMonth;
    }

    public void setSelectedPosMonth(int selectedPosMonth) {
        this.mSelectedPosMonth = selectedPosMonth;
    }

    /**
     * Records the anchor date, picks the starting page, injects dependencies and takes the child
     * FragmentManager of f1.
     */
    public CalendarViewPagerMonthAdapter(Context mContext, Date mSelectDay, Fragment f1) {
        this.mContext = mContext;
        this.mSelectDay = mSelectDay;
        Calendar c = Calendar.getInstance();
        c.setTime(this.mSelectDay);

        // For a Wednesday, DAY_OF_WEEK is 4, so the offset is (4 + 5) % 7 = 2 and the selected
        // position becomes 7000 + 2 = 7002. instantiateItem maps 7002 back to 7002 - 7000 - 2 = 0
        // days, the Wednesday itself. For a Sunday, (1 + 5) % 7 = 6 and the page is 7006.
        int firstDayOfMonth = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        setSelectedPosMonth(numberViewPagerMonth / 2 + firstDayOfMonth);
        // Injection runs before the pager can build any page, which matters because
        // instantiateItem reads mSharedPreferences and updateData reads mBlisterManager.
        BaseApplication.getComponent(mContext).inject(this);
        mFragmentManager = f1.getChildFragmentManager();
    }

    @Override
    public int getCount() {
        // The size is fixed, so the pager never grows and scrolling stops about 7000 days either
        // side of the anchor week.
        return numberViewPagerMonth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        Log.d(TAG, "position: " + pos);
        // The appointment code in this method reads and writes the default preferences, while the
        // reminder-time lookup further down uses the injected mSharedPreferences.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        View view = layoutInflater.inflate(R.layout.item_details_layout, container, false);
        SwitchButton swWhetherTakeMyPill = (SwitchButton) view.findViewById(R.id.switch_taken_my_pill);
        final SwitchButton mFirstDayToggleSwitch = (SwitchButton) view.findViewById(R.id.switch_first_day_of_menstruation_details);
        final SwitchButton mLastDayToggleSwitch = (SwitchButton) view.findViewById(R.id.switch_last_day_of_menstruation_details);

        ImageView imageMenstruation = (ImageView) view.findViewById(R.id.image_button_menstruation_details);
        ImageView imageMenstruation1 = (ImageView) view.findViewById(R.id.image_button_menstruation_details_1);
        ImageView imageMenstruation2 = (ImageView) view.findViewById(R.id.image_button_menstruation_details_2);
        ImageView imageHeadache = (ImageView) view.findViewById(R.id.image_button_symtoms_headache_details);
        ImageView imageAbdomen = (ImageView) view.findViewById(R.id.image_button_symtoms_abdomen_details);
        ImageView imageSkin = (ImageView) view.findViewById(R.id.image_button_symtoms_skin_details);
        ImageView imageHaveSex = (ImageView) view.findViewById(R.id.image_button_had_sex_details);
        TextView txtNotes = (TextView) view.findViewById(R.id.text_annotations_details);
        TextView mAppointmentsTxt = (TextView) view.findViewById(R.id.text_appointment_details);
        TextView mAnnotationsTitle = (TextView) view.findViewById(R.id.annotations_details);

        RelativeLayout readNoteLayout = (RelativeLayout) view.findViewById(R.id.layout_main7);
        final RelativeLayout mAppointmentLayout = (RelativeLayout) view.findViewById(R.id.layout_main8);
        final RelativeLayout mSymptomLayout = (RelativeLayout) view.findViewById(R.id.layout_main5);

        // This Calendar becomes the page date below and is captured by the listeners, which read
        // it as the page's day; nothing after the shift moves it.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSelectDay);

        // days since Monday of the selected day's week (Monday = 0, Sunday = 6)
        int firstDayOfMonth = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // Taken before the page date is computed; it decides further down whether the page is
        // today, past or future.
        Date today = CalendarUtil.now(Locale.getDefault());
        // With the anchor on a Wednesday (offset 2), position 7000 gives -2 days, the Monday, and
        // position 7009 gives +7 days, the next Wednesday. The time of day stays that of
        // mSelectDay.
        calendar.add(Calendar.DAY_OF_MONTH, pos - numberViewPagerMonth / 2 - firstDayOfMonth);

        // Shows the stored appointment, or the follow-up date derived from it, as seen from this
        // page's date.
        mAppointmentsTxt.setText(getStringForAppointment(mContext, sharedPreferences, calendar));

        // Shared by both branches of the appointment row's click handler. It writes the chosen
        // date into preferences and the DAO, then refreshes every live page.
        SlideDateTimeListener listener = new SlideDateTimeListener() {

            @Override
            public void onDateTimeSet(Date date) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The string written here must parse back with the same format and device locale,
                // because the click handler and getStringForAppointment both parse it.
                String dateSelected = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(mContext)).format(date.getTime());

                editor.putString("appointment", dateSelected);
                editor.apply();
                CalendarDao dao = null;
                try {
                    dao = new CalendarDao(mContext);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Clears the doctor flag on the record the DAO reports as the nearest appointment
                // before the new date's record is flagged.
                PRCalendarDate lastAppointment = dao.doGetNearestAppointment();
                if (lastAppointment != null) {
                    lastAppointment.setIsDoctor(false);
                    dao.doCreateOrUpdate(lastAppointment);
                }
                PRCalendarDate newAppointment = dao.doQueryForDate(date);
                newAppointment.setIsDoctor(true);
                dao.doCreateOrUpdate(newAppointment);
                // Recomputed with the page's own date, so a page later than the new appointment
                // shows the follow-up date instead.
                String dateResult = getStringForAppointment(mContext, sharedPreferences, calendar);
                mAppointmentsTxt.setText(dateResult);
                resfeshViewUpdate();
                BroadcastUtils.sendBroadCast(mContext, "appointment");
                // here is alert next appointment
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTime(date);
                Calendar today = Calendar.getInstance();
                // Compared with the current moment, not with the page date: a time earlier today
                // counts as past and switches both flags off.
                if (newCalendar.after(today)) {
                    editor.putBoolean(mContext.getResources().getString(R.string.is_type_real_msg_notify_doctor_appointment_pref),
                            true);
                    editor.putBoolean(mContext.getResources().getString(R.string.is_type_real_msg_inapp_doctor_appointment_pref), true);
                } else {
                    editor.putBoolean(mContext.getResources().getString(R.string.is_type_real_msg_notify_doctor_appointment_pref),
                            false);
                    editor.putBoolean(mContext.getResources().getString(R.string.is_type_real_msg_inapp_doctor_appointment_pref), false);
                }
                // This second apply persists the notification flags; the appointment string was
                // already applied above.
                editor.apply();
                SchedulingManager.getInstance(mContext).setAlertAppointmentNext(mContext, sharedPreferences,
                        newCalendar.getTimeInMillis());
            }

            @Override
            public void onDateTimeCancel() {
                CalendarDao dao = null;
                try {
                    dao = new CalendarDao(mContext);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                PRCalendarDate lastAppointment = dao.doGetNearestAppointment();
                if (lastAppointment != null) {
                    lastAppointment.setIsDoctor(false);
                    dao.doCreateOrUpdate(lastAppointment);
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("appointment", "");
                mAppointmentsTxt.setText("");
                editor.apply();
                resfeshViewUpdate();
                BroadcastUtils.sendBroadCast(mContext, "appointment");
                // apply updates the in-memory preferences at once, so this read returns the empty
                // string just written and the three doctor reminders are cancelled here.
                String appointment = sharedPreferences.getString("appointment", "");
                if (TextUtils.isEmpty(appointment)) {
                    SchedulingManager.getInstance(mContext).cancelDoctorReminder();
                    SchedulingManager.getInstance(mContext).cancelDoctorReminder14();
                    SchedulingManager.getInstance(mContext).cancelAlertAppointmentNext();
                }
            }
        };

        // Opens the picker at the page's date when no appointment is stored, otherwise at the
        // stored appointment. A stored string that fails to parse logs the error and opens
        // nothing.
        mAppointmentLayout.setOnClickListener(v -> {
            String appointment = sharedPreferences.getString("appointment", "");

            if (TextUtils.isEmpty(appointment)) {
                new SlideDateTimePicker.Builder(mFragmentManager)
                        .setListener(listener)
                        .setInitialDate(calendar.getTime())
                        .build()
                        .show();
            } else {
                try {
                    Date date = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(mContext)).parse(appointment);
                    Calendar newCalendar = Calendar.getInstance();
                    newCalendar.setTime(date);
                    new SlideDateTimePicker.Builder(mFragmentManager)
                            .setListener(listener)
                            .setInitialDate(newCalendar.getTime())
                            .build()
                            .show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // The listeners below capture calendarDao and dataShow. Each handler queries the row again
        // by dataShow's date, so it edits the current row rather than the snapshot taken when the
        // page was built.
        try {
            final CalendarDao calendarDao = new CalendarDao(mContext);
            final PRCalendarDate dataShow = calendarDao.doQueryForDate(calendar.getTime());

            // These initial states are set before the listeners are attached, so they trigger no
            // handler.
            mFirstDayToggleSwitch.setChecked(dataShow.isFirstDate());
            mLastDayToggleSwitch.setChecked(dataShow.isLastDate());

            // Handles marking this day as the first day of a period; if the day is already a first
            // day nothing is written, so switching it off has no stored effect. When the DAO finds
            // a last day and then a first day from it, the old period's days are cleared, the span
            // from this day to that last day is refilled, and the first-day flag moves here.
            // Without a last day the outcome depends on ScreenUtils.isHongKongCountryInLocale.
            mFirstDayToggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PRCalendarDate currentData = calendarDao.doQueryForDate(dataShow.getDate());
                    PRCalendarDate previousData = null;
                    PRCalendarDate nextData = null;
                    if (!currentData.isFirstDate()) {
                        previousData = calendarDao.doGetNearestLastDateMenstruation(calendar);
                        if (previousData != null && previousData.isLastDate()) {
                            Date date = previousData.getDate();
                            // This local shadows the page calendar for the rest of the branch. It
                            // holds the old last day, with hour, minute, second and millisecond
                            // set so the loop bounds below lie late on that day rather than at its
                            // start.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.set(Calendar.HOUR, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.set(Calendar.MILLISECOND, 999);
                            nextData = calendarDao.doGetNearestFirstDateMenstruation(calendar);
                            if (nextData != null && nextData.isFirstDate()) {
                                Calendar calendarIsToLastDate = Calendar.getInstance();
                                calendarIsToLastDate.setTime(nextData.getDate());
                                // Clears the flow level on each day from the old first day up to
                                // the old last day, one day per step, normalising each date with
                                // getStandardDate before the lookup.
                                while (calendarIsToLastDate.before(calendar)) {
                                    PRCalendarDate calendarSet = calendarDao.doQueryForDate(PRCalendarDate.getStandardDate(calendarIsToLastDate
                                            .getTimeInMillis()));
                                    calendarSet.setMenstruationState(MenstruationState.NONE);
                                    updateData(calendarDao, calendarSet);
                                    calendarIsToLastDate.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                Calendar calendarIsFirstDate = Calendar.getInstance();
                                calendarIsFirstDate.setTime(currentData.getDate());
                                int i = 0;
                                // Refills from this page's day to the old last day: the first
                                // three days get NORMAL and later days LIGHT, so a five-day span
                                // reads NORMAL, NORMAL, NORMAL, LIGHT, LIGHT. It runs after the
                                // clearing loop, so its values stand on days both loops touch.
                                while (calendarIsFirstDate.before(calendar)) {
                                    PRCalendarDate calendarSet = calendarDao.doQueryForDate(PRCalendarDate.getStandardDate(calendarIsFirstDate
                                            .getTimeInMillis()));
                                    if (i < 3) {
                                        calendarSet.setMenstruationState(MenstruationState.NORMAL);
                                    } else {
                                        calendarSet.setMenstruationState(MenstruationState.LIGHT);
                                    }
                                    i++;
                                    updateData(calendarDao, calendarSet);
                                    calendarIsFirstDate.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                // The first-day flag moves only after both loops. It is cleared on
                                // the old record, then set on this day's record, whose date is
                                // normalised first.
                                PRCalendarDate calendarSet = calendarDao.doQueryForDate(nextData.getDate());
                                calendarSet.setIsFirstDate(false);
                                updateData(calendarDao, calendarSet);
                                PRCalendarDate calendarSetCurrent = calendarDao.doQueryForDate(currentData.getDate());
                                calendarSetCurrent.setIsFirstDate(true);
                                Date calendarNew = PRCalendarDate.getStandardDate(currentData.getDate().getTime());
                                calendarSetCurrent.setDate(calendarNew);
                                updateData(calendarDao, calendarSetCurrent);
                            }
                        } else {
                            // No last day was found. When isHongKongCountryInLocale is true, this
                            // day becomes a first day directly, without any flow levels being
                            // changed.
                            if (ScreenUtils.isHongKongCountryInLocale(mContext)) {
                                PRCalendarDate calendarSet = calendarDao.doQueryForDate(currentData.getDate());
                                calendarSet.setIsFirstDate(true);
                                Date calendarNew = PRCalendarDate.getStandardDate(currentData.getDate().getTime());
                                calendarSet.setDate(calendarNew);
                                updateData(calendarDao, calendarSet);
                            } else {
                                // Otherwise the change is refused: a dialog shows the out-of-range
                                // message, the switch is set off with SwitchButton's two-argument
                                // setChecked, and this same listener is attached again.
                                AlertDFragment fm = new AlertDFragment(mContext);
                                fm.onCreateDialog(mContext.getString(R.string.new_start_date_out));
                                mFirstDayToggleSwitch.setChecked(false, false);
                                mFirstDayToggleSwitch.setOnCheckedChangeListener(this);
                            }
                        }
                    }
                }
            });
            // Handles marking this day as the last day of a period. An existing last day cannot be
            // switched off here, and a day earlier than the first day found is refused; in both
            // cases the switch is flipped back. If a first day is found and a last day is found
            // from it, the old span is cleared, the span from that first day to this day is
            // refilled, and the last-day flag moves here. Missing records lead to a warning dialog
            // or, for isHongKongCountryInLocale, a direct mark.
            mLastDayToggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PRCalendarDate currentData = calendarDao.doQueryForDate(dataShow.getDate());
                    PRCalendarDate previousData = null;
                    PRCalendarDate nextData = null;
                    if (!currentData.isLastDate()) {
                        previousData = calendarDao.doGetNearestFirstDateMenstruation(calendar);
                        if (previousData != null) {
                            // A last day earlier than the first day found is refused by undoing
                            // the switch.
                            if (currentData.getDate().before(previousData.getDate())) {
                                mLastDayToggleSwitch.setChecked(!mLastDayToggleSwitch.isChecked(), false);
                            } else {
                                if (previousData.isFirstDate()) {
                                    Date date = previousData.getDate();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    nextData = calendarDao.doGetNearestLastDateMenstruation(calendar);
                                    if (nextData != null && nextData.isLastDate()) {
                                        Calendar calendarIsToLastDate = Calendar.getInstance();
                                        calendarIsToLastDate.setTime(nextData.getDate());
                                        // Sets the loop bound late on the old last day rather than
                                        // at its start.
                                        calendarIsToLastDate.set(Calendar.HOUR, 23);
                                        calendarIsToLastDate.set(Calendar.MINUTE, 59);
                                        calendarIsToLastDate.set(Calendar.SECOND, 59);
                                        calendarIsToLastDate.set(Calendar.MILLISECOND, 999);
                                        Calendar calendarToastCurrent = (Calendar) calendar.clone();
                                        // Clears from the first day up to the old last day. It
                                        // works on a clone of the shadowing calendar, so the first
                                        // day itself stays unmoved for the refill loop.
                                        while (calendarToastCurrent.before(calendarIsToLastDate)) {
                                            PRCalendarDate calendarSet = calendarDao.doQueryForDate(PRCalendarDate
                                                    .getStandardDate(calendarToastCurrent.getTimeInMillis()));
                                            calendarSet.setMenstruationState(MenstruationState.NONE);
                                            updateData(calendarDao, calendarSet);
                                            calendarToastCurrent.add(Calendar.DAY_OF_MONTH, 1);
                                        }
                                        // Refills from the first day up to this page's day, using
                                        // a bound that lies late on that day: three days NORMAL,
                                        // then LIGHT. With both dates at midnight, a first day on
                                        // the 1st and this day on the 6th give NORMAL for days 1
                                        // to 3 and LIGHT for 4 to 6.
                                        Calendar calendarIsFirstDate = (Calendar) calendar.clone();
                                        Calendar calendarFirstCurrent = Calendar.getInstance();
                                        calendarFirstCurrent.setTime(currentData.getDate());
                                        calendarFirstCurrent.set(Calendar.HOUR, 23);
                                        calendarFirstCurrent.set(Calendar.MINUTE, 59);
                                        calendarFirstCurrent.set(Calendar.SECOND, 59);
                                        calendarFirstCurrent.set(Calendar.MILLISECOND, 999);
                                        int i = 0;
                                        while (calendarIsFirstDate.before(calendarFirstCurrent)) {
                                            PRCalendarDate calendarSet = calendarDao.doQueryForDate(PRCalendarDate
                                                    .getStandardDate(calendarIsFirstDate.getTimeInMillis()));
                                            if (i < 3) {
                                                calendarSet.setMenstruationState(MenstruationState.NORMAL);
                                            } else {
                                                calendarSet.setMenstruationState(MenstruationState.LIGHT);
                                            }
                                            i++;
                                            updateData(calendarDao, calendarSet);
                                            calendarIsFirstDate.add(Calendar.DAY_OF_MONTH, 1);
                                        }
                                        // The old last day loses its flag before this day gains
                                        // it, so the period keeps a single last-day record.
                                        PRCalendarDate calendarSet = calendarDao.doQueryForDate(nextData.getDate());
                                        calendarSet.setIsLastDate(false);
                                        updateData(calendarDao, calendarSet);
                                        //add last date new
                                        PRCalendarDate lastDate = calendarDao.doQueryForDate(currentData.getDate());
                                        lastDate.setIsLastDate(true);
                                        updateData(calendarDao, lastDate);
                                    } else if (ScreenUtils.isHongKongCountryInLocale(mContext)) {
                                        PRCalendarDate calendarSet = calendarDao.doQueryForDate(currentData.getDate());
                                        calendarSet.setIsLastDate(true);
                                        updateData(calendarDao, calendarSet);
                                    }
                                } else {
                                    // The record found is not flagged as a first day, so the
                                    // change is refused with the out-of-range dialog, the switch
                                    // is set off and this listener is attached again.
                                    AlertDFragment fm = new AlertDFragment(mContext);
                                    fm.onCreateDialog(mContext.getString(R.string.new_end_date_out));
                                    mLastDayToggleSwitch.setChecked(false, false);
                                    mLastDayToggleSwitch.setOnCheckedChangeListener(this);
                                }
                            }
                        } else {
                            // No first day was found at all, so there is no period to end; the
                            // same refusal as above applies.
                            AlertDFragment fm = new AlertDFragment(mContext);
                            fm.onCreateDialog(mContext.getString(R.string.new_end_date_out));
                            mLastDayToggleSwitch.setChecked(false, false);
                            mLastDayToggleSwitch.setOnCheckedChangeListener(this);
                        }
                    } else {
                        // This day is already a last day; turning it off is undone by toggling the
                        // switch back.
                        mLastDayToggleSwitch.setChecked(!mLastDayToggleSwitch.isChecked(), false);
                    }
                }
            });


            // The symptom section stays visible only when checkIsLocalePT is true and
            // isPortugalCountryInLocale is false. In both other cases it is hidden and the
            // annotations heading takes the symptoms title.
            boolean checksymtom = ScreenUtils.checkIsLocalePT(mContext);
            if (!checksymtom) {
                mSymptomLayout.setVisibility(View.GONE);
                mAnnotationsTitle.setText(R.string.symptoms_calendar);
            } else {
                if(ScreenUtils.checkIsLocalePT(mContext) && ScreenUtils.isPortugalCountryInLocale(mContext)) {
                    mSymptomLayout.setVisibility(View.GONE);
                    mAnnotationsTitle.setText(R.string.symptoms_calendar);
                }
            }


            // Initial flow icons: value 1 lights the first icon, 2 the second and 3 the third,
            // each with its view selected, while 0 or null leaves all three normal. The click
            // handlers in enableSwitch read these selected flags to toggle.
            MenstruationState mMensruationState = dataShow.getMenstruationState();
            if (mMensruationState == null || mMensruationState.getValue() == 0) {
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
            } else {
                if (mMensruationState.getValue() == 1) {
                    imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_active);
                    imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                    imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                    imageMenstruation.setSelected(true);
                } else if (mMensruationState.getValue() == 2) {
                    imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_active);
                    imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                    imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                    imageMenstruation1.setSelected(true);
                } else if (mMensruationState.getValue() == 3) {
                    imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_active);
                    imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                    imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                    imageMenstruation2.setSelected(true);
                }
            }

            // Whether the page is today is decided by comparing the two dates as strings formatted
            // with Const.DAY_MONTH_FORMAT, not by comparing Calendar fields.
            DateFormat mDayMonthFormat = null;
            mDayMonthFormat = Const.DAY_MONTH_FORMAT(LocaleHelper.getDeviceLocale(mContext));
            String mCurrentDay = mDayMonthFormat.format(calendar.getTime());
            String mToDay = mDayMonthFormat.format(today.getTime());

            // A null annotation keeps the layout's own text; enableSwitch sets the same text
            // again.
            if (dataShow.getAnnotation() != null) {
                txtNotes.setText(dataShow.getAnnotation());
            }
            // Today's page is editable, but the pill switch stays disabled while the reminder time
            // has not yet come. With the default "08:00" and a current time of 07:30, reminderTime
            // is later than now, compareDay is positive and the switch is disabled. At 09:00
            // compareDay is negative and the switch stays enabled.
            if (mCurrentDay.equals(mToDay)) {
                Calendar reminderTime = null;
                String mStringReminderTime;
                Date mReminderDate;
                reminderTime = Calendar.getInstance();
                reminderTime.setTime(today);
                // If the stored time fails to parse, reminderTime keeps today's current time,
                // compareDay is 0 and the switch remains enabled.
                mStringReminderTime = mSharedPreferences.getString(mContext.getString(R.string.reminder_time_pref),
                        "08:00");
                try {
                    mReminderDate = Const.TimeFormat(LocaleHelper.getDeviceLocale(mContext)).parse(mStringReminderTime);
                    Calendar mReminderCalendar = Calendar.getInstance();
                    mReminderCalendar.setTime(mReminderDate);
                    reminderTime.set(Calendar.HOUR_OF_DAY, mReminderCalendar.get(Calendar.HOUR_OF_DAY));
                    reminderTime.set(Calendar.MINUTE, mReminderCalendar.get(Calendar.MINUTE));
                    reminderTime.set(Calendar.SECOND, 0);
                    reminderTime.set(Calendar.MILLISECOND, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar mTodayCalendar = Calendar.getInstance();
                mTodayCalendar.setTime(today);
                int compareDay = reminderTime.compareTo(mTodayCalendar);

                // enableSwitch sets the pill switch's enabled state itself, so the disable for an
                // early reminder time has to come after this call.
                enableSwitch(txtNotes, mAppointmentsTxt, swWhetherTakeMyPill, imageMenstruation, imageMenstruation1, imageMenstruation2,
                        imageHeadache, imageAbdomen, imageSkin, imageHaveSex, readNoteLayout, calendar, calendarDao, dataShow);

                if (compareDay > 0) {// if value >0 disable swich
                    swWhetherTakeMyPill.setEnabled(false);
                }
            } else {
                // Past days are fully editable. Future days get disableSwitch, which turns off the
                // switches and note text but attaches no listeners, so their symptom and sex icons
                // are never bound from the record.
                if (calendar.getTime().before(today)) {
                    enableSwitch(txtNotes, mAppointmentsTxt, swWhetherTakeMyPill, imageMenstruation, imageMenstruation1, imageMenstruation2,
                            imageHeadache, imageAbdomen, imageSkin, imageHaveSex, readNoteLayout, calendar, calendarDao, dataShow);
                } else {
                    disableSwitch(txtNotes, swWhetherTakeMyPill, mFirstDayToggleSwitch, mLastDayToggleSwitch);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The view is added to the container and to the live list, then tagged with its position,
        // which resfeshViewUpdate reads back to recompute the date.
        container.addView(view);
        mViewArrayList.add(view);
        view.setTag(pos);
        return view;
    }

    /**
     * Disables the pill switch, both period-boundary switches and the note text; it attaches no
     * listeners and changes no images.
     */
    private void disableSwitch(TextView txtCutomerNote, SwitchButton swWhetherTakeMyPill, final SwitchButton mFirstDayToggleSwitch,
            final SwitchButton mLastDayToggleSwitch) {
        swWhetherTakeMyPill.setEnabled(false);
        mFirstDayToggleSwitch.setEnabled(false);
        mLastDayToggleSwitch.setEnabled(false);
        txtCutomerNote.setEnabled(false);
    }

    /**
     * Binds the editable state of a today or past page: pill switch, note row, symptom and sex
     * icons, appointment text, and the click or change listeners for each. Every listener queries
     * the day's record again by dataShow's date, changes it and passes it to updateData, so edits
     * start from the stored row rather than from dataShow.
     */
    private void enableSwitch(TextView txtCutomerNote, TextView txtAppointMent, SwitchButton swWhetherTakeMyPill, ImageView imageMenstruation,
            ImageView imageMenstruation1, ImageView imageMenstruation2, ImageView imageHeadache, ImageView imageAbdomen, ImageView imageSkin,
            ImageView imageHaveSex, RelativeLayout readNoteLayout, final Calendar calendar, CalendarDao calendarDao, PRCalendarDate dataShow) {
        // enable listeners
        PillState pillState = dataShow.getPillState();
        // Only pill-state values 2 and 6 show the switch on; null and every other value show it
        // off.
        if (pillState == null) {
            swWhetherTakeMyPill.setChecked(false, false);
        } else if (pillState.getValue() == 2 || pillState.getValue() == 6) {
            swWhetherTakeMyPill.setChecked(true, false);
        } else {
            swWhetherTakeMyPill.setChecked(false, false);
        }

        // Only PILL_STATE_EMPTY disables the switch; every other state, null included, enables it.
        if (pillState == PillState.PILL_STATE_EMPTY) {
            swWhetherTakeMyPill.setEnabled(false);
        } else {
            swWhetherTakeMyPill.setEnabled(true);
        }

        if (dataShow.getAnnotation() != null) {
            txtCutomerNote.setText(dataShow.getAnnotation());
        }

        // Opens the annotation editor for this page's date. The Date goes into the arguments
        // bundle, the fragment replaces fragment_annotation_container through the child manager,
        // and it is pushed on the TabActivity's tab_calendar stack, which needs mContext to be a
        // TabActivity.
        readNoteLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Date", calendar.getTime());

            Fragment selectedFragment = new AnnonationFragment();
            selectedFragment.setArguments(bundle);
            mFragmentManager.beginTransaction().replace(R.id.fragment_annotation_container, selectedFragment).commit();

            ((TabActivity) mContext).pushFragment("tab_calendar", selectedFragment);
        });

        // Maps the switch position onto a pill state from the stored state's group. Off turns
        // NORMAL or PLACEBO into the matching FORGOT state, on turns them into the matching TAKEN
        // state, and on for the EMPTY group becomes NORMAL_TAKEN; off for EMPTY changes nothing.
        // The record is then saved, the matching in-memory Pill gets the same state, and
        // protection reminders are recalculated.
        swWhetherTakeMyPill.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            if (data.getPillState() != null) {
                if (!isChecked1 && data.getPillState().getGroup() == PillState.PILL_STATE_NORMAL) {
                    //missed normal
                    data.setPillState(PillState.PILL_STATE_NORMAL_FORGOT);
                } else if (!isChecked1 && data.getPillState().getGroup() == PillState.PILL_STATE_PLACEBO) {
                    //missed placebo
                    data.setPillState(PillState.PILL_STATE_PLACEBO_FORGOT);
                } else if (isChecked1 && data.getPillState().getGroup() == PillState.PILL_STATE_NORMAL) {
                    //take normal
                    data.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                } else if (isChecked1 && data.getPillState().getGroup() == PillState.PILL_STATE_PLACEBO) {
                    //take placebo
                    data.setPillState(PillState.PILL_STATE_PLACEBO_TAKEN);
                } else if (isChecked1 && data.getPillState().getGroup() == PillState.PILL_STATE_EMPTY) {
                    //take empty
                    data.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                }
            } else {
                // Without a stored state the switch position is not read. A day before the blister
                // start becomes NORMAL_TAKEN. A later day takes the TAKEN state of its pill's
                // group, or NORMAL_TAKEN when that group is neither NORMAL nor PLACEBO. With no
                // pill the state stays null.
                Calendar startBlister = Calendar.getInstance();
                startBlister.setTime(mBlisterManager.getBlister().getStartDate());
                Calendar reminder = Calendar.getInstance();
                CalendarUtils.setReminder(mContext, mSharedPreferences, reminder);
                CalendarUtils.setReminderCalendar(startBlister, reminder);

                if (data.getDate().before(startBlister.getTime())) {
                    data.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                } else {
                    Pill pill = mBlisterManager.getPillAtDateWithZeroTime(dataShow.getDate());
                    if (pill != null) {
                        if (pill.getPillState() != null && pill.getPillState().getGroup() == PillState.PILL_STATE_NORMAL) {
                            data.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                        } else if (pill.getPillState() != null && pill.getPillState().getGroup() == PillState.PILL_STATE_PLACEBO) {
                            data.setPillState(PillState.PILL_STATE_PLACEBO_TAKEN);
                        } else {
                            //cannot be empty
                            data.setPillState(PillState.PILL_STATE_NORMAL_TAKEN);
                        }
                    }
                }
            }

            updateData(calendarDao, data);
            // The pill is looked up by the page calendar's date. A null pill or a null record
            // state leaves the in-memory pill unchanged.
            Pill pill = mBlisterManager.getPillAtDateWithZeroTime(calendar.getTime());

            if (pill != null) {
                if (data.getPillState() != null) {
                    pill.setPillState(data.getPillState());
                }
            }
            ProtectionReminderHelper.recalculateReminder(mContext, mBlisterManager);
        });

        // Symptom values map to icons as 1 headache, 2 abdomen, 4 skin, 3 headache and abdomen, 5
        // headache and skin, 6 abdomen and skin, 7 all three. The symptom click handlers read the
        // selected flags set here.
        SymptomType mSymptomType = dataShow.getSymptom();
        if (mSymptomType == null || mSymptomType.getValue() == 0) {
            imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_normal);
            imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_normal);
            imageSkin.setImageResource(R.drawable.icon_symtom_skin_details_normal);
        } else {
            if (mSymptomType.getValue() == 1) {
                imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_active);
                imageHeadache.setSelected(true);
            } else if (mSymptomType.getValue() == 2) {
                imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_active);
                imageAbdomen.setSelected(true);
            } else if (mSymptomType.getValue() == 4) {
                imageSkin.setImageResource(R.drawable.icon_symptoms_skin_details_active);
                imageSkin.setSelected(true);
            } else if (mSymptomType.getValue() == 3) {
                imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_active);
                imageHeadache.setSelected(true);
                imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_active);
                imageAbdomen.setSelected(true);
            } else if (mSymptomType.getValue() == 5) {
                imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_active);
                imageHeadache.setSelected(true);
                imageSkin.setImageResource(R.drawable.icon_symptoms_skin_details_active);
                imageSkin.setSelected(true);
            } else if (mSymptomType.getValue() == 6) {
                imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_active);
                imageAbdomen.setSelected(true);
                imageSkin.setImageResource(R.drawable.icon_symptoms_skin_details_active);
                imageSkin.setSelected(true);
            } else if (mSymptomType.getValue() == 7) {
                imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_active);
                imageHeadache.setSelected(true);
                imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_active);
                imageAbdomen.setSelected(true);
                imageSkin.setImageResource(R.drawable.icon_symptoms_skin_details_active);
                imageSkin.setSelected(true);
            }
        }

        // The selected flag mirrors the stored sex flag, so the click handler can toggle from it.
        if (dataShow.isHaveSex()) {
            imageHaveSex.setImageResource(R.drawable.icon_sex_details_active);
            imageHaveSex.setSelected(true);
        } else {
            imageHaveSex.setImageResource(R.drawable.icon_had_sex_deatails_unactive);
            imageHaveSex.setSelected(false);
        }

        // The appointment text is recomputed from this record's date only when the record has an
        // appointment value; otherwise the text set earlier in instantiateItem stays.
        if (dataShow.getAppointment() != null) {
            Calendar calendar_appoint = Calendar.getInstance();
            calendar_appoint.setTime(dataShow.getDate());
            txtAppointMent.setText(getStringForAppointment(mContext, mSharedPreferences, calendar_appoint));
        }
        // The three flow icons act as one exclusive choice. Clicking an unselected icon selects it
        // and clears the others, while clicking the selected one clears it and stores NONE. The
        // first icon stores LIGHT, the second NORMAL and the third SEVERE.
        imageMenstruation.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            if (imageMenstruation1.isSelected()) {
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                imageMenstruation1.setSelected(false);
            }
            if (imageMenstruation2.isSelected()) {
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                imageMenstruation2.setSelected(false);
            }
            if (imageMenstruation.isSelected()) {
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                imageMenstruation.setSelected(false);
                data.setMenstruationState(MenstruationState.NONE);
            } else {
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_active);
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                imageMenstruation.setSelected(true);
                data.setMenstruationState(MenstruationState.LIGHT);
            }
            updateData(calendarDao, data);
        });

        imageMenstruation1.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            if (imageMenstruation2.isSelected()) {
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                imageMenstruation2.setSelected(false);
            }
            if (imageMenstruation.isSelected()) {
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                imageMenstruation.setSelected(false);
            }
            if (imageMenstruation1.isSelected()) {
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                imageMenstruation1.setSelected(false);
                data.setMenstruationState(MenstruationState.NONE);
            } else {
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_active);
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                imageMenstruation1.setSelected(true);
                data.setMenstruationState(MenstruationState.NORMAL);

            }
            updateData(calendarDao, data);
        });
        imageMenstruation2.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            if (imageMenstruation.isSelected()) {
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                imageMenstruation.setSelected(false);
            }
            if (imageMenstruation1.isSelected()) {
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                imageMenstruation1.setSelected(false);
            }
            if (imageMenstruation2.isSelected()) {
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                imageMenstruation2.setSelected(false);
                data.setMenstruationState(MenstruationState.NONE);
            } else {
                imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_active);
                imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                imageMenstruation2.setSelected(true);
                data.setMenstruationState(MenstruationState.SEVERE);
            }
            updateData(calendarDao, data);
        });

        // Symptom icons toggle independently. The three-argument setViewSymptoms flips the clicked
        // icon, then the setUiAndUpdate helper recomputes the stored symptom from all three
        // selected flags before saving. Selecting abdomen while skin is selected first stores
        // SKIN, then ABDOMEN_SKIN replaces it.
        imageAbdomen.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            setViewSymptoms(imageAbdomen, R.drawable.icon_symptoms_abdomen_details_normal, R.drawable.icon_symptoms_abdomen_details_active);
            setUiAndUpdateAbdomen(imageAbdomen, imageHeadache, imageSkin, data);
            updateData(calendarDao, data);
        });

        imageHeadache.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            setViewSymptoms(imageHeadache, R.drawable.icon_symptoms_headache_details_normal, R.drawable.icon_symptoms_headache_details_active);
            setUiAndUpdateHeadache(imageHeadache, imageAbdomen, imageSkin, data);
            updateData(calendarDao, data);
        });

        imageSkin.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            setViewSymptoms(imageSkin, R.drawable.icon_symtom_skin_details_normal, R.drawable.icon_symptoms_skin_details_active);
            setUiAndUpdateSkin(imageAbdomen, imageHeadache, imageSkin, data);
            updateData(calendarDao, data);
        });

        // Toggles the sex flag and its icon together, so the selected flag and the stored value
        // stay in step.
        imageHaveSex.setOnClickListener(v -> {
            PRCalendarDate data = calendarDao.doQueryForDate(dataShow.getDate());
            if (imageHaveSex.isSelected()) {
                imageHaveSex.setImageResource(R.drawable.icon_had_sex_deatails_unactive);
                imageHaveSex.setSelected(false);
                data.setHaveSex(false);
            } else {
                imageHaveSex.setImageResource(R.drawable.icon_sex_details_active);
                imageHaveSex.setSelected(true);
                data.setHaveSex(true);
            }
            updateData(calendarDao, data);
        });
    }

    /**
     * Its two helpers run in a fixed order: the single-symptom value first, then the combination
     * overwrite.
     */
    private void setUiAndUpdateAbdomen(ImageView abdomen, ImageView headache, ImageView skin, PRCalendarDate data) {
        setViewSymptoms(abdomen, headache, skin, data);
        setLoopSymptoms(headache, abdomen, skin, data);
    }

    /**
     * Same steps as setUiAndUpdateAbdomen; each argument is passed on by name, so the differing
     * parameter orders of the helpers are matched correctly.
     */
    private void setUiAndUpdateSkin(ImageView abdomen, ImageView headache, ImageView skin, PRCalendarDate data) {
        setViewSymptoms(abdomen, headache, skin, data);
        setLoopSymptoms(headache, abdomen, skin, data);
    }

    /**
     * Expects the icons in the order abdomen, headache, skin. It stores one single symptom (skin
     * first, then abdomen, then headache) or NONE. When two or more icons are selected,
     * setLoopSymptoms then overwrites that value.
     */
    private void setViewSymptoms(ImageView abdomen, ImageView headache, ImageView skin, PRCalendarDate data) {
        if (skin.isSelected()) {
            data.setSymptom(SymptomType.SKIN);
        } else if (abdomen.isSelected()) {
            data.setSymptom(SymptomType.ABDOMEN);
        } else if (headache.isSelected()) {
            data.setSymptom(SymptomType.HEADACHE);
        } else {
            data.setSymptom(SymptomType.NONE);
        }
    }

    /**
     * Same steps again, with headache first in its own parameter list; the arguments are still
     * routed to the helpers by name.
     */
    private void setUiAndUpdateHeadache(ImageView headache, ImageView abdomen, ImageView skin, PRCalendarDate data) {
        setViewSymptoms(abdomen, headache, skin, data);
        setLoopSymptoms(headache, abdomen, skin, data);
    }

    /**
     * Overwrites the symptom only when two or more icons are selected, testing all three together
     * first. With one or none selected it leaves the value from the four-argument setViewSymptoms;
     * headache and skin together, for example, give HEADACHE_SKIN.
     */
    private void setLoopSymptoms(ImageView headache, ImageView abdomen, ImageView skin, PRCalendarDate data) {
        if (abdomen.isSelected() && headache.isSelected() && skin.isSelected()) {
            data.setSymptom(SymptomType.HEADACHE_ABDOMEN_SKIN);
        } else if (abdomen.isSelected() && headache.isSelected()) {
            data.setSymptom(SymptomType.HEADACHE_ABDOMEN);
        } else if (skin.isSelected() && headache.isSelected()) {
            data.setSymptom(SymptomType.HEADACHE_SKIN);
        } else if (skin.isSelected() && abdomen.isSelected()) {
            data.setSymptom(SymptomType.ABDOMEN_SKIN);
        }
    }

    /**
     * Saves the record and broadcasts a database change on every call. It also broadcasts a
     * blister change when the date falls strictly inside a window around the current blister. The
     * window opens one day before the blister start and closes 92 days after that point for
     * PR_BLISTER_TYPE_84_7, or 29 days after it otherwise. With the start on day 0, that means
     * dates after day -1 and before day 91, or before day 28, at the start's clock time.
     */
    private void updateData(CalendarDao calendarDao, PRCalendarDate data) {
        calendarDao.doCreateOrUpdate(data);
        //send broadcast to edit calendar
        BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.DATABASE_CHANGED_DACH");

        Calendar blisterStart = Calendar.getInstance();
        blisterStart.setTime(mBlisterManager.getBlister().getStartDate());
        blisterStart.add(Calendar.DAY_OF_MONTH, -1);

        Date dateStart = blisterStart.getTime();

        if (mBlisterManager.getBlister().getBlisterType().equals(BlisterType.PR_BLISTER_TYPE_84_7)) {
            blisterStart.add(Calendar.DAY_OF_MONTH, 92);
        } else {
            blisterStart.add(Calendar.DAY_OF_MONTH, 29);
        }

        Date dateEnd = blisterStart.getTime();

        if (data.getDate().after(dateStart) && data.getDate().before(dateEnd)) {
            //send broadcast to edit blister
            BroadcastUtils.sendBroadCast(mContext, "bayer.pillreminder.BLISTER_CHANGED_DACH");
        }
    }

    /**
     * Flips one icon between its normal image resId and its active image resId21, and sets its
     * selected flag to match.
     */
    private void setViewSymptoms(ImageView imageClick, int resId, int resId21) {
        if (imageClick.isSelected()) {
            imageClick.setImageResource(resId);
            imageClick.setSelected(false);
        } else {
            imageClick.setImageResource(resId21);
            imageClick.setSelected(true);
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViewArrayList.remove(object);
    }

    /**
     * Rebinds every live page from the database after an appointment change, recomputing each
     * page's date from its tag with the same offset formula as instantiateItem. It updates checked
     * states, flow, symptom and sex icons, notes and appointment text, but attaches no listeners
     * and changes no enabled states. The handlers already attached keep reading fresh rows by
     * date.
     */
    public void resfeshViewUpdate() {
        for (int i = 0; i < mViewArrayList.size(); i++) {
            View view = mViewArrayList.get(i);
            int pos = (Integer) view.getTag();
            Calendar cal = Calendar.getInstance();
            cal.setTime(mSelectDay);

            int firstDayOfMonth = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;

            cal.add(Calendar.DAY_OF_MONTH, pos - numberViewPagerMonth / 2 - firstDayOfMonth);

            try {
                CalendarDao dao = new CalendarDao(mContext);
                PRCalendarDate data = dao.doQueryForDate(cal.getTime());

                SwitchButton swTaken = (SwitchButton) view.findViewById(R.id.switch_taken_my_pill);
                SwitchButton fpSw = (SwitchButton) view.findViewById(R.id.switch_first_day_of_menstruation_details);
                SwitchButton lpSw = (SwitchButton) view.findViewById(R.id.switch_last_day_of_menstruation_details);

                ImageView imageMenstruation = (ImageView) view.findViewById(R.id.image_button_menstruation_details);
                ImageView imageMenstruation1 = (ImageView) view.findViewById(R.id.image_button_menstruation_details_1);
                ImageView imageMenstruation2 = (ImageView) view.findViewById(R.id.image_button_menstruation_details_2);

                ImageView imageHeadache = (ImageView) view.findViewById(R.id.image_button_symtoms_headache_details);
                ImageView imageAbdomen = (ImageView) view.findViewById(R.id.image_button_symtoms_abdomen_details);
                ImageView imageSkin = (ImageView) view.findViewById(R.id.image_button_symtoms_skin_details);
                ImageView imageHaveSex = (ImageView) view.findViewById(R.id.image_button_had_sex_details);

                TextView txtNotes = (TextView) view.findViewById(R.id.text_annotations_details);
                TextView mAppointmentsTxt = (TextView) view.findViewById(R.id.text_appointment_details);

                fpSw.setChecked(data.isFirstDate(), false);
                lpSw.setChecked(data.isLastDate(), false);

                PillState mPillState = data.getPillState();

                if (mPillState == null) {
                    swTaken.setChecked(false, false);
                } else if (mPillState.getValue() == 2
                        || mPillState.getValue() == 6) {
                    swTaken.setChecked(true, false);
                } else {
                    swTaken.setChecked(false, false);
                }

                // Selected flags are cleared first, so a day whose flow was removed elsewhere ends
                // with nothing selected.
                MenstruationState mMstrS = data.getMenstruationState();
                imageMenstruation.setSelected(false);
                imageMenstruation1.setSelected(false);
                imageMenstruation2.setSelected(false);
                if (mMstrS == null || mMstrS.getValue() == 0) {
                    imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                    imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                    imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                } else {
                    if (mMstrS.getValue() == 1) {
                        imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_active);
                        imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                        imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                        imageMenstruation.setSelected(true);
                    } else if (mMstrS.getValue() == 2) {
                        imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_active);
                        imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                        imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_normal);
                        imageMenstruation1.setSelected(true);
                    } else if (mMstrS.getValue() == 3) {
                        imageMenstruation2.setImageResource(R.drawable.icon_menstruation_details3_active);
                        imageMenstruation1.setImageResource(R.drawable.icon_menstruation_details2_normal);
                        imageMenstruation.setImageResource(R.drawable.icon_menstruation_details1_normal);
                        imageMenstruation2.setSelected(true);
                    }
                }

                SymptomType mSymp = data.getSymptom();
                imageHeadache.setSelected(false);
                imageAbdomen.setSelected(false);
                imageSkin.setSelected(false);

                if (mSymp == null || mSymp.getValue() == 0) {
                    imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_normal);
                    imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_normal);
                    imageSkin.setImageResource(R.drawable.icon_symtom_skin_details_normal);
                } else {
                    // Symptoms are decoded here as bit flags: each of the HEADACHE, ABDOMEN and
                    // SKIN values is tested with a bitwise AND, so a combination value lights
                    // every icon whose bit it contains.
                    if ((mSymp.getValue() & SymptomType.HEADACHE.getValue()) == SymptomType.HEADACHE.getValue()) {
                        imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_active);
                        imageHeadache.setSelected(true);
                    } else {
                        imageHeadache.setImageResource(R.drawable.icon_symptoms_headache_details_normal);
                        imageHeadache.setSelected(false);
                    }

                    if ((mSymp.getValue() & SymptomType.ABDOMEN.getValue()) == SymptomType.ABDOMEN.getValue()) {
                        imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_active);
                        imageAbdomen.setSelected(true);
                    } else {
                        imageAbdomen.setImageResource(R.drawable.icon_symptoms_abdomen_details_normal);
                        imageAbdomen.setSelected(false);
                    }

                    if ((mSymp.getValue() & SymptomType.SKIN.getValue()) == SymptomType.SKIN.getValue()) {
                        imageSkin.setImageResource(R.drawable.icon_symptoms_skin_details_active);
                        imageSkin.setSelected(true);
                    } else {
                        imageSkin.setImageResource(R.drawable.icon_symtom_skin_details_normal);
                        imageSkin.setSelected(false);
                    }
                }

                if (data.isHaveSex()) {
                    imageHaveSex.setImageResource(R.drawable.icon_sex_details_active);
                    imageHaveSex.setSelected(true);
                } else {
                    imageHaveSex.setImageResource(R.drawable.icon_had_sex_deatails_unactive);
                    imageHaveSex.setSelected(false);
                }

                String mAnnotStr = data.getAnnotation();
                if (mAnnotStr != null) {
                    txtNotes.setText(mAnnotStr);
                }
                // Uses the injected preferences, whereas the page's initial text and the picker
                // handlers use the default preferences.
                mAppointmentsTxt.setText(getStringForAppointment(mContext, mSharedPreferences, cal));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the appointment text as seen from selectdate. The stored time A and the follow-up F,
     * which is A plus next_doctor_interval_pref months (6 by default), split the timeline. Before
     * A or exactly at A the stored string is shown, after A up to and including F the follow-up F
     * is shown, and after F the result is empty. With A on 10 March at 09:00, a page on 1 March
     * shows 10 March, 20 March shows 10 September, and 1 October shows nothing.
     */
    private String getStringForAppointment(Context context, SharedPreferences sharedPref, Calendar selectdate) {
        String resultString = "";
        String appointmentString = sharedPref.getString("appointment", "");
        // A blank stored value, or one that fails to parse, yields an empty string.
        if (appointmentString.trim().equals("")) {
            return "";
        }
        DateFormat dateFormat = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(context));
        Date appointmentDate;

        try {
            appointmentDate = dateFormat.parse(appointmentString);
        } catch (Exception e) {
            return resultString;
        }

        Calendar appointmentCalendar = Calendar.getInstance();
        appointmentCalendar.setTime(appointmentDate);
        Calendar nextAPCalendar = (Calendar) appointmentCalendar.clone();
        nextAPCalendar.add(Calendar.MONTH, sharedPref.getInt(context.getResources().getString(R.string.next_doctor_interval_pref), 6));

        long currentDate = selectdate.getTimeInMillis();
        long appointment_Date = appointmentCalendar.getTimeInMillis();
        long next_appointment_date = nextAPCalendar.getTimeInMillis();

        if (currentDate < appointment_Date) {
            resultString = appointmentString;
        } else if (currentDate > appointment_Date && currentDate <= next_appointment_date) {
            // dispay next appointment date at current date has selected
            resultString = dateFormat.format(nextAPCalendar.getTime());
        } else {
            if (currentDate <= next_appointment_date) {
                // dispay appointment date at current date has selected
                resultString = appointmentString;
            }
        }
        // The chosen string is parsed again and rewritten as dd.MM.yyyy HH:mm when any of the
        // checkIsLocalePT, DE, IT or FR checks is true. An empty result fails to parse, is logged,
        // and is returned empty.
        try {
            Date date = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(context)).parse(resultString);
            if( ScreenUtils.checkIsLocalePT(context) || ScreenUtils.checkIsLocaleDE(mContext) || ScreenUtils.checkIsLocaleIT(mContext) || ScreenUtils.checkIsLocaleFR(mContext)){
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", LocaleHelper.getDeviceLocale(context));
                resultString = sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultString;
    }
}
