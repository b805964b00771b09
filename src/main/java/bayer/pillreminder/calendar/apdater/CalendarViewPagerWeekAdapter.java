/*
 * Drives a week-by-week ViewPager of 2000 pages whose middle page, 1000, shows the week containing
 * the selected day; each page holds seven day cells running Monday to Sunday. instantiateItem
 * inflates a page and points the shared mListCellView field at its cells. It then calls
 * setDataInViewPager, which draws dates and icons derived from the blister start date and
 * preferences, and populateDateInView, which overlays the week's stored records from CalendarDao.
 * Because of that order, stored records override derived icons. Taps reach the setViewPager
 * callback, and refreshData redraws every attached page in place.
 */
package bayer.pillreminder.calendar.apdater;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.calendar.calendarview.MonthCellView;
import bayer.pillreminder.calendar.untils.CalendarUtil;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.SymptomType;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This class extends PagerAdapter, using for Week View.
 */
public class CalendarViewPagerWeekAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Prefix of the seven cell id names; an index from 0 to 6 is appended and resolved with
     * getIdentifier.
     */
    private static final String ID_LAYOUT_WEEK_TEXT_DETAILS = "cell_week_";
    private static final String ID = "id";
    private static final int WEEK_SIZE = 7;
    /**
     * Supplies the blister start date, the blister type and preferences; it is filled by injection
     * in the constructor, before the pager asks for any page.
     */
    protected BlisterManager mBlisterManager;
    /**
     * Anchor date, truncated to midnight in the constructor; each page finds its week by adding
     * whole weeks to it.
     */
    Date mSelectedDay;
    /**
     * Cells of the page built or refreshed most recently; setDataInViewPager and the doctor icon
     * step in populateDateInView write through this field, so it must point at the right page
     * before they run.
     */
    ArrayList<MonthCellView> mListCellView;
    Context context;
    int mSelectedPosWeek = 0;
    /**
     * Monday-based index, 0 to 6, of the highlighted cell; it is shared by all pages and updated
     * on each tap.
     */
    private int mCurrentSelecteWeekItem;
    /**
     * Pages currently attached, added in instantiateItem and removed in destroyItem, so
     * refreshData only touches live pages.
     */
    ArrayList<View> mViewArrayList = new ArrayList<>();
    private int numberViewPagerWeek = 14000;
    /**
     * 14000 / 7 gives 2000 pages, and 14000 / 14 = 1000 is the middle page, which maps to a week
     * offset of zero.
     */
    int sizePager = numberViewPagerWeek / WEEK_SIZE;
    /**
     * When true, setDataInViewPager draws no highlighted cell; refreshData passes false instead of
     * reading this flag.
     */
    boolean isScrollWeek;
    /**
     * Receives taps; it must be set before any cell is clicked, because onClickDayInWeek calls it
     * without a null check.
     */
    setViewPager setViewPager;

    public boolean getIsScrollWeek() {
        return isScrollWeek;
    }

    public void setIsScrollWeek(boolean isScrollWeek) {
        this.isScrollWeek = isScrollWeek;
    }

    public bayer.pillreminder.calendar.apdater.CalendarViewPagerWeekAdapter.setViewPager getSetViewPager() {
        return setViewPager;
    }

    public void setSetViewPager(bayer.pillreminder.calendar.apdater.CalendarViewPagerWeekAdapter.setViewPager setViewPager) {
        this.setViewPager = setViewPager;
    }

    public int getCurrentSelecteWeekItem() {
        return mCurrentSelecteWeekItem;
    }

    public void setCurrentSelecteWeekItem(int mCurrentSelecteWeekItem) {
        this.mCurrentSelecteWeekItem = mCurrentSelecteWeekItem;
    }

    public int getSelectedPos() {
        return mSelectedPosWeek;
    }

    public void setSelectedPos(int pos) {
        mSelectedPosWeek = pos;
    }


    public CalendarViewPagerWeekAdapter(Context context, Date selectedDay) {
        this.context = context;
        mSelectedDay = selectedDay;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSelectedDay);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mSelectedDay = calendar.getTime();
        // sizePager / 2 = 1000, the page whose offset (1000 - 1000) * 7 is zero days.
        int pos = sizePager / 2;
        setSelectedPos(pos);
        // Injection has to happen here because instantiateItem reads mBlisterManager as soon as
        // the pager asks for pages.
        BaseApplication.getComponent(context).inject(this);
        final Calendar c = Calendar.getInstance();
        c.setTime(mSelectedDay);
        c.add(Calendar.DATE, (getSelectedPos() - (numberViewPagerWeek / 14)) * WEEK_SIZE);
        // day index within a week starting on Monday
        int currentDayOfWeek = (c.get(Calendar.DAY_OF_WEEK) + 5) % WEEK_SIZE;
        c.add(Calendar.DATE, -1 * currentDayOfWeek);
        // Example: a Wednesday has DAY_OF_WEEK 4, so (4 + 5) % 7 = 2 and the third cell is
        // highlighted; a Sunday gives (1 + 5) % 7 = 6.
        setCurrentSelecteWeekItem(currentDayOfWeek);
    }

    @Override
    public int getCount() {
        return sizePager;
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps PagerAdapter's default answer, so notifyDataSetChanged does not recreate pages;
        // refreshData redraws the attached ones in place.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViewArrayList.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the inflated layout itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_viewpager_week_calendar, container, false);
        CalendarDao dao;
        ArrayList<PRCalendarDate> list = null;
        try {
            dao = new CalendarDao(context);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mSelectedDay);
            Calendar cal = (Calendar) calendar.clone();
            // Moves the anchor by whole weeks: page 1003 gives (1003 - 1000) * 7 = 21 days later,
            // and the records fetched for that date are drawn on this page's week.
            cal.add(Calendar.DATE, (position - (numberViewPagerWeek / 14)) * WEEK_SIZE);
            list = (ArrayList<PRCalendarDate>) dao.doQueryForWeek(cal.getTime());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int cellResId;
        // The field is replaced with this page's cells before setDataInViewPager runs, because
        // that method draws through it.
        mListCellView = new ArrayList<>();
        for (int i = 0; i < WEEK_SIZE; i++) {
            cellResId = context.getResources().getIdentifier(ID_LAYOUT_WEEK_TEXT_DETAILS + i, ID, context.getPackageName());
            mListCellView.add((MonthCellView) layout.findViewById(cellResId));
            mListCellView.get(i).setOnClickListener(this);
        }

        // Derived dates and icons are drawn first, so the stored records applied next take
        // precedence on their days.
        setDataInViewPager(mSelectedDay, position, isScrollWeek);
        populateDateInView(mListCellView, list);

        container.addView(layout);
        mViewArrayList.add(layout);
        // The position tag lets refreshData rebuild this page's week later.
        layout.setTag(position);
        return layout;
    }

    /**
     * Overlays stored records on the week's cells; each record's cell comes from its day distance
     * to the Monday of the first record's week.
     */
    private void populateDateInView(ArrayList<MonthCellView> mViews, ArrayList<PRCalendarDate> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(dataList.get(0).getDate());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int currentDayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % WEEK_SIZE;
        calendar.add(Calendar.DATE, -1 * currentDayOfWeek);
        for (int i = 0; i < dataList.size(); i++) {
            // Integer division truncates. A record must fall within that week (index 0 to 6), or
            // get() throws IndexOutOfBoundsException. Both instants are shifted to local wall time.
            long recordTime = dataList.get(i).getDate().getTime();
            // Example: a record on Thursday at 14:00, measured from Monday at 00:00, is 3 days 14
            // hours away, which gives cell 3.
            int pos = (int) ((recordTime + calendar.getTimeZone().getOffset(recordTime) - calendar.getTimeInMillis() - calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / Const.DAY_IN_MILLISECONDS);
            final PRCalendarDate prCal = dataList.get(i);
            // The cell receives a copy of the record, not the object the DAO returned.
            PRCalendarDate prCalIns = new PRCalendarDate();
            prCalIns.setDate(prCal.getDate());
            prCalIns.setMenstruationState(prCal.getMenstruationState());
            prCalIns.setHaveSex(prCal.isHaveSex());
            prCalIns.setSymptom(prCal.getSymptom());
            prCalIns.setIsDoctor(prCal.isDoctor());
            prCalIns.setPillState(prCal.getPillState());
            prCalIns.setAnnotation(prCal.getAnnotation());
            prCalIns.setAppointment(prCal.getAppointment());
            mViews.get(pos).setValue(prCalIns);

            if (prCalIns.isHaveSex()) {
                mViews.get(pos).getIconSex().setVisibility(View.VISIBLE);
            } else {
                mViews.get(pos).getIconSex().setVisibility(View.INVISIBLE);
            }

            // The symptom icon shows when there is a symptom other than NONE, or an annotation
            // with non-blank text.
            if ((prCalIns.getSymptom() == null || prCalIns.getSymptom() == SymptomType.NONE) && (prCalIns.getAnnotation() == null || prCalIns.getAnnotation().trim().equals(""))) {
                mViews.get(pos).getIconSymptoms().setVisibility(View.INVISIBLE);
            } else {
                mViews.get(pos).getIconSymptoms().setVisibility(View.VISIBLE);
            }

            // The highlight here follows mCurrentSelecteWeekItem whatever isScrollWeek holds,
            // unlike in setDataInViewPager.
            if (mCurrentSelecteWeekItem == pos) {
                mViews.get(pos).setSelected();
            } else {
                mViews.get(pos).setUnSelected();
            }
            //Menstruation
            MenstruationState menstruationState = prCalIns.getMenstruationState();
            // Three severities map to three icon images; any other state, or null, hides the icon,
            // including one shown by the cycle step in setDataInViewPager.
            if (menstruationState != null && menstruationState == MenstruationState.LIGHT) {
                mViews.get(pos).getIconMenstruation().setVisibility(View.VISIBLE);
                mViews.get(pos).getIconMenstruation().setImageResource(R.drawable.icon_menstruation_calendar_one);
            } else if (menstruationState != null && menstruationState == MenstruationState.NORMAL) {
                mViews.get(pos).getIconMenstruation().setVisibility(View.VISIBLE);
                mViews.get(pos).getIconMenstruation().setImageResource(R.drawable.icon_menstruation_calendar_two);
            } else if (menstruationState != null && menstruationState == MenstruationState.SEVERE) {
                mViews.get(pos).getIconMenstruation().setVisibility(View.VISIBLE);
                mViews.get(pos).getIconMenstruation().setImageResource(R.drawable.icon_menstruation_calendar_three);
            } else {
                mViews.get(pos).getIconMenstruation().setVisibility(View.INVISIBLE);
            }

            //Pill state
            PillState pillState = prCalIns.getPillState();
            if (pillState == PillState.PILL_STATE_NORMAL_TAKEN || pillState == PillState.PILL_STATE_PLACEBO_TAKEN) {
                mViews.get(pos).getCirlceLarge().setImageResource(R.drawable.circle_pill_taken);
            } else if (pillState == PillState.PILL_STATE_NORMAL_FORGOT || pillState == PillState.PILL_STATE_PLACEBO_FORGOT) {
                mViews.get(pos).getCirlceLarge().setImageResource(R.drawable.circle_forgot_pill);
            } else {
                // An empty pill state shows the pause circle, with the pause variant of the
                // selection ring on the highlighted day; any other state gets the plain or
                // selected default circle.
                if (pillState == PillState.PILL_STATE_EMPTY) {
                    mViews.get(pos).getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                    if (mCurrentSelecteWeekItem == pos) {
                        mViews.get(pos).getCircleSelected().setBackgroundResource(R.drawable.circle_today_pause_pill);
                    } else {
                        mViews.get(pos).getCircleSelected().setBackgroundResource(R.drawable.circle_white);
                    }
                } else {
                    if (mCurrentSelecteWeekItem == pos) {
                        mViews.get(pos).getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                    } else {
                        mViews.get(pos).getCirlceLarge().setImageResource(R.drawable.circle_default);
                    }
                }
            }

            if (prCalIns.isDoctor()) {
                // Uses the field rather than mViews; in every call made here both refer to the
                // same list.
                mListCellView.get(pos).getIconDoctor().setVisibility(View.VISIBLE);
            } else {
                mListCellView.get(pos).getIconDoctor().setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the seven cells are ignored. The callback runs before
        // mCurrentSelecteWeekItem changes, so during the callback the field still holds the
        // previous index.
        switch (v.getId()) {
            case R.id.cell_week_0:
                onClickDayInWeek(0);
                mCurrentSelecteWeekItem = 0;
                break;
            case R.id.cell_week_1:
                onClickDayInWeek(1);
                mCurrentSelecteWeekItem = 1;
                break;
            case R.id.cell_week_2:
                onClickDayInWeek(2);
                mCurrentSelecteWeekItem = 2;
                break;
            case R.id.cell_week_3:
                onClickDayInWeek(3);
                mCurrentSelecteWeekItem = 3;
                break;
            case R.id.cell_week_4:
                onClickDayInWeek(4);
                mCurrentSelecteWeekItem = 4;
                break;
            case R.id.cell_week_5:
                onClickDayInWeek(5);
                mCurrentSelecteWeekItem = 5;
                break;
            case R.id.cell_week_6:
                onClickDayInWeek(6);
                mCurrentSelecteWeekItem = 6;
                break;
        }
    }

    public void onClickDayInWeek(int pos) {
        // getCount() / 2 is 1000, the middle page, so the callback always receives the anchor
        // week's page together with the tapped index.
        setViewPager.setViewAdapter(pos, getCount() / 2);
    }

    /**
     * Implemented by the pager host to react to a tapped day; mPosWeekItem is the cell index from
     * 0 to 6.
     */
    public interface setViewPager {
        void setViewAdapter(int mPosWeekItem, int pos);
    }

    /**
     * Draws dates, the highlight, cycle-derived menstruation and pause markers, and doctor icons
     * for the week at the given page offset from date. Each cell's icons and tag are reset first,
     * so a page keeps nothing from an earlier draw.
     */
    public void setDataInViewPager(Date date, int position, boolean isScroll) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, (position - (numberViewPagerWeek / 14)) * WEEK_SIZE);
        int currentWeekItem = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % WEEK_SIZE;
        // calendar is now the Monday of that week and moves forward one day per cell.
        calendar.add(Calendar.DATE, -1 * currentWeekItem);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar cal;
        int iconWeek = getCurrentSelecteWeekItem();
        String nextDoctor = prefs.getString("appointment", "");

        Calendar c = Calendar.getInstance();
        // Blister start date at midnight, the base for each cell's cycle day.
        c.setTime(mBlisterManager.getBlister().getStartDate());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < WEEK_SIZE; i++) {
            mListCellView.get(i).getIconSex().setVisibility(View.INVISIBLE);
            mListCellView.get(i).getIconSymptoms().setVisibility(View.INVISIBLE);
            mListCellView.get(i).getIconMenstruation().setVisibility(View.INVISIBLE);
            mListCellView.get(i).getIconDoctor().setVisibility(View.INVISIBLE);
            mListCellView.get(i).setUnSelected();
            mListCellView.get(i).getCirlceLarge().setImageResource(R.drawable.circle_default);
            mListCellView.get(i).getCirlceLarge().setTag(null);
            long time = calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
            // Both instants are shifted to local wall time, so a daylight saving change between
            // them does not alter the day count.
            long result = time - (c.getTimeInMillis() + c.getTimeZone().getOffset(c.getTimeInMillis()));
            // Example: a start on the 1st and a cell on the 30th give 29 days, and 29 % 28 = 1; a
            // cell before the start gives a negative remainder.
            int days = (int) ((result / Const.DAY_IN_MILLISECONDS) % 28L);
            // Integer.parseInt throws NumberFormatException if the stored length is not numeric;
            // when the value is absent, 5 is used.
            int menstruationDaysCount = Integer.parseInt(mBlisterManager.getSharedPreferences().getString(context.getString(R.string.length_menstruation_pref), "5"));
            BlisterType blisterType = mBlisterManager.getBlister().getBlisterType();

            //Update for out region >= cycle
            Calendar start = Calendar.getInstance();
            start.setTime(mBlisterManager.getBlister().getStartDate());
            // start keeps the time of day of the blister start date, unlike c.
            start.add(Calendar.DATE, 10);
            // Blisters of type 28 and 84_7 get no derived markers here; other types get them only
            // on cells later than 10 days after the start.
            if (blisterType != BlisterType.PR_BLISTER_TYPE_28 && blisterType != BlisterType.PR_BLISTER_TYPE_84_7) {
                if (calendar.after(start)) {
                    int max = 0;
                    int total = 0;
                    // For types without placebo, max is the pill count plus one; placebo types
                    // leave it at 0, so they never get pause markers below. A type not listed
                    // keeps total at 0.
                    switch (blisterType) {
                        case PR_BLISTER_TYPE_21:
                            max = 22;
                            total = 21;
                            break;
                        case PR_BLISTER_TYPE_22:
                            max = 23;
                            total = 22;
                            break;
                        case PR_BLISTER_TYPE_24:
                            max = 25;
                            total = 24;
                            break;
                        case PR_BLISTER_TYPE_26:
                            max = 27;
                            total = 26;
                            break;
                        case PR_BLISTER_TYPE_21_AND_PLACEBO:
                            total = 21;
                            break;
                        case PR_BLISTER_TYPE_22_AND_PLACEBO:
                            total = 22;
                            break;
                        case PR_BLISTER_TYPE_24_AND_PLACEBO:
                            total = 24;
                            break;
                        case PR_BLISTER_TYPE_26_AND_PLACEBO:
                            total = 26;
                            break;
                    }
                    ArrayList<Integer> listLen = CalendarUtil.getListBlister(total, menstruationDaysCount);
                    for (int j = 0; j < listLen.size(); j++) {
                        // Each list entry equal to the cycle day marks menstruation: entries at
                        // index 0 to 2 get the second icon image, and later entries get the first.
                        if (listLen.get(j) == days && (j == 0 || j == 1 || j == 2)) {
                            mListCellView.get(i).getIconMenstruation().setVisibility(View.VISIBLE);
                            mListCellView.get(i).getIconMenstruation().setImageResource(R.drawable.icon_menstruation_calendar_two);
                        } else if (listLen.get(j) == days) {
                            mListCellView.get(i).getIconMenstruation().setVisibility(View.VISIBLE);
                            mListCellView.get(i).getIconMenstruation().setImageResource(R.drawable.icon_menstruation_calendar_one);
                        }
                    }

                    // Example for a 21-pill blister, max 22: cycle days 21 to 27 become 22 to 28,
                    // all at least 22, so seven cells per 28-day cycle show the pause circle and
                    // are tagged EMPTY for the highlight step.
                    if (max != 0) {
                        days = days + 1;
                        if (days >= max) {
                            mListCellView.get(i).getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                            mListCellView.get(i).getCirlceLarge().setTag(PillState.PILL_STATE_EMPTY);
                        }
                    }
                }
            }
            //Doctor
            if (!nextDoctor.isEmpty()) {
                try {
                    // The stored appointment is parsed with the device locale; a ParseException is
                    // printed and leaves the doctor icon as it was reset above.
                    Date dateDoctor = Const.FULL_DATE_TIME_FORMAT(LocaleHelper.getDeviceLocale(context)).parse(nextDoctor);
                    cal = Calendar.getInstance();
                    cal.setTime(dateDoctor);
                    // Interval in months, 6 when unset; the icon also shows on the day that many
                    // months after the stored appointment.
                    int invervalValue = prefs.getInt(context.getResources().getString(R.string.next_doctor_interval_pref), 6);
                    Calendar appointmentDoctor = Calendar.getInstance();
                    appointmentDoctor.setTime(dateDoctor);
                    appointmentDoctor.add(Calendar.MONTH, invervalValue);
                    // Only the calendar day is compared, so the time of the appointment does not
                    // matter.
                    if ((cal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                            cal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                            cal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH))
                            || (appointmentDoctor.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                            appointmentDoctor.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                            appointmentDoctor.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH))) {
                        mListCellView.get(i).getIconDoctor().setVisibility(View.VISIBLE);
                    } else {
                        mListCellView.get(i).getIconDoctor().setVisibility(View.INVISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                mListCellView.get(i).getIconDoctor().setVisibility(View.INVISIBLE);
            }
            mListCellView.get(i).getDayText().setText(String.valueOf(calendar.get(Calendar.DATE)));
            // The highlight is drawn only when not scrolling; the tag set above decides between
            // the pause ring and the default selected circle.
            if (i == iconWeek && !isScroll) {
                mListCellView.get(i).setSelected();
                if (mListCellView.get(i).getCirlceLarge().getTag() != null) {
                    PillState pillState = (PillState) mListCellView.get(i).getCirlceLarge().getTag();
                    switch (pillState) {
                        case PILL_STATE_EMPTY:
                            mListCellView.get(i).getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                            mListCellView.get(i).getCircleSelected().setBackgroundResource(R.drawable.circle_today_pause_pill);
                            break;
                        default:
                            mListCellView.get(i).getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                            break;
                    }
                } else {
                    mListCellView.get(i).getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                }
            }
            calendar.add(Calendar.DATE, 1);
            setCurrentSelecteWeekItem(mCurrentSelecteWeekItem);
        }
    }

    /**
     * Redraws every attached page in place, for example after records change. Each page's week is
     * queried again and drawn through the same two steps as in instantiateItem, always with the
     * highlight shown. Afterwards mListCellView points at the cells of the last page in the list.
     */
    public void refreshData() {
        for (int i = 0; i < mViewArrayList.size(); i++) {
            View layout = mViewArrayList.get(i);
            // The position stored by instantiateItem is an Integer and is unboxed here.
            int position = (int) layout.getTag();

            CalendarDao dao;
            ArrayList<PRCalendarDate> list = null;
            try {
                dao = new CalendarDao(context);
                //get current show date calendar view pager
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mSelectedDay);
                Calendar cal = (Calendar) calendar.clone();
                cal.add(Calendar.DATE, (position - (numberViewPagerWeek / 14)) * WEEK_SIZE);
                list = (ArrayList<PRCalendarDate>) dao.doQueryForWeek(cal.getTime());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            int cellResId;
            mListCellView = new ArrayList<>();
            for (int j = 0; j < WEEK_SIZE; j++) {
                cellResId = context.getResources().getIdentifier(ID_LAYOUT_WEEK_TEXT_DETAILS + j, ID, context.getPackageName());
                mListCellView.add((MonthCellView) layout.findViewById(cellResId));
                mListCellView.get(j).setOnClickListener(this);
            }

            setDataInViewPager(mSelectedDay, position, false);

            populateDateInView(mListCellView, list);
        }
    }
}
