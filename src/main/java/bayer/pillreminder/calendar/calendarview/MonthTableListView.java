/*
 * Renders a near-endless scrolling list of month grids for a pill calendar, one row per month,
 * where each row's month is counted from the current month by its distance from the middle
 * position. For every row the adapter reuses a holder of 42 day cells and three title labels,
 * computes the Monday-based offset of the 1st and places the month name. When a blister exists, it
 * then lays out the days with today, appointment days and expected menstruation or pause days, and
 * finally overlays what the database recorded for that month. The BlisterManager is injected in
 * the constructor before the adapter is attached. Taps on a day cell report its date through
 * OnSelectedItemDayListener, while each bound row's year goes to SetTitleCallBack.
 */
package bayer.pillreminder.calendar.calendarview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bayer.pillreminder.application.BaseApplication;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthTableListView extends ListView {
    /**
     * Milliseconds in a 24-hour day (24 × 60 × 60 × 1000), used to turn the zone-adjusted gap
     * between a cell date and the blister start into whole days.
     */
    public static final int DAY_IN_MILLISECONDS = 86400000;
    /**
     * Full month-name pattern; setTitleInMonth formats it in the app locale and uppercases it for
     * the row label.
     */
    public static final String MONTH_FORMAT = "MMMM";
    public static final String YEAR_FORMAT = "yyyy";
    /**
     * Set by the component in the constructor; getView and initView call getBlister() on it, so it
     * must be set before the first row is bound. It is non-private so
     * MonthTableListView_MembersInjector in this package can assign it.
     */
    protected BlisterManager mBlisterManager;
    MonthListViewAdapter adapter;
    SetTitleCallBack mSetTitleCallBack;
    /**
     * Called from every day cell's click listener without a null check, so it has to be set before
     * the user can tap a day.
     */
    private OnSelectedItemDayListener mSelectedItemListener;

    public MonthTableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before the adapter is created and attached, so mBlisterManager is present
        // when the list first asks for rows.
        BaseApplication.getComponent(context).inject(this);
        adapter = new MonthListViewAdapter(context);
        validateAndUpdate();
    }

    /**
     * Rebinds the visible month rows, which re-queries the database and redraws their cells.
     */
    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemDayListener listener) {
        this.mSelectedItemListener = listener;
    }

    public void setSetTitleCallBack(SetTitleCallBack callBack) {
        mSetTitleCallBack = callBack;
    }

    /**
     * Receives the midnight-based Date stored in the tapped cell's tag.
     */
    public interface OnSelectedItemDayListener {
        public void onSelectedItemDay(Date date);
    }

    /**
     * Receives the yyyy-formatted year of the row most recently bound; getView calls it once per
     * bind.
     */
    public interface SetTitleCallBack {
        public void setTitle(String text);
    }

    /**
     * Attaches the adapter only on the first call, then forces every visible row to rebind, so
     * repeated calls are harmless.
     */
    public void validateAndUpdate() {
        if (this.getAdapter() == null)
            this.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Derives each row's month from its position alone and keeps no per-month state between binds.
     */
    class MonthListViewAdapter extends BaseAdapter {
        Context context;

        private MonthListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // With MAX_VALUE rows and the middle position (MAX_VALUE / 2 = 1073741823) mapped to
            // the current month, the list offers roughly a billion months of scrolling in each
            // direction.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no model object; getView computes everything from the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows are not selectable themselves; day taps are handled by the listeners initView
            // sets on the individual cells.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mQuestionHolder;
            // New rows look up their children once and keep them in a ViewHolder tag. Recycled
            // rows reuse that holder, so each bind must reset every cell's state.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                convertView = layoutInflater.inflate(R.layout.item_month_calendar, parent, false);
                mQuestionHolder = new ViewHolder();

                ArrayList<MonthCellView> mListCell = new ArrayList<>();
                ArrayList<TextView> mTitleYearMonth = new ArrayList<>();
                // The item layout must define titleYearMonth_0 to titleYearMonth_2; they are
                // looked up by name so the three labels can be indexed.
                for (int i = 0; i < 3; i++) {
                    TextView textView = (TextView) convertView
                            .findViewById(getResources().getIdentifier("titleYearMonth_" + i, "id", context.getPackageName()));
                    mTitleYearMonth.add(textView);
                }
                // cell_0 to cell_41 form six rows of seven weekday columns, enough for a 31-day
                // month whose 1st falls in the last column (6 + 31 = 37 cells).
                for (int i = 0; i <= 41; i++) {
                    MonthCellView monthCellView = (MonthCellView) convertView.findViewById(getResources().getIdentifier("cell_" + i, "id",
                            context.getPackageName()));
                    mListCell.add(monthCellView);
                }

                mQuestionHolder.mListCell = mListCell;
                mQuestionHolder.mTitleYearMonth = mTitleYearMonth;

                convertView.setTag(mQuestionHolder);

            } else
                mQuestionHolder = (ViewHolder) convertView.getTag();
            // Midnight on the 1st of the current month, then moved by the row's distance from the
            // middle; for example, position 1073741825 gives two months ahead. Setting the day to
            // 1 keeps the result on a first of month, which the weekday offset below relies on.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.MONTH, position - getCount() / 2);
            // Number of leading empty cells in a Monday-first week: the 1st's weekday minus
            // Monday, with Sunday wrapping to the last column (6). A month starting on a Wednesday
            // gets 2, so day 1 lands in cell 2.
            int startSunday = 0;
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (dayOfWeek) {
                case Calendar.SUNDAY:
                    startSunday = 6;
                    break;
                case Calendar.MONDAY:
                    startSunday = 0;
                    break;
                case Calendar.TUESDAY:
                    startSunday = 1;
                    break;
                case Calendar.WEDNESDAY:
                    startSunday = 2;
                    break;
                case Calendar.THURSDAY:
                    startSunday = 3;
                    break;
                case Calendar.FRIDAY:
                    startSunday = 4;
                    break;
                case Calendar.SATURDAY:
                    startSunday = 5;
                    break;
            }
            // Titles are set even when no blister exists, so the month label and the year callback
            // stay current.
            setTitleInMonth(mQuestionHolder, calendar, startSunday);

            CalendarDao calendarDao;
            ArrayList<PRCalendarDate> listDateItem = null;
            // The month is passed 0-based, as Calendar.MONTH returns it. On SQLException the list
            // stays null, and populateDateInView then leaves the cells as initView drew them.
            try {
                calendarDao = new CalendarDao(context);
                listDateItem = (ArrayList<PRCalendarDate>) calendarDao.doQueryForMonth(calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR));
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Order matters: populateDateInView overwrites icons and circles chosen by initView,
            // and reads the isToday flag that initView sets.
            if (mBlisterManager.getBlister() != null) {
                initView(mQuestionHolder, calendar, startSunday);
                populateDateInView(mQuestionHolder, listDateItem, startSunday);
            }
            return convertView;
        }

        /**
         * Overlays stored day records after initView, so recorded menstruation, doctor and pill
         * data replace the predicted markers. Each record is copied field by field into a new
         * PRCalendarDate before a cell receives it.
         */
        private void populateDateInView(ViewHolder mQuestionHolder, ArrayList<PRCalendarDate> listDateItem, int startSunday) {
            if (listDateItem != null) {
                for (int i = 0; i < listDateItem.size(); i++) {
                    PRCalendarDate mPRCalendarDate = listDateItem.get(i);
                    PRCalendarDate prCalendarDate = new PRCalendarDate();
                    prCalendarDate.setDate(mPRCalendarDate.getDate());
                    prCalendarDate.setMenstruationState(mPRCalendarDate.getMenstruationState());
                    prCalendarDate.setHaveSex(mPRCalendarDate.isHaveSex());
                    prCalendarDate.setSymptom(mPRCalendarDate.getSymptom());
                    prCalendarDate.setIsDoctor(mPRCalendarDate.isDoctor());
                    prCalendarDate.setPillState(mPRCalendarDate.getPillState());
                    prCalendarDate.setAnnotation(mPRCalendarDate.getAnnotation());
                    prCalendarDate.setAppointment(mPRCalendarDate.getAppointment());
                    if (i + startSunday == 42)
                        mQuestionHolder.mListCell.get(i + startSunday).setValue(prCalendarDate);
                    mQuestionHolder.mListCell.get(i + startSunday).setValue(prCalendarDate);
                    // Cell index from the record's day of month: day 15 with offset 2 goes to cell
                    // 16.
                    int positionIcon = mPRCalendarDate.getDay() + startSunday - 1;
                    if (prCalendarDate.isHaveSex()) {
                        mQuestionHolder.mListCell.get(positionIcon).getIconSex().setVisibility(View.VISIBLE);
                    } else
                        mQuestionHolder.mListCell.get(positionIcon).getIconSex().setVisibility(View.INVISIBLE);
                    // The symptom icon shows for any symptom other than NONE, or for an annotation
                    // that is non-blank after trimming.
                    if ((prCalendarDate.getSymptom() != null && prCalendarDate.getSymptom() != SymptomType.NONE) ||
                            (prCalendarDate.getAnnotation() != null && !prCalendarDate.getAnnotation().trim().equals("")))
                        mQuestionHolder.mListCell.get(positionIcon).getIconSymptoms().setVisibility(View.VISIBLE);
                    else
                        mQuestionHolder.mListCell.get(positionIcon).getIconSymptoms().setVisibility(View.INVISIBLE);
                    // LIGHT, NORMAL and SEVERE map to icons one, two and three; a null or other
                    // state hides the icon, which clears any marker initView predicted for that
                    // day.
                    MenstruationState menstruationState = prCalendarDate.getMenstruationState();
                    if (menstruationState != null && menstruationState == MenstruationState.LIGHT) {
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation().setVisibility(View.VISIBLE);
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation()
                                .setImageResource(R.drawable.icon_menstruation_calendar_one);
                    } else if (menstruationState != null && menstruationState == MenstruationState.NORMAL) {
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation().setVisibility(View.VISIBLE);
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation()
                                .setImageResource(R.drawable.icon_menstruation_calendar_two);
                    } else if (menstruationState != null && menstruationState == MenstruationState.SEVERE) {
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation().setVisibility(View.VISIBLE);
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation()
                                .setImageResource(R.drawable.icon_menstruation_calendar_three);
                    }
                    else
                        mQuestionHolder.mListCell.get(positionIcon).getIconMenstruation().setVisibility(View.INVISIBLE);

                    // Active and placebo pills share a drawable for taken and for forgotten. EMPTY
                    // also swaps the selection ring, choosing it by the isToday flag set in
                    // initView.
                    PillState pillState = prCalendarDate.getPillState();
                    if (pillState == PillState.PILL_STATE_NORMAL_TAKEN || pillState == PillState.PILL_STATE_PLACEBO_TAKEN) {
                        mQuestionHolder.mListCell.get(positionIcon).getCirlceLarge().setImageResource(R.drawable.circle_pill_taken);
                    } else if (pillState == PillState.PILL_STATE_NORMAL_FORGOT || pillState == PillState.PILL_STATE_PLACEBO_FORGOT) {
                        mQuestionHolder.mListCell.get(positionIcon).getCirlceLarge().setImageResource(R.drawable.circle_forgot_pill);
                    } else if (pillState == PillState.PILL_STATE_EMPTY) {
                        mQuestionHolder.mListCell.get(positionIcon).getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                        if (mQuestionHolder.mListCell.get(positionIcon).isToday()) {
                            mQuestionHolder.mListCell.get(positionIcon).getCircleSelected()
                                    .setBackgroundResource(R.drawable.circle_today_pause_pill);
                        } else {
                            mQuestionHolder.mListCell.get(positionIcon).getCircleSelected().setBackgroundResource(R.drawable.circle_white);
                        }
                    } else {
                        // Any other state, including null, restores the default circle, in its
                        // selected form on today's cell.
                        if (mQuestionHolder.mListCell.get(positionIcon).isToday())
                            mQuestionHolder.mListCell.get(positionIcon).getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                        else
                            mQuestionHolder.mListCell.get(positionIcon).getCirlceLarge().setImageResource(R.drawable.circle_default);
                    }
                    // The stored doctor flag replaces the appointment-date match initView made for
                    // this cell.
                    if (prCalendarDate.isDoctor()) {
                        mQuestionHolder.mListCell.get(positionIcon).getIconDoctor().setVisibility(View.VISIBLE);
                    } else
                        mQuestionHolder.mListCell.get(positionIcon).getIconDoctor().setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Puts the year into the callback and the uppercased month name into one of three labels
         * above the first week. In every case the three weights sum to 7, one per weekday column,
         * and the label holding the name spans the column of the 1st. For example, offset 3 gives
         * weights 2, 3 and 2, so label 1 covers columns 2 to 4 and sits centred over column 3.
         */
        private void setTitleInMonth(ViewHolder mQuestionHolder, Calendar firstDayOfMonth, int startSunday) {
            Locale locale = LocaleHelper.getLocale(context);
            SimpleDateFormat monthSimpleDateFormat = new SimpleDateFormat(MONTH_FORMAT, locale);
            SimpleDateFormat yearSimpleDateFormat = new SimpleDateFormat(YEAR_FORMAT, locale);
            String monthName = monthSimpleDateFormat.format(firstDayOfMonth.getTime());
            String yearNumber = yearSimpleDateFormat.format(firstDayOfMonth.getTime());
            String upperMonthName = monthName.toUpperCase();
            // Called without a null check, so setSetTitleCallBack must run before the list lays
            // out any row.
            mSetTitleCallBack.setTitle(yearNumber);
            // If the formatted name is empty, the labels keep whatever text they showed before.
            if (!TextUtils.isEmpty(upperMonthName)) {
                for (int i = 0; i < 3; i++) {
                    // Cleared first so a recycled row does not keep a month name in a label that
                    // this month's offset leaves empty.
                    mQuestionHolder.mTitleYearMonth.get(i).setText("");
                    mQuestionHolder.mTitleYearMonth.get(i).setGravity(Gravity.CENTER_HORIZONTAL);
                    if (i == 0) {
                        // Zero width with a weight lets the parent LinearLayout split the row by
                        // weight; the margins are in pixels.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.leftMargin = 0;
                        // Offsets 0 and 1 (month starts Monday or Tuesday) put the name in the
                        // first label.
                        if (startSunday == 0 || startSunday == 1)
                            mQuestionHolder.mTitleYearMonth.get(0).setText(upperMonthName);
                        switch (startSunday) {
                            case 0:
                                lp.weight = 3;
                                // Monday start: the label spans columns 0 to 2 but is left-aligned
                                // with a 15 px inset, so the name sits over column 0.
                                lp.leftMargin = 15;
                                mQuestionHolder.mTitleYearMonth.get(0).setGravity(Gravity.LEFT);
                                break;
                            case 1:
                                lp.weight = 3;
                                break;
                            case 2:
                                lp.weight = 1;
                                break;
                            case 3:
                                lp.weight = 2;
                                break;
                            case 4:
                                lp.weight = 3;
                                break;
                            case 5:
                                lp.weight = 3;
                                break;
                            case 6:
                                lp.weight = 3;
                                break;

                        }
                        mQuestionHolder.mTitleYearMonth.get(0).setLayoutParams(lp);

                    } else if (i == 1) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_HORIZONTAL;
                        // Offsets 2 to 4 (Wednesday to Friday) use the middle label.
                        if (startSunday == 2 || startSunday == 3 || startSunday == 4)
                            mQuestionHolder.mTitleYearMonth.get(1).setText(upperMonthName);
                        switch (startSunday) {
                            case 0:
                                lp.weight = 2;
                                break;
                            case 1:
                                lp.weight = 2;
                                break;
                            case 2:
                                lp.weight = 3;
                                break;
                            case 3:
                                lp.weight = 3;
                                break;
                            case 4:
                                lp.weight = 3;
                                break;
                            case 5:
                                lp.weight = 1;
                                break;
                            case 6:
                                lp.weight = 1;
                                break;

                        }
                        mQuestionHolder.mTitleYearMonth.get(1).setLayoutParams(lp);
                    } else if (i == 2) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_HORIZONTAL;
                        lp.rightMargin = 0;
                        // Offsets 5 and 6 (Saturday or Sunday) use the last label.
                        if (startSunday == 5 || startSunday == 6)
                            mQuestionHolder.mTitleYearMonth.get(2).setText(upperMonthName);
                        switch (startSunday) {
                            case 0:
                                lp.weight = 2;
                                break;
                            case 1:
                                lp.weight = 2;
                                break;
                            case 2:
                                lp.weight = 3;
                                break;
                            case 3:
                                lp.weight = 2;
                                break;
                            case 4:
                                lp.weight = 1;
                                break;
                            case 5:
                                lp.weight = 3;
                                break;
                            case 6:
                                lp.weight = 3;
                                // Sunday start: right-aligned with a 15 px inset so the name sits
                                // over the final column.
                                mQuestionHolder.mTitleYearMonth.get(2).setGravity(Gravity.RIGHT);
                                lp.rightMargin = 15;
                                break;

                        }
                        mQuestionHolder.mTitleYearMonth.get(2).setLayoutParams(lp);
                    }
                }
            }
        }

        /**
         * Resets and fills the 42 cells for one month. It hides cells outside the month, numbers
         * the days, marks today and appointment days, and stores each cell's date for clicks. It
         * also predicts menstruation and pause days from the blister start, then collapses unused
         * trailing rows.
         */
        private void initView(ViewHolder mQuestionHolder, Calendar calendar, int startSunday) {
            Date sunDay = calendar.getTime();

            // One past the last used cell index: offset 2 plus 31 days gives 33, so cells 2 to 32
            // show the month.
            int maxDay = startSunday +
                    CalendarUtil.getMaxDay(sunDay);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Locale deviceLocale = LocaleHelper.getDeviceLocale(MonthTableListView.this.getContext());
            DateFormat dateFormat = Const.FULL_DATE_TIME_FORMAT(deviceLocale);
            // The appointment is stored as a string in the device-locale full date-time format. A
            // parse failure is caught below and leaves the doctor icon hidden.
            String currentDate = sharedPreferences.getString("appointment", "");
            // Today as a "ddd MMMM yyyy" string in the default locale; cells are compared by this
            // string, so only day, month and year count, not the time.
            Date date = CalendarUtil.now(Locale.getDefault());
            String pattern = "ddd MMMM yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            String todayInString = simpleDateFormat.format(date);
            int index = 0;
            for (int i = 0; i < mQuestionHolder.mListCell.size(); i++) {
                // Every cell's visibility is rewritten here, which also undoes the GONE set on a
                // recycled row's trailing cells.
                if (i < startSunday || i >= maxDay) {
                    mQuestionHolder.mListCell.get(i).setVisibility(View.INVISIBLE);
                } else {
                    // Icons are cleared first so a recycled cell does not keep markers from
                    // another month.
                    mQuestionHolder.mListCell.get(i).getIconSex().setVisibility(View.INVISIBLE);
                    mQuestionHolder.mListCell.get(i).getIconSymptoms().setVisibility(View.INVISIBLE);
                    mQuestionHolder.mListCell.get(i).getIconMenstruation().setVisibility(View.INVISIBLE);
                    mQuestionHolder.mListCell.get(i).getIconDoctor().setVisibility(View.INVISIBLE);
                    mQuestionHolder.mListCell.get(i).setVisibility(View.VISIBLE);
                    // Day number from the cell index: cell 2 with offset 2 shows 1.
                    mQuestionHolder.mListCell.get(i).getDayText().setText(String.valueOf(i - startSunday + 1));
                    mQuestionHolder.mListCell.get(i).getCirlceLarge().setImageResource(R.drawable.circle_default);
                    // c is this cell's date at midnight, the 1st plus index days.
                    index = i - startSunday;
                    Calendar c = Calendar.getInstance();
                    c.setTime(calendar.getTime());
                    c.add(Calendar.DATE, index);
                    try {
                        // Both dates are reduced to day, month and year strings before comparing.
                        // The icon shows on the appointment day and on the single day N months
                        // later, where N comes from the stored interval preference and is 6 if
                        // absent. For example, an appointment on 10 March with no stored interval
                        // also marks 10 September.
                        Date currentDateDate = dateFormat.parse(currentDate);
                        SimpleDateFormat formatDateStr = new SimpleDateFormat("ddd MMMM yyyy", LocaleHelper.getDeviceLocale(context));
                        String converyCurrentDateDateTimeResultToString = formatDateStr.format(currentDateDate.getTime());
                        String converyNewDateTimeResultToString = formatDateStr.format(c.getTime());
                        Calendar calendarCurrentDate = Calendar.getInstance();
                        calendarCurrentDate.setTime(currentDateDate);
                        calendarCurrentDate.add(Calendar.MONTH, sharedPreferences.getInt(getResources()
                                .getString(R.string.next_doctor_interval_pref), 6));
                        String nextNotificationDate = formatDateStr.format(calendarCurrentDate.getTime());
                        if (!TextUtils.isEmpty(converyCurrentDateDateTimeResultToString) &&
                                (converyCurrentDateDateTimeResultToString.equals(converyNewDateTimeResultToString) ||
                                        converyNewDateTimeResultToString.equals(nextNotificationDate))) {
                            mQuestionHolder.mListCell.get(i).getIconDoctor().setVisibility(View.VISIBLE);
                        } else
                            mQuestionHolder.mListCell.get(i).getIconDoctor().setVisibility(View.INVISIBLE);
                    } catch (ParseException paa) {

                    }
                    // Marks today with the selected state, the highlighted circle and the isToday
                    // flag that populateDateInView relies on; every other cell has these reset.
                    if (simpleDateFormat.format(c.getTime()).equals(todayInString)) {
                        mQuestionHolder.mListCell.get(i).setSelected();
                        mQuestionHolder.mListCell.get(i).getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                        mQuestionHolder.mListCell.get(i).setIsToday(true);
                    } else {
                        mQuestionHolder.mListCell.get(i).setUnSelected();
                        mQuestionHolder.mListCell.get(i).getCirlceLarge().setImageResource(R.drawable.circle_default);
                        mQuestionHolder.mListCell.get(i).setIsToday(false);
                    }
                    // The click listener below reads this back to report which date was tapped.
                    mQuestionHolder.mListCell.get(i).setTag(c.getTime());
                    mQuestionHolder.mListCell.get(i).getIconMenstruation().setVisibility(View.INVISIBLE);
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTime(mBlisterManager.getBlister().getStartDate());
                    // Truncating the start to midnight, like c, makes the difference below whole
                    // days. Each side also adds its zone offset, so a daylight-saving change
                    // between them does not shift the count. For example, a start on the 1st and a
                    // cell on the 31st of the same month give 30 days, and 30 % 28 = 2.
                    startDate.set(Calendar.HOUR_OF_DAY, 0);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    startDate.set(Calendar.MILLISECOND, 0);
                    // day position within the 28-day cycle counted from the blister start date
                    int diffDayBetweenDateSelected = (int) (((c.getTimeInMillis()
                            + c.getTimeZone().getOffset(
                            c.getTimeInMillis())) - (startDate.getTimeInMillis() + startDate.getTimeZone().getOffset(startDate.getTimeInMillis()))) / (DAY_IN_MILLISECONDS) % 28);
                    String keyNumberMenstruationDays = context.getString(R.string.length_menstruation_pref);
                    // Stored as a string with default "5"; a non-numeric value makes parseInt
                    // throw NumberFormatException.
                    int lengthMenstruationDays = Integer.parseInt(mBlisterManager.getSharedPreferences()
                            .getString(keyNumberMenstruationDays, "5"));
                    BlisterType currentBlisterType = mBlisterManager.getBlister().getBlisterType();
                    Calendar lastDay = Calendar.getInstance();
                    lastDay.setTime(mBlisterManager.getBlister().getStartDate());
                    // Predictions apply only to dates after the first 28 days from the blister
                    // start.
                    lastDay.add(Calendar.DATE, 28);
                    // PR_BLISTER_TYPE_28 and PR_BLISTER_TYPE_84_7 get no predicted markers here.
                    if (!(currentBlisterType == BlisterType.PR_BLISTER_TYPE_28 || currentBlisterType == BlisterType.PR_BLISTER_TYPE_84_7)) {
                        if (c.after(lastDay)) {
                            int pausePillDay = 0;
                            int maxDayBlister = 0;
                            // maxDayBlister is the number of active pills. pausePillDay is the
                            // first pill-free day in the 28-day cycle, or 0 for placebo types,
                            // which skip the pause marker.
                            switch (currentBlisterType) {
                                case PR_BLISTER_TYPE_21:
                                    maxDayBlister = 21;
                                    pausePillDay = 22;
                                    break;
                                case PR_BLISTER_TYPE_22:
                                    maxDayBlister = 22;
                                    pausePillDay = 23;
                                    break;
                                case PR_BLISTER_TYPE_24:
                                    maxDayBlister = 24;
                                    pausePillDay = 25;
                                    break;
                                case PR_BLISTER_TYPE_26:
                                    maxDayBlister = 26;
                                    pausePillDay = 27;
                                    break;
                                case PR_BLISTER_TYPE_21_AND_PLACEBO:
                                    maxDayBlister = 21;
                                    pausePillDay = 0;
                                    break;
                                case PR_BLISTER_TYPE_22_AND_PLACEBO:
                                    maxDayBlister = 22;
                                    pausePillDay = 0;
                                    break;
                                case PR_BLISTER_TYPE_24_AND_PLACEBO:
                                    maxDayBlister = 24;
                                    pausePillDay = 0;
                                    break;
                                case PR_BLISTER_TYPE_26_AND_PLACEBO:
                                    maxDayBlister = 26;
                                    pausePillDay = 0;
                                    break;
                            }
                            // j selects the icon: matches on the first three list entries use
                            // drawable two (as for NORMAL in populateDateInView), and later ones
                            // use drawable one (as for LIGHT).
                            ArrayList<Integer> listDay = CalendarUtil.getListBlister(maxDayBlister, lengthMenstruationDays);
                            for (int j = 0; j < listDay.size(); j++) {
                                if (listDay.get(j) == diffDayBetweenDateSelected) {
                                    if (j == 0 || j == 1 || j == 2) {
                                        mQuestionHolder.mListCell.get(i).getIconMenstruation().setVisibility(View.VISIBLE);
                                        mQuestionHolder.mListCell.get(i).getIconMenstruation()
                                                .setImageResource(R.drawable.icon_menstruation_calendar_two);
                                    } else {
                                        mQuestionHolder.mListCell.get(i).getIconMenstruation().setVisibility(View.VISIBLE);
                                        mQuestionHolder.mListCell.get(i).getIconMenstruation()
                                                .setImageResource(R.drawable.icon_menstruation_calendar_one);
                                    }
                                }
                            }
                            // The position is made 1-based before comparing. For a 21-pill
                            // blister, position 21 becomes 22 ≥ 22 and shows the pause circle,
                            // while 20 becomes 21 and does not.
                            if (pausePillDay != 0) {
                                diffDayBetweenDateSelected++;
                                if (diffDayBetweenDateSelected >= pausePillDay) {
                                    mQuestionHolder.mListCell.get(i).getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                                }
                            }
                        }
                    }
                    // A new listener is set on each bind; it reports the date from the tag set
                    // above.
                    mQuestionHolder.mListCell.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Date d = (Date) v.getTag();
                            if (d != null)
                                mSelectedItemListener.onSelectedItemDay(d);
                        }
                    });
                }
            }
            // A month that ends by cell 27 needs only four rows, so rows five and six collapse.
            // For example, a 28-day February starting on Monday has offset 0 and maxDay 28.
            if (mQuestionHolder.mListCell.get(28).getVisibility() == View.INVISIBLE) {
                for (int i = 28; i <= 41; i++) {
                    mQuestionHolder.mListCell.get(i).setVisibility(View.GONE);
                }
            }
            // Otherwise, if cell 35 is unused, only the sixth row collapses; for example, offset 2
            // with 31 days ends at cell 32.
            if (mQuestionHolder.mListCell.get(35).getVisibility() == View.INVISIBLE) {
                for (int i = 35; i <= 41; i++) {
                    mQuestionHolder.mListCell.get(i).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Holds a row's three title labels (indices 0 to 2) and its 42 day cells (index = leading
     * offset + day − 1), found once when the row is inflated.
     */
    static class ViewHolder {
        ArrayList<MonthCellView> mListCell;
        ArrayList<TextView> mTitleYearMonth;


    }
}
