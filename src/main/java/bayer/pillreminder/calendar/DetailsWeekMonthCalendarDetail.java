/*
 * Shows one day's detail screen with two linked pagers: a week strip, and a pager that moves one
 * day per page. The start date comes from the arguments under DATE and is formatted into the title
 * according to the locale. When either pager settles, its listener moves the other pager. It
 * detaches the other pager's listener first and re-attaches it afterwards, so the move does not
 * bounce back. Week and day pages are linked by a factor of 7: a week page is the day page divided
 * by 7, and a day page is the week page times 7 plus the selected cell. While the fragment is
 * resumed, a broadcast receiver refreshes both adapters.
 */
package bayer.pillreminder.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerMonthAdapter;
import bayer.pillreminder.calendar.apdater.CalendarViewPagerWeekAdapter;
import bayer.pillreminder.calendar.calendarview.MonthCellView;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DetailsWeekMonthCalendarDetail extends BaseFragment implements CalendarViewPagerWeekAdapter.setViewPager {
    /**
     * Argument key under which the caller stores a Serializable Date; onCreateView reads it into
     * mSelectedDay.
     */
    public static final String DATE = "Date";
    private LinearLayout mBackDetails;

    /**
     * Fixed anchor for the title. setTitleActionBar adds the day pager's offset to it on every
     * call, so titles never build up drift between calls.
     */
    private Date mSelectedDay;


    /**
     * Despite its name, this adapter drives a pager that moves one day per page, with its middle
     * page (getCount() / 2) treated as the anchor week.
     */
    CalendarViewPagerMonthAdapter mAdapterMonth;
    CalendarViewPagerWeekAdapter mAdapterCalendarWeek;
    ViewPager mViewPagerDetailsWeek;
    ViewPager mViewPagerDetailsMonth;
    /**
     * Kept as fields because each listener removes and re-adds the other one around its own
     * programmatic page change.
     */
    private ViewPager.OnPageChangeListener mPagerWeekListener;
    private ViewPager.OnPageChangeListener mPagerMonthListener;

    private TextView mTitlte;
    private ImageView mSendata;

    /**
     * Guards the back button so a fast double tap calls onBackPressed only once; onCreateView sets
     * it back to false each time the view is built.
     */
    private boolean isClickBack;

    /**
     * The locale checks run in a fixed order, and the first match wins. Hong Kong in a non-English
     * locale gets the yyyy年MM月dd日 pattern. Portuguese or Switzerland gets "dd MMMM yyyy", and
     * German gets "dd. MMMM yyyy". Every other locale gets an ordinal suffix. Because Switzerland
     * is tested before German, a Swiss German locale gets no dot after the day.
     */
    private String getFormattedDate(Date date) {
        Locale displayedLocale = LocaleHelper.getDeviceLocale(getContext());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (ScreenUtils.isHongKongCountryInLocale(getContext()) && !ScreenUtils.checkIsLocaleEN(getContext())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", displayedLocale);
            return sdf.format(date);
        } else {
            if (ScreenUtils.checkIsLocalePT(getContext()) || ScreenUtils.isSwitzerlandCountryInLocale(getContext())) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", displayedLocale);
                return sdf.format(date);
            } else {
                if (ScreenUtils.checkIsLocaleDE(getContext())) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd. MMMM yyyy", displayedLocale);
                    return sdf.format(date);
                } else {
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    SimpleDateFormat sdf = null;
                    // The suffix comes from the last digit of the day, e.g. 22 % 10 = 2 selects
                    // prompt_ordinal_number_2; digits other than 1 to 3, and days 11 to 13, use the
                    // "other" string.
                    switch (day / 10 == 1 ? 0 : day % 10) {
                        case 1:
                            // The suffix string is quoted so SimpleDateFormat copies it as literal
                            // text. Because "dd" keeps the leading zero, the first of a month
                            // prints as "01" followed by the suffix.
                            sdf = new SimpleDateFormat("dd'" + getString(R.string.prompt_ordinal_number_1) + "' MMMM yyyy", displayedLocale);
                            break;
                        case 2:
                            sdf = new SimpleDateFormat("dd'" + getString(R.string.prompt_ordinal_number_2) + "' MMMM yyyy",   displayedLocale);
                            break;
                        case 3:
                            sdf = new SimpleDateFormat("dd'" + getString(R.string.prompt_ordinal_number_3) + "' MMMM yyyy",   displayedLocale);
                            break;
                        default:
                            sdf = new SimpleDateFormat("dd'" + getString(R.string.prompt_ordinal_number_other) + "' MMMM yyyy", displayedLocale);
                            break;
                    }
                    return sdf.format(date);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        View mainView = inflater.inflate(R.layout.fragment_details_calendar, null);
        // German and Swiss locales overwrite the weekday header labels with the mo to su strings.
        if (ScreenUtils.checkIsLocaleDE(getActivity()) || ScreenUtils.isSwitzerlandCountryInLocale(getActivity())) {
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_monday)).setText(getString(R.string.mo));
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_tuesday)).setText(R.string.tu);
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_wednesday)).setText(R.string.we);
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_thursday)).setText(getString(R.string.th));
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_friday)).setText(R.string.fr);
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_saturday)).setText(R.string.sa);
            ((TextView) mainView.findViewById(R.id.calendar_item_weekday_sunday)).setText(R.string.su);
        }
        Bundle bundle = getArguments();
        String str = "";
        isClickBack = false;
        // Without arguments, mSelectedDay stays unset and the title stays the empty string.
        if (bundle != null) {
            Calendar calendar = Calendar.getInstance();
            mSelectedDay = (Date) bundle.getSerializable(DATE);
            calendar.setTime(mSelectedDay);
            str = getFormattedDate(calendar.getTime());
        }
        mBackDetails = (LinearLayout) mainView.findViewById(R.id.back_details_calendar);
        mBackDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isClickBack) {
                    // The flag is set only after the back press, so a second tap while the
                    // fragment is being popped does nothing.
                    getActivity().onBackPressed();
                    isClickBack = true;
                }

            }
        });
        mTitlte = (TextView) mainView.findViewById(R.id.details_calendar_title);

        mTitlte.setText(str);
        mSendata = (ImageView) mainView.findViewById(R.id.details_calendar_sendata);
        mSendata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = getActivity().getIntent().getExtras();

                if (args == null) {
                    args = new Bundle();
                }
                // Adds TypeView = "time" to the activity's launch extras, or to a new Bundle if
                // there are none, and hands them to the send-data fragment.
                args.putString("TypeView", "time");
                Fragment sendDataCalendarFragment = new SendDataCalendarFragment();
                sendDataCalendarFragment.setArguments(args);
                // The fragment is committed into this fragment's child container and also pushed
                // onto TabActivity's "tab_calendar" stack.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_annotation_container, sendDataCalendarFragment).commit();
                ((TabActivity) getActivity()).pushFragment("tab_calendar", sendDataCalendarFragment);

            }
        });
        mViewPagerDetailsWeek = (ViewPager) mainView.findViewById(R.id.calendar_viewpger_list);
        mAdapterCalendarWeek = new CalendarViewPagerWeekAdapter(getActivity(), mSelectedDay);
        mViewPagerDetailsWeek.setAdapter(mAdapterCalendarWeek);

        // Opens the week strip on the page the adapter reports for the selected day.
        mViewPagerDetailsWeek.setCurrentItem(mAdapterCalendarWeek.getSelectedPos());
        Log.d("mViewPagerDetailsWeek", "fisrt" + mViewPagerDetailsWeek.getCurrentItem());
        // Registers this fragment as the week adapter's setViewPager callback, so the adapter can
        // call setViewAdapter.
        mAdapterCalendarWeek.setSetViewPager(this);
        mViewPagerDetailsMonth = (ViewPager) mainView.findViewById(R.id.details_viewpager);
        // The day adapter also receives this fragment, and the pager opens on the page the adapter
        // chooses for the selected day.
        mAdapterMonth = new CalendarViewPagerMonthAdapter(getActivity(), mSelectedDay, this);

        mViewPagerDetailsMonth.setAdapter(mAdapterMonth);
        mViewPagerDetailsMonth.setCurrentItem(mAdapterMonth.getSelectedPosMonth());
        Log.d("viewPagerMoth", "first" + mViewPagerDetailsMonth.getCurrentItem());
        // Only the idle state does any work, so a swipe syncs the week strip once, after the day
        // pager settles.
        mPagerMonthListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The week listener is detached during the programmatic setCurrentItem, so its
                    // own idle handler cannot push a position back onto the day pager; it is
                    // re-attached at the end of this block.
                    mViewPagerDetailsWeek.removeOnPageChangeListener(mPagerWeekListener);
                    mAdapterCalendarWeek.setIsScrollWeek(false);
                    // Week page = day page / 7, and the cell is the remainder. For example, day
                    // page 100 gives week page 14 and cell 100 - 98 = 2.
                    mViewPagerDetailsWeek.setCurrentItem(mViewPagerDetailsMonth.getCurrentItem() / 7);
                    // Each week page view is tagged with its position, so the current week's cells
                    // are found through the tag; this relies on that page already being
                    // instantiated.
                    ViewGroup viewGroup = (ViewGroup) mViewPagerDetailsWeek.findViewWithTag(mViewPagerDetailsWeek.getCurrentItem());

                    int current = mViewPagerDetailsMonth.getCurrentItem() - (mViewPagerDetailsWeek.getCurrentItem() * 7);
                    Log.d("setCircle", "Details" + current);

                    // First resets every cell to unselected and repaints its circle by pill state.
                    // Normal or placebo taken gives the taken circle, either forgot state gives
                    // the forgot circle, and EMPTY gives the pause circle. A cell with no value
                    // falls back to the PillState stored in its circle's tag, where only EMPTY
                    // differs from the default circle.
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        MonthCellView monthCellView = (MonthCellView) viewGroup.getChildAt(i);
                        monthCellView.setUnSelected();
                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_default);
                        if (monthCellView.getValue() != null) {
                            if (monthCellView.getValue() instanceof PRCalendarDate) {
                                PRCalendarDate calendarDate = (PRCalendarDate) monthCellView.getValue();
                                if (calendarDate.getPillState() != null) {
                                    switch (calendarDate.getPillState()) {
                                        case PILL_STATE_NORMAL_TAKEN:
                                        case PILL_STATE_PLACEBO_TAKEN:
                                            monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pill_taken);
                                            break;
                                        case PILL_STATE_NORMAL_FORGOT:
                                        case PILL_STATE_PLACEBO_FORGOT:
                                            monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_forgot_pill);
                                            break;
                                        case PILL_STATE_EMPTY:
                                            monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                                            break;
                                    }
                                }
                            }
                        } else {
                            if (monthCellView.getCirlceLarge().getTag() != null) {
                                switch ((PillState) monthCellView.getCirlceLarge().getTag()) {
                                    case PILL_STATE_EMPTY:
                                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                                        break;
                                    default:
                                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_default);
                                        break;
                                }
                            }
                        }

                    }


                    // Then marks the cell at the computed index as selected, using its own
                    // mapping. Only the normal taken and forgot states get their icons; placebo
                    // states get the default selected circle, and EMPTY also sets the pause-ring
                    // background on the selection circle.
                    MonthCellView monthCellView =  (MonthCellView) viewGroup.getChildAt(current);
                    monthCellView.setSelected();
                    monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                    if (monthCellView.getValue() != null) {
                        if (monthCellView.getValue() instanceof PRCalendarDate) {
                            PRCalendarDate calendarDate = (PRCalendarDate) monthCellView.getValue();
                            if (calendarDate.getPillState() != null) {
                                switch (calendarDate.getPillState()) {
                                    case PILL_STATE_NORMAL_TAKEN:
                                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pill_taken);
                                        break;
                                    case PILL_STATE_NORMAL_FORGOT:

                                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_forgot_pill);
                                        break;
                                    case PILL_STATE_EMPTY:
                                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                                        monthCellView.getCircleSelected().setBackgroundResource(R.drawable.circle_today_pause_pill);
                                        break;
                                    default:
                                        monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                                        break;
                                }
                            }
                        }
                    } else {
                        if (monthCellView.getCirlceLarge().getTag() != null) {
                            switch ((PillState) monthCellView.getCirlceLarge().getTag()) {
                                case PILL_STATE_NORMAL_TAKEN:
                                    monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pill_taken);
                                    break;
                                case PILL_STATE_NORMAL_FORGOT:
                                    monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_forgot_pill);
                                    break;
                                case PILL_STATE_EMPTY:
                                    monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_pause_pill);
                                    monthCellView.getCircleSelected().setBackgroundResource(R.drawable.circle_today_pause_pill);
                                    break;
                                default:
                                    monthCellView.getCirlceLarge().setImageResource(R.drawable.circle_default_selected);
                                    break;
                            }
                        }
                    }


                    // Updates the title, records the selected cell for the week listener's
                    // position calculation, and re-attaches the week listener.
                    setTitleActionBar();
                    mAdapterCalendarWeek.setCurrentSelecteWeekItem(current);
                    mAdapterCalendarWeek.setIsScrollWeek(true);
                    mViewPagerDetailsWeek.addOnPageChangeListener(mPagerWeekListener);

                }
            }
        };
        // Mirror of the day listener: when the week strip settles, the day listener is detached so
        // moving the day pager does not re-enter the sync.
        mPagerWeekListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {

                    mViewPagerDetailsMonth.removeOnPageChangeListener(mPagerMonthListener);
                    if(!mAdapterCalendarWeek.getIsScrollWeek()){
                        ViewGroup viewGroup = (ViewGroup) mViewPagerDetailsWeek.findViewWithTag(mViewPagerDetailsWeek.getCurrentItem());
                        for(int i = 0; i <viewGroup.getChildCount(); i++){
                        }
                    }

                    mAdapterCalendarWeek.setIsScrollWeek(true);
                    // Day page = week page * 7 + the selected cell within the week. For example,
                    // week page 14 with cell 2 gives 100, the reverse of the day listener's
                    // calculation.
                    int pos = mViewPagerDetailsWeek.getCurrentItem() * 7 + mAdapterCalendarWeek.getCurrentSelecteWeekItem();


                    mViewPagerDetailsMonth.setCurrentItem(pos);

                    setTitleActionBar();
                    mViewPagerDetailsMonth.addOnPageChangeListener(mPagerMonthListener);
                }
            }
        };
        // Both listeners are attached only once both of them exist, because each handler refers to
        // the other.
        mViewPagerDetailsMonth.addOnPageChangeListener(mPagerMonthListener);
        mViewPagerDetailsWeek.addOnPageChangeListener(mPagerWeekListener);
        return mainView;
    }

    /**
     * Called back by the adapter when a week cell is tapped. The target is counted from the day
     * pager's middle page. For example, with a count of 1000, a current week of 10, posScroll 10
     * and postTap 3, the result is (0 * 7 + 3) + 500 = 503.
     */
    @Override
    public void setViewAdapter(int postTap, int posScroll) {
        int pos = (mViewPagerDetailsWeek.getCurrentItem() - posScroll) * 7 + postTap;
        pos = mAdapterMonth.getCount() / 2 + pos;
        mViewPagerDetailsMonth.setCurrentItem(pos);

    }

    /**
     * Rebuilds the title from the fixed selected date plus the day pager's offset from its middle
     * page.
     */
    private void setTitleActionBar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mSelectedDay);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // (DAY_OF_WEEK + 5) % 7 is the day's offset from Monday (Sunday 6), as the day adapter maps
        // its pages; a Wednesday (4) with the pager at count/2 + 2 gives 2 - 2 = 0, the selected
        // day itself.
        calendar.add(Calendar.DAY_OF_MONTH, mViewPagerDetailsMonth.getCurrentItem() - mAdapterMonth.getCount() / 2 - (dayOfWeek + 5) % 7);
        String str = getFormattedDate(calendar.getTime());
        mTitlte.setText(str);
    }

    /**
     * Reloads both adapters whenever a broadcast that it was registered for arrives; it is
     * registered only between onResume and onPause.
     */
    private BroadcastReceiver mReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mAdapterMonth.notifyDataSetChanged();
            mAdapterCalendarWeek.notifyDataSetChanged();
            mAdapterMonth.resfeshViewUpdate();
            mAdapterCalendarWeek.refreshData();


        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver is registered twice, once for database changes and once for
        // "appointment". The single unregisterReceiver call in onPause removes both registrations.
        final IntentFilter intentFilter = new IntentFilter("bayer.pillreminder.DATABASE_CHANGED_DACH");
        final IntentFilter intentFilterAppointment = new IntentFilter("appointment");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it; older versions use the overload without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getActivity().registerReceiver(this.mReciever, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            this.getActivity().registerReceiver(this.mReciever, intentFilterAppointment, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getActivity().registerReceiver(this.mReciever, intentFilter);
            this.getActivity().registerReceiver(this.mReciever, intentFilterAppointment);
        }
        // Records an open-screen event named "Calendar day" each time the fragment resumes.
        TrackUtils.pushOpenScreenEvent(getContext(), "Calendar day");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the receiver never outlives the visible fragment.
        this.getActivity().unregisterReceiver(this.mReciever);
    }
}
