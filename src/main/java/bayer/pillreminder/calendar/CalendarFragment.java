/*
 * Shows the scrolling month calendar tab and routes its taps to other screens. onCreateView wires
 * the toolbar buttons and date selection to open the menstruation, send-data or day-detail
 * fragments. Each one replaces the child container and is pushed onto TabActivity's "tab_calendar"
 * stack. While the fragment is resumed, a broadcast receiver refreshes the calendar and rechecks
 * the blister size on database-change, date-change and appointment broadcasts, and onPause
 * unregisters it. The month list reports its visible month back through setTitle.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.calendar.calendarview.MonthTableListView;
import bayer.pillreminder.common.blister.BlisterManager;

import com.bayer.ph.qlairaApp.R;

public class CalendarFragment extends BaseFragment implements MonthTableListView.SetTitleCallBack {
	private static final String TAG = CalendarFragment.class.getSimpleName();

	private Toolbar mToolbar;
	/**
	 * Package-visible so the members injector can assign it; it stays null until onCreateView runs
	 * injection.
	 */
	BlisterManager mBlisterManager;
	private ImageView mCalMenstruation;

	private MonthTableListView calendar;
	private TextView mTitle;
	private TextView mCalSun;
	private TextView mCalMon;
	private TextView mCalTue;
	private TextView mCalWed;
	private TextView mCalThu;
	private TextView mCalFri;
	private TextView mCalSat;
	private TextView mEntrySymtoms;
	private ImageView mSendata;

	/**
	 * Uses calendar and mBlisterManager, so it depends on onCreateView having run; it is
	 * registered only from onResume, which comes after.
	 */
	private BroadcastReceiver mReciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			calendar.refresh();
			mBlisterManager.checkBlisterSize();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);

		// Injection happens before any listener or the receiver can use mBlisterManager.
		BaseApplication.getComponent(getContext()).inject(this);

		mToolbar = view.findViewById(R.id.cal_toolbar);
		calendar = view.findViewById(R.id.calendar_view);

		// For German-language or Swiss locales the weekday headers are replaced with short
		// localized names; otherwise the labels from the layout stay.
		if (ScreenUtils.checkIsLocaleDE(getActivity()) || ScreenUtils.isSwitzerlandCountryInLocale(getActivity())) {
			((TextView)view.findViewById(R.id.calendar_item_weekday_monday)).setText(getString(R.string.mo));
			((TextView)view.findViewById(R.id.calendar_item_weekday_tuesday)).setText(R.string.tu);
			((TextView)view.findViewById(R.id.calendar_item_weekday_wednesday)).setText(R.string.we);
			((TextView)view.findViewById(R.id.calendar_item_weekday_thursday)).setText(getString(R.string.th));
			((TextView)view.findViewById(R.id.calendar_item_weekday_friday)).setText(R.string.fr);
			((TextView)view.findViewById(R.id.calendar_item_weekday_saturday)).setText(R.string.sa);
			((TextView)view.findViewById(R.id.calendar_item_weekday_sunday)).setText(R.string.su);
		}

		mTitle = view.findViewById(R.id.cal_toolbar_title);
		mEntrySymtoms = view.findViewById(R.id.entry_text);
		mEntrySymtoms.setSelected(true);

		// Registering this fragment as the callback lets the month list drive the toolbar title.
		calendar.setSetTitleCallBack(this);

		mCalMenstruation = view.findViewById(R.id.cal_mentrustion);
		mCalMenstruation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts from the host activity's intent extras, or a new Bundle when there are
				// none, and adds the view type before passing it to the new fragment.
				Bundle bundle = getActivity().getIntent().getExtras();
				if (bundle == null) {
					bundle = new Bundle();
				}
				bundle.putString("TypeView", "time");

				Fragment fragment = new MenstruationFragment();
				fragment.setArguments(bundle);

				// The child fragment manager shows the screen, and TabActivity records it under
				// the calendar tab.
				getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
				((TabActivity) getActivity()).pushFragment("tab_calendar", fragment);
			}
		});

		mSendata = view.findViewById(R.id.cal_toolbar_sendata);
		// Follows the same routing as the menstruation button but opens the send-data screen.
		mSendata.setOnClickListener(v -> {
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("TypeView", "time");

			Fragment fragment = new SendDataCalendarFragment();
			fragment.setArguments(bundle);

			getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
			((TabActivity) getActivity()).pushFragment("tab_calendar", fragment);
		});

		Log.d("First", calendar.getFirstVisiblePosition() + "");

		// A tapped date is passed as a Serializable under "Date" to the day-detail screen, using
		// the same container and tab stack.
		calendar.setOnSelectedItemChangedListener(date -> {
			Log.d("ItemClick", String.valueOf(date));

			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putSerializable("Date", date);

			Fragment fragment = new DetailsWeekMonthCalendarDetail();
			fragment.setArguments(bundle);

			getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
			((TabActivity) getActivity()).pushFragment("tab_calendar", fragment);
		});

		// Start in the middle of the (virtually endless) month list
		calendar.setSelection(1073741823);
		return view;
	}

	@Override
	public void setTitle(String str) {
		// The toolbar shows the calendar label with the list's month text appended directly, with
		// no separator.
		mTitle.setText(getString(R.string.calendar) + str);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes at once, so changes made while the fragment was paused show up without waiting
		// for a broadcast.
		calendar.refresh();
		// One receiver serves both filters: the first holds the custom database action and the
		// system date change, the second holds "appointment".
		IntentFilter filter = new IntentFilter("bayer.pillreminder.DATABASE_CHANGED_DACH");
		IntentFilter filterApp = new IntentFilter("appointment");
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		// API 33 added the overload that takes an export flag; here the receiver is registered as
		// not exported.
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(mReciever, filter, Context.RECEIVER_NOT_EXPORTED);
			getActivity().registerReceiver(mReciever, filterApp, Context.RECEIVER_NOT_EXPORTED);
		}
		else {
			getActivity().registerReceiver(mReciever, filter);
			getActivity().registerReceiver(mReciever, filterApp);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so no broadcast reaches the receiver while the
		// fragment is paused.
		getActivity().unregisterReceiver(mReciever);
	}
}
