/*
 * Shows a yearly bleeding calendar: a WeekView set to the current year, sized from the screen
 * height, under a toolbar title made of the menstruation calendar string and the localized year.
 * While resumed, the fragment listens for the database-changed broadcast and refreshes the
 * WeekView each time one arrives.
 */
package bayer.pillreminder.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MenstruationFragment extends BaseFragment {

    private static final String TAG = "CalendarFragment";
    private LinearLayout mBackMenstruation;
    private WeekView mWeekView;
    private TextView mToolbarTitle;
    private ImageView mImgSendData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_menstruation, null);
        mBackMenstruation = (LinearLayout) mainView.findViewById(R.id.back_mentrustion);
        mBackMenstruation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is left entirely to the activity.
                getActivity().onBackPressed();
            }
        });
       mToolbarTitle = (TextView) mainView.findViewById(R.id.cal_toolbar_title);

        mWeekView = (WeekView) mainView.findViewById(R.id.weekView);
        // The year is read from the current device time, so the calendar always opens on this
        // year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        mWeekView.setYear(year);
        int height = 0;
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        height = size.y;
        // Gives WeekView 80% of the display height divided by 30. For example, a 2000 px tall
        // screen gives 1600 / 30 = 53.33, which truncates to 53.
        mWeekView.setmDayHeight((int) ((height * 0.8f) / 30));
        // Full width, with the height wrapped to whatever WeekView measures from its row height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mWeekView.setLayoutParams(params);
        Locale displayedLocale = LocaleHelper.getDeviceLocale(getContext());
        // The "yyyy" pattern uses the device locale, so the year digits in the title follow that
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", displayedLocale);
        String yearTxt = sdf.format(calendar.getTime());
        mToolbarTitle.setText(getActivity().getString(R.string.menstruation_calendar) + " " + yearTxt);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        final IntentFilter intentFilter = new IntentFilter("bayer.pillreminder.DATABASE_CHANGED_DACH");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // are delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getActivity().registerReceiver(this.mReciever, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getActivity().registerReceiver(this.mReciever, intentFilter);
        }
        TrackUtils.pushOpenScreenEvent(getContext(), "Bleeding calendar");
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getActivity().unregisterReceiver(this.mReciever);
    }
    /**
     * Public so that other code can force a redraw. The null check covers calls made before
     * onCreateView has created mWeekView.
     */
    public void refresh() {
        if (mWeekView != null) {
            mWeekView.refresh();
        }
    }
    /**
     * Each database-changed broadcast triggers a full WeekView refresh.
     */
    private BroadcastReceiver mReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();

        }
    };

}
