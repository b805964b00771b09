/*
 * Drives the home tab: on each resume it builds its dependency graph, injects its view models into
 * the data binding, shows the doctor-appointment, blister-stock and time-zone dialogs driven by
 * flags in shared preferences, then registers for refreshes and in-app broadcasts. Refreshes go
 * through HomeRefreshAction, with which this fragment registers itself as an observer;
 * onRefreshExecute sizes the 35-cell pill grid and its day titles from the screen width and the
 * background image's aspect ratio. A static reference to the live instance lets other classes get
 * its HomeComponent through getComponent, and observers are queued until setComponent runs. The
 * broadcast receiver registered in onResume is unregistered in onPause, so those two callbacks
 * must stay paired.
 */
package bayer.pillreminder.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.blister.Blister;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.common.pill.Pill;
import bayer.pillreminder.common.pill.PillState;
import bayer.pillreminder.databinding.FragmentHomeBinding;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.overlay.OverlayFragment;
import bayer.pillreminder.setuptour.SetUpTourActivity;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.PowerUtils;

import com.bayer.ph.qlairaApp.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

/**
 * Class represent home tab
 */
public class HomeFragment extends BaseFragment implements HomeViewModel.Callback, BlisterViewModel.Callback
    , SharedPreferences.OnSharedPreferenceChangeListener, HomeRefreshAction.Observer {

    private static final String TAG = "HomeFragment";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to turn a millisecond difference into
     * whole days.
     */
    public static final int DAY_IN_MILLISECONDS = 86400000;

    /**
     * Most recently created instance. It is set in onCreateView and cleared in onDestroy only
     * while it still points at the fragment being destroyed, so an older instance cannot wipe a
     * newer one's reference.
     */
    public static HomeFragment sHomeFragment;
    /**
     * Callers waiting for a component. getComponent fills it and setComponent drains it once;
     * being a HashSet, it has no notification order and holds each observer only once.
     */
    public static Set<Observer> sObservers = new HashSet<>();

    /**
     * Returns the live fragment's component, or null. Whenever the fragment or its component is
     * missing, the observer is queued so that onComponentSet reaches it after the next
     * setComponent.
     */
    public static HomeComponent getComponent(Observer observer) {
        if (sHomeFragment == null || sHomeFragment.mComponent == null) {
            sObservers.add(observer);
        }
        return sHomeFragment != null ? sHomeFragment.mComponent : null;
    }

    protected HomeRefreshAction mRefresh;
    protected SharedPreferences mSharedPreferences;

    protected BlisterManager mBlisterManager;

    protected HomeViewModel mHomeViewModel;

    protected BoardViewModel mBoardViewModel;

    protected BlisterViewModel mBlisterViewModel;

    protected OverlayFragment mOverlayFragment;

    protected MessageDialog mMessageDialog;

    private HomeComponent mComponent;
    private FragmentHomeBinding mBinding;
    private List<ImageView> mListImgDay;
    private List<TextView> mListTextView;

    /**
     * Builds a fresh HomeComponent from the application component, this fragment and its activity.
     * It then notifies each queued observer and removes it, so one registration gets one
     * notification. This must run before mComponent.inject, and getComponent returns null until it
     * has.
     */
    public void setComponent() {
        mComponent = HomeComponent.Initializer.init(BaseApplication.getComponent(requireActivity()), this, getActivity());

        Iterator<Observer> iterator = sObservers.iterator();

        while(iterator.hasNext()) {
            iterator.next().onComponentSet();
            iterator.remove();
        }
    }

    /**
     * Handle click menstruation in callback pattern in HomeViewModel
     */
    @Override
    public void onMenstruationClick() {
        // Index 0 selects the first overlay page. The indices 0, 1 and 2 used by these three
        // callbacks must follow the overlay's page order.
        mOverlayFragment.setPage(0);
    }

    /**
     * Handle Symptoms in callback pattern in HomeViewModel
     */
    @Override
    public void onSymptomsClick() {
        mOverlayFragment.setPage(1);
    }

    /**
     * Selects overlay page 2.
     */
    @Override
    public void onSexClick() {
        mOverlayFragment.setPage(2);
    }

    /**
     * A blister change triggers the same refresh that onResume and the broadcast receiver run.
     */
    @Override
    public void onBlisterChange() {
        mRefresh.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Published before injection, which happens in onResume, so until the first resume
        // getComponent returns null and callers wait as observers.
        sHomeFragment = this;

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        PowerUtils.startPowerSaverIntent(requireActivity());
        return mBinding.getRoot();
    }

    @Override
    public void onRefreshExecute() {
        // A refresh can arrive after the fragment is detached, and without an activity the screen
        // width and resources below cannot be read.
        if (getActivity() == null) {
            return;
        }
        setUpView4Line(mBinding.getRoot());
    }

    /**
     * Set size/margin/padding/position of Pill Schedule on Line 4
     */
    private void setUpView4Line(View view){
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());

        RelativeLayout.LayoutParams relativeLayoutParams;

        // Calculate image's size ratio
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so outWidth and outHeight give the image size without
        // allocating the bitmap.
        options.inJustDecodeBounds = true;

        // Set up Pill Schedule
        RelativeLayout rlPillSchedule = (RelativeLayout) view.findViewById(R.id.rl_pill_schedule);
        BitmapFactory.decodeResource(getResources(), R.drawable.bg_pill_schedule, options);
        rlPillSchedule.setBackgroundResource(R.drawable.bg_pill_schedule);
        int imageHeight = options.outHeight, imageWidth = options.outWidth;

        int paddingLeftOftable = 50;
        // Scales the background to the full screen width while keeping its aspect ratio. For
        // example, a 750×600 image on a 1080 px screen gives 1080 / 750 × 600 = 864 px; the float
        // division avoids the truncation int division would cause.
        int heightOfRlPillSchedule = (int) ((float) screenWidth / imageWidth * imageHeight);
        rlPillSchedule.getLayoutParams().width  = screenWidth;
        rlPillSchedule.getLayoutParams().height = heightOfRlPillSchedule;
        rlPillSchedule.requestLayout();
        // The take-pill layer gets the same width and height as the schedule background so the two
        // line up.
        relativeLayoutParams = new RelativeLayout.LayoutParams(
                screenWidth,
                heightOfRlPillSchedule);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_take_pill);
        rl.setLayoutParams(relativeLayoutParams);

        // Set up Pill table
        View table = view.findViewById(R.id.table_pill);
        // Left padding is 50 of every 750 px of width, so 72 px on a 1080 px screen. Top padding
        // is one thirtieth of the image's decoded height, not of the scaled height.
        table.setPadding((int) ((float) paddingLeftOftable * screenWidth / 750), imageHeight / 30, 0 ,0);

        //Set up day pill table
        mListImgDay = new ArrayList<>(35);
        // Each of the seven columns gets 0.647 / 7 of the screen width, about 99 px on 1080 px.
        // Each row gets 1 / 4.92 of the schedule height, about 175 px for 864 px.
        int width4CircleView  = (int) ((float) screenWidth * 0.647f / 7f);
        int height4CircleView = (int) ((float) heightOfRlPillSchedule / 4.92f);
        int i;
        // The cells are found by the ids imgDay0 to imgDay34, so the layout must define all 35. A
        // missing one leaves null in the list, which fails on setLayoutParams.
        for (i = 0; i < 35; i++){
            int id = getResources().getIdentifier(
                    "imgDay" + i,
                    "id",
                    requireActivity().getPackageName());

            mListImgDay.add((ImageView) view.findViewById(id));

            TableRow.LayoutParams tableRowParams
                    = new TableRow.LayoutParams(
                    width4CircleView,
                    height4CircleView);
            // The left and right margins are each a tenth of the cell width and the bottom margin
            // a fifteenth of the cell height. For a 99×175 cell that is 9 px and 11 px.
            int leftMargin = width4CircleView / 10;
            int bottomMargin  = height4CircleView / 15;
            tableRowParams.leftMargin = leftMargin;
            tableRowParams.rightMargin = leftMargin;
            tableRowParams.bottomMargin = bottomMargin;

            mListImgDay.get(i).setLayoutParams(tableRowParams);
            mListImgDay.get(i).setScaleType(ImageView.ScaleType.FIT_CENTER);
            mListImgDay.get(i).setVisibility(View.VISIBLE);
            // Only the first 28 cells are shown; cells 28 to 34 get layout params but stay hidden.
            if(i >= 28) {
                mListImgDay.get(i).setVisibility(View.GONE);
            } else {
                mListImgDay.get(i).setVisibility(View.VISIBLE);
            }
        }
        // The view model receives all 35 entries, hidden cells included.
        mBlisterViewModel.setListImgDay(mListImgDay);

        //Set up title day table
        mListTextView = new ArrayList<>(7);
        // Column headers use the ids txtDay0 to txtDay6, one per column.
        for (i = 0; i < 7; i++){
            int id = getResources().getIdentifier(
                    "txtDay" + i,
                    "id",
                    requireActivity().getPackageName());

            mListTextView.add((TextView) view.findViewById(id));
        }
        // Header text is taken from the current blister, so the titles are recomputed on every
        // refresh.
        CalendarUtils.setDayTitle(mBlisterManager.getBlister(), mListTextView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the default preferences so they exist before injection; injection in onResume then
        // overwrites this field with the injected instance.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer instance has replaced it.
        if (sHomeFragment == this) {
            sHomeFragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(getContext(), "Home");

        // Injection
        setComponent();
        // The component is rebuilt and injection repeated on every resume, so every injected field
        // is reassigned each time the fragment comes back.
        mComponent.inject(this);

        // Binding variables are set after injection because the view models are not assigned
        // before it.
        mBinding.setHome(mHomeViewModel);
        mBinding.setBoard(mBoardViewModel);
        mBinding.setBlister(mBlisterViewModel);

        // hide OverlayFragment
        getChildFragmentManager().beginTransaction().hide(mOverlayFragment).commit();

        // Stored appointment text, empty when none was saved.
        String appointment = mSharedPreferences.getString("appointment", "");
        try {
            // Convert to 24 hours format for Portugal, Germany, Italy, France
            if(ScreenUtils.checkIsLocalePT(getContext()) || ScreenUtils.checkIsLocaleDE(getContext())
                    || ScreenUtils.checkIsLocaleIT(getContext()) || ScreenUtils.checkIsLocaleFR(getContext())) {
                appointment = CalendarUtils.convertTo24HoursFormat(getContext(), appointment);
            }
        } catch (ParseException error) {
            // A failed conversion is only logged, and appointment keeps its stored form.
            Log.e(TAG, "Parse appointmentDoctor failed : " + error.getMessage());
        }

        // All three flags default to true, so with nothing stored no appointment dialog is shown.
        boolean isAppointmentDoctorCheckedByDay = mSharedPreferences.getBoolean(
                getString(R.string.appointment_doctor_check_day_pref), true);
        boolean isAppointmentDoctorCheckedByList = mSharedPreferences.getBoolean(
                getString(R.string.appointment_doctor_check_list_pref), true);
        boolean isTypeRealMsgInAppDoctorAppointment = mSharedPreferences.getBoolean(
                getString(R.string.is_type_real_msg_inapp_doctor_appointment_pref), true);

        // With the real-message flag set, the dialog shows a header with the appointment text on
        // the next line; otherwise it shows a generic notification string.
        String messageNeedToShow = (isTypeRealMsgInAppDoctorAppointment ?
                (getString(R.string.message_appointment_header)
                        + "\n" + appointment)
                : getString(R.string.message_appointment_notification));

        //Display appointment doctor
        if (!isAppointmentDoctorCheckedByDay) {
            // When the day flag is false, the dialog shows once and both the day and list flags
            // are marked handled, so the next resume shows nothing.
            displayAlertDialog(messageNeedToShow);
            mSharedPreferences.edit()
                    .putBoolean(getString(R.string.appointment_doctor_check_day_pref), true)
                    .putBoolean(getString(R.string.appointment_doctor_check_list_pref), true)
                    .apply();

        } else if (!isAppointmentDoctorCheckedByList) {
            // When the list flag is false, the dialog shows once, that flag is marked handled and
            // the real-message flag is cleared, so a later dialog uses the generic notification
            // text.
            displayAlertDialog(messageNeedToShow);
            mSharedPreferences.edit()
                    .putBoolean(getString(R.string.appointment_doctor_check_list_pref), true)
                    .putBoolean(getString(R.string.is_type_real_msg_inapp_doctor_appointment_pref), false)
                    .apply();
        }

        // display alert notification to inform remaining days or to buy new bill
        try {
            // Runs the stock alert before the refresh below; an exception here does not stop the
            // rest of onResume.
            checkBlisterStockToAlertUser(mBlisterManager, mBlisterManager.getBlister());
        } catch (Exception ignored) { }

        try {
            // Registers and refreshes only when injection supplied both objects. An exception
            // while resetting or refreshing sends the user to the set-up tour.
            if (mBlisterViewModel != null && mRefresh != null) {
                mBlisterViewModel.resetCloseConfirm();
                mRefresh.register(this);
                mRefresh.execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            // The tour starts with the agreement flag set to false and the stored access code,
            // empty if none. This activity is finished, so going back does not return here.
            Intent intent = new Intent(getActivity(), SetUpTourActivity.class);
            intent.putExtra("isPassAgree", false);
            String accessCode = mSharedPreferences.getString(getString(R.string.access_code_pref), "");
            intent.putExtra("accesscode", accessCode);
            Activity activity = requireActivity();
            activity.startActivity(intent);
            activity.finish();
        }
        // Runs on every resume and compares against the values saved by its earlier runs.
        detectTimeZoneDSTChanged();

        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Both actions make the receiver refresh the screen and check the blister size.
        IntentFilter intentFilter = new IntentFilter("bayer.pillreminder.BLISTER_CHANGED_DACH");
        intentFilter.addAction("bayer.pillreminder.NEW_DAY_CYCLE_DACH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only broadcasts from inside the app may reach this receiver
            requireActivity().registerReceiver(mDataChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below Android 13 this overload without an export flag is used.
            requireActivity().registerReceiver(mDataChangeReceiver, intentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so these must stay in matching lifecycle callbacks.
        requireActivity().unregisterReceiver(mDataChangeReceiver);
    }

    /**
     * Handles the two actions registered in onResume. It refreshes when a refresh action was
     * injected, then has the blister manager check the blister size.
     */
    private BroadcastReceiver mDataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mRefresh != null) {
                mRefresh.execute();
            }
            mBlisterManager.checkBlisterSize();
        }
    };

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * When the phone's time zone or DST offset has changed, show an info dialog
     */
    private void detectTimeZoneDSTChanged() {
        // Zone and DST offset from the last time the dialog was shown or the zone was recorded; an
        // empty zone means none has been stored yet.
        String oldTimeZone = mSharedPreferences.getString("reminder_time_zone_message", "");
        String currentTimeZone = TimeZone.getDefault().getID();

        long oldDSTOffset = mSharedPreferences.getLong("reminder_dst_offset_message", 0);
        // DST_OFFSET is in milliseconds, for example 3600000 while a one-hour summer time applies
        // and 0 otherwise.
        long currentOffset = Calendar.getInstance().get(Calendar.DST_OFFSET);

        // An empty stored zone never counts as a zone change. The stored offset defaults to 0,
        // though, so on a first run during summer time the DST check alone differs and the dialog
        // shows.
        boolean isTimeZoneChanged = !TextUtils.isEmpty(oldTimeZone) && !oldTimeZone.equals(currentTimeZone);
        boolean isDSTChanged = oldDSTOffset != currentOffset;
        // Either change shows the dialog and saves both current values, so the same change is
        // reported only once.
        if (isTimeZoneChanged || isDSTChanged) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            View dialogLayout = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.fragment_dialog_message_timezone, null);
            TextView tvOK = (TextView) dialogLayout.findViewById(R.id.tv_ok_dialog);
            dialogBuilder.setView(dialogLayout);

            AlertDialog dialog = dialogBuilder.create();
            Window window = dialog.getWindow();
            // Makes the window background transparent so only the inflated layout is drawn.
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            tvOK.setOnClickListener(view -> dialog.dismiss());
            // Touches outside the dialog do not close it; the OK text does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            editor.putString("reminder_time_zone_message", currentTimeZone)
                    .putLong("reminder_dst_offset_message", currentOffset)
                    .apply();
        } else if (TextUtils.isEmpty(oldTimeZone)) {
            mSharedPreferences.edit().putString("reminder_time_zone_message", currentTimeZone).apply();
        }
    }

    /**
     * Hides the overlay with slide animations, unlike the unanimated hide in onResume.
     */
    public void hideOverlay() {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
                .hide(mOverlayFragment).commit();
    }

    /**
     * Implemented by callers of getComponent that arrived before a component existed. setComponent
     * calls onComponentSet once per registration.
     */
    public interface Observer {
        void onComponentSet();
    }

    /**
     * Shows a message dialog sized to 72% of the display width and 70% of its height, for example
     * 777×1344 on a 1080×1920 display.
     */
    private void displayAlertDialog(String message) {
        Activity context = requireActivity();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.fragment_dialog_message, null);
        TextView tvHeader = (TextView) dialogLayout.findViewById(R.id.tv_header_dialog);
        tvHeader.setText(message);
        TextView tvOK = (TextView) dialogLayout.findViewById(R.id.tv_ok_dialog);
        dialogBuilder.setView(dialogLayout);

        AlertDialog dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvOK.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Integer math multiplies before dividing, so 1920 * 70 / 100 gives 1344; dividing first
        // would truncate 70 / 100 to 0.
        int dialogHeight = height * 70 / 100;
        int dialogWidth = width * 72 / 100;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes so that only width and height change.
        lp.copyFrom(window.getAttributes());

        lp.width = dialogWidth;
        lp.height = dialogHeight;
        window.setAttributes(lp);
    }

    /**
     * display alert notification to inform remaining days or to buy new bill
     * @param blister bill
     */
    private void checkBlisterStockToAlertUser(BlisterManager blisterManager, Blister blister) {
        FragmentActivity context = requireActivity();
        // The stock preference is stored as a string, defaulting to "3". Alerts run only when it
        // parses to 0; a non-numeric value throws NumberFormatException.
        int blisterStockPref = Integer.parseInt(mSharedPreferences.getString(getString(R.string.blister_stock_pref), "3"));
        if (blisterStockPref != 0) {
            return;
        }
        Calendar blisterDate = Calendar.getInstance();
        blisterDate.setTime(blister.getStartDate());
        // Last day of the blister is the start date plus the normal and placebo pills minus one; a
        // 28-pill pack started on the 1st ends on the 28th.
        blisterDate.add(Calendar.DAY_OF_MONTH, (blister.getNumOfNomrmalPill() + blister.getNumOfPlacebo()) -1);
        Calendar time = Calendar.getInstance();
        // time goes to CalendarUtils.setReminder, and its hour, minute and second are then copied
        // onto the end date to form the end moment.
        CalendarUtils.setReminder(context, mSharedPreferences, time);

        blisterDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        blisterDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        blisterDate.set(Calendar.SECOND, time.get(Calendar.SECOND));

        Calendar blisterStartAlertMoreThanOneDay = (Calendar) blisterDate.clone();
        // Two alert windows: one opens 14 days and the other 3 days before the end moment.
        blisterStartAlertMoreThanOneDay.add(Calendar.DAY_OF_MONTH, -14);

        Calendar blisterStartAlertLessThanThreeDay = (Calendar) blisterDate.clone();
        blisterStartAlertLessThanThreeDay.add(Calendar.DAY_OF_MONTH, -3);

        // Midnight of the end day, used for counting days.
        Calendar pillDateWithTime = (Calendar) blisterDate.clone();
        pillDateWithTime.set(Calendar.HOUR_OF_DAY, 0);
        pillDateWithTime.set(Calendar.MINUTE, 0);
        pillDateWithTime.set(Calendar.SECOND, 0);

        Calendar today = Calendar.getInstance();

        // Whole days from now until midnight of the end day, plus one. The division truncates
        // toward zero, so 2.5 days gives 2 + 1 = 3.
        long timeRemaining = ((pillDateWithTime.getTimeInMillis() - today.getTimeInMillis())
                / DAY_IN_MILLISECONDS) + 1;

        Pill pill = blisterManager.getPillAtDate(today.getTime());

        // If today's pill is not yet taken, today still counts as a remaining day and one more is
        // added.
        if (pill.getPillState() != PillState.PILL_STATE_NORMAL_TAKEN
                && pill.getPillState() != PillState.PILL_STATE_PLACEBO_TAKEN) {

            timeRemaining = timeRemaining + 1;
        }

        // Each flag limits its alert to one showing; both default to false.
        boolean isBlister17Alert = mSharedPreferences.getBoolean("isBlister17Alert", false);
        boolean isBlister3Alert = mSharedPreferences.getBoolean("isBlister3Alert", false);
        boolean isDisplayRemindRefillBilPref = mSharedPreferences.getBoolean(getString(R.string.buy_new_bill_pref), true);

        // First window: strictly after 14 days and before 3 days ahead of the end moment, shown
        // once.
        if (today.after(blisterStartAlertMoreThanOneDay)
                && today.before(blisterStartAlertLessThanThreeDay)
                && !isBlister17Alert) {
            if (isDisplayRemindRefillBilPref) {
                displayAlertDialog(getString(R.string.blister_end_after, String.valueOf(timeRemaining)));
            }
            // The flag is set even when the refill reminder preference is off, so turning it on
            // later does not replay this alert.
            mSharedPreferences.edit().putBoolean("isBlister17Alert", true).apply();
        } else if (today.after(blisterStartAlertLessThanThreeDay) && today.before(blisterDate) && !isBlister3Alert) {
            if (isDisplayRemindRefillBilPref) {
                displayAlertDialog(getString(R.string.blister_end_after, String.valueOf(timeRemaining)));
            }
            mSharedPreferences.edit()
                    .putBoolean("isBlister17Alert", true)
                    .putBoolean("isBlister3Alert", true)
                    .apply();
        }
    }
}
