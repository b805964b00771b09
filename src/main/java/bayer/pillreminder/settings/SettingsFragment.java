/*
 * Builds the settings tab from a preference resource, wires the preference objects it finds, and
 * checks notification, exact-alarm and location access, prompting with dialogs where needed. Its
 * dependencies (the preferences store and the blister manager) come from a component that is
 * created once and cached on the fragment at the bottom of the activity's "tab_setting" stack, so
 * other screens in that tab share it. Field injection has to run before the preferences store is
 * read, which is why onCreateView injects first. A date-change receiver lives from onResume to
 * onPause and a reminder-interval listener from onCreateView to onDestroyView; the listener calls
 * SchedulingUtils.reset.
 */
package bayer.pillreminder.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.alarm.SchedulingUtils;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.FragmentSettingBinding;
import bayer.pillreminder.preference.BlisterTypePreference;
import bayer.pillreminder.preference.CustomPreferenceCategory;
import bayer.pillreminder.preference.DayCyclePreference;
import bayer.pillreminder.preference.LocationPreference;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.preference.ResetPreference;
import bayer.pillreminder.utils.HtmlUtils;
import bayer.pillreminder.utils.LocationUtils;

import com.bayer.ph.qlairaApp.R;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class SettingsFragment extends PreferenceFragment implements TabActivity.BackupPageSelectedListener {
    private static final String TAG = "SettingsFragment";
    FragmentSettingBinding binding;
    private DayCyclePreference mDayCyclePref;
    private ResetPreference mResetPref;
    private BlisterTypePreference mBlisterTypePref;

    private SettingsComponent mComponent;
    private LocationPreference mCityPref;
    private LocationManager mLocationManager;
    /**
     * In-memory copy of the stored "is_already_show_dialog_location_DACH" flag, read in
     * onCreateView so the location prompt appears only while that flag is false.
     */
    private boolean isAlreadyShowDialogLocation;
    /**
     * Filled by injection and still null until onCreateView calls inject, so onCreate must not use
     * it.
     */
    SharedPreferences mSharedPreferences;
    private SharedPreferences.OnSharedPreferenceChangeListener mReminderIntervalListener;

    protected BlisterManager mBlisterManager;
    /**
     * Request codes for ActivityCompat.requestPermissions; because an activity is passed there,
     * the result reaches the host activity's onRequestPermissionsResult with this code, not this
     * fragment.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static final int NOTIFICATION_PERMISSION_CODE = 123;

    /**
     * Casts the context, so any context that is not a TabActivity throws ClassCastException.
     */
    public static Fragment getFragment(Context context) {
        return getFragment((TabActivity) context);
    }

    public static Fragment getFragment(Activity context) {
        TabActivity tabActivity = (TabActivity) context;
        // Index 0 is the first fragment pushed for the tab; the weak reference yields null once
        // that fragment is collected, and a missing "tab_setting" entry makes the next line throw.
        Stack<WeakReference<Fragment>> mStack = tabActivity.getStacks().get("tab_setting");
        Fragment fragment = mStack.get(0).get();
        return fragment;
    }

    public static SettingsComponent getComponent(Context context) {
        return getComponent(((TabActivity) context));
    }

    /**
     * The component is built lazily and stored on the root fragment rather than on the caller, so
     * every fragment asking through here gets the same instance for as long as that root fragment
     * lives.
     */
    public static SettingsComponent getComponent(Activity activity) {
        SettingsFragment fragment = (SettingsFragment) getFragment(activity);
        if (fragment.mComponent == null) {
            fragment.mComponent = SettingsComponent.Initializer.init(BaseApplication.getComponent(activity),
                    getFragment(activity));
        }
        return fragment.mComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.main_settings);
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        checkNotificationPermission();
        checkAlarmPermission();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the first read of mSharedPreferences below, or that field is null.
        getComponent(getActivity()).inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        View view = binding.getRoot();
        // If the preference under this key has another type, the cast fails, mBlisterTypePref
        // stays null and onResume skips its refresh.
        try {
            mBlisterTypePref = (BlisterTypePreference) findPreference(getResources().getString(R.string.current_blister_type_pref));
        } catch (ClassCastException ex) {
            Log.d(TAG, "BlisterTypePreference is inactive");
        }
        mDayCyclePref = (DayCyclePreference) findPreference(getResources().getString(R.string.current_day_pref));

        mResetPref = (ResetPreference) findPreference(getResources().getString(R.string.reset_setting_pref));
        if (getActivity() != null && mResetPref != null)
            mResetPref.setMainActivity(getActivity());
        mCityPref = (LocationPreference) findPreference(getResources().getString(R.string.city_pref));
        CustomPreferenceCategory mCustomPreferenceCategory =
                (CustomPreferenceCategory) findPreference(getResources().getString(R.string.personal_setting_pref));


        //remove "PersonalSetting" for switzerland
        if (ScreenUtils.isSwitzerlandCountryInLocale(getActivity())) {
            getPreferenceScreen().removePreference(mCustomPreferenceCategory);
        }

        boolean isLocationInAppOnDACH = mSharedPreferences.getBoolean("is_location_in_app_on_DACH", false);
        isAlreadyShowDialogLocation = mSharedPreferences.getBoolean("is_already_show_dialog_location_DACH", false);

        // Three outcomes: with the permission missing and the provider on, the prompt shows once;
        // on later visits the GPS warning shows instead, but only if the stored in-app flag is
        // true; with the permission granted or the provider off, location is marked on and the
        // cannot-detect flag is cleared. Example: first visit without permission shows the prompt
        // and stores the shown flag as true; the next visit shows only the warning, and only if
        // "is_location_in_app_on_DACH" is true.
        if (!LocationUtils.checkPermission(getContext())
                && LocationUtils.checkProvider(mLocationManager)) {
            if (!isAlreadyShowDialogLocation) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                String title, message, positiveButtonText;

                if (ScreenUtils.checkIsLocalePT(getContext())) {
                    title = getContext().getString(R.string.prompt_ask_location_title);
                    message = getContext().getString(R.string.prompt_ask_location_is_disable);
                    positiveButtonText = getContext().getString(R.string.setting);
                } else {
                    title = getContext().getString(R.string.location_not_active);
                    message = getContext().getString(R.string.please_enable_location);
                    positiveButtonText = getContext().getString(R.string.ok);
                }
                alertDialogBuilder.setTitle(HtmlUtils.fromHtml("<b> " + title + "</b>"));
                alertDialogBuilder.setMessage(message);

                // The positive button asks for fine location, and the answer goes to the activity
                // under request code 99.
                alertDialogBuilder.setPositiveButton(positiveButtonText, (dialog, which) -> ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION));

                // Declining stores the in-app flag as false, so later visits skip the warning
                // branch, and shows the city as unknown.
                alertDialogBuilder.setNegativeButton(android.R.string.no, (dialog, which) -> {
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putBoolean("is_location_in_app_on_DACH", false);
                    editor.apply();
                    if (mCityPref != null) {
                        mCityPref.setSummary(getString(R.string.unknown));
                    }
                });

                Dialog dialog = alertDialogBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Width and height are set on the shown dialog's window so that it spans the
                // screen width.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                // Stored straight after showing, whatever button is later chosen, so the prompt is
                // not repeated.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putBoolean("is_already_show_dialog_location_DACH", true).apply();
            } else if (isLocationInAppOnDACH) {
                LocationPreference.showDialogWarningGPSIsDisable(getContext(), mSharedPreferences.edit(), null);
            }

        } else {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_location_in_app_on_DACH", true);
            editor.putBoolean("is_can_not_detect_location_DACH", false);
            editor.apply();
        }

        // Only a change to the reminder interval key triggers rescheduling. The listener is kept in
        // a field while the view exists and is unregistered in onDestroyView.
        mReminderIntervalListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Guards against callbacks after detach and against a null key; any key other than
                // the reminder interval is ignored.
                if (getActivity() != null && key != null &&
                        key.equals(getActivity().getResources().getString(R.string.reminder_interval_pref))) {
                    SchedulingUtils.reset(getActivity(), sharedPreferences, mBlisterManager);
                }
            }
        };
        mSharedPreferences.registerOnSharedPreferenceChangeListener(mReminderIntervalListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Injection is repeated on each resume, reassigning both injected fields from the cached
        // component.
        getComponent(getActivity()).inject(this);
        if (getActivity() != null && mResetPref != null)
            mResetPref.setMainActivity(getActivity());
        if (binding.settingToolbarTitle != null)
            binding.settingToolbarTitle.setText(getContext().getString(R.string.setting));
        if (binding.llBack != null)
            binding.llBack.setVisibility(View.GONE);

        // This registration pairs with unregisterReceiver in onPause; breaking the pairing leaves
        // the receiver registered, or makes the unregister throw for a receiver that was never
        // registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("bayer.pillreminder.NEW_DAY_CYCLE_DACH");
        // From API 33 the not-exported flag is passed, so only system and in-app broadcasts reach
        // the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getActivity().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else getActivity().registerReceiver(mReceiver, filter);
        // Refreshing here covers date changes that happened while paused, when no receiver was
        // registered.
        if (mDayCyclePref != null)
            mDayCyclePref.refresh();
        if (mBlisterTypePref != null)
            mBlisterTypePref.refresh();
        mCityPref.onGetLocation();

    }

    /**
     * Both the date-change action and the custom day-cycle action lead to the same refresh of the
     * day-cycle preference only.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDayCyclePref != null)
                mDayCyclePref.refresh();
        }
    };

    /**
     * Requests only on API 33 and above, where this runtime permission exists; on older versions
     * nothing is asked even when the check fails.
     */
    private void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Notification permission is already granted
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    NOTIFICATION_PERMISSION_CODE);
        }
    }

    private void checkAlarmPermission() {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // Starts as true, so devices below API 31, which lack the exact-alarm check, never see the
        // dialog.
        boolean isSchedulingExactAlarmPermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isSchedulingExactAlarmPermissionGranted = alarmManager.canScheduleExactAlarms();
        }
        if (!isSchedulingExactAlarmPermissionGranted) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            String title, message, positiveButtonText;
            // The PT-locale branch uses a plain bold title and a "setting" button; the other
            // branch builds its own title view with the same text and an "ok" button.
            if (ScreenUtils.checkIsLocalePT(getContext())) {
                title = getContext().getString(R.string.prompt_enable_alarm_title);
                message = getContext().getString(R.string.prompt_enable_alarm_summary);
                positiveButtonText = getContext().getString(R.string.setting);

                alertDialogBuilder.setTitle(HtmlUtils.fromHtml("<b> " + title + "</b>"));
            } else {
                TextView tvTitle = new TextView(getActivity());
                tvTitle.setText(HtmlUtils.fromHtml("<b> "
                        + getContext().getString(R.string.prompt_enable_alarm_title) + "</b>"));
                // TextView takes these padding values in pixels and the size 17 in sp.
                tvTitle.setPadding(70, 50, 50, 2);
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                tvTitle.setTextSize(17);
                message = getContext().getString(R.string.prompt_enable_alarm_summary);
                positiveButtonText = getContext().getString(R.string.ok);
                alertDialogBuilder.setCustomTitle(tvTitle);
            }
            alertDialogBuilder.setMessage(message);
            // Opens the system screen for granting exact alarms; no result is read back, so the
            // dialog comes back on the next onCreate if access is still not granted.
            alertDialogBuilder.setPositiveButton(positiveButtonText, (dialog, which) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                }
            });
            Dialog dialog3 = alertDialogBuilder.create();
            dialog3.setCanceledOnTouchOutside(false);
            dialog3.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(mReminderIntervalListener);
    }

    @Override
    public void backupPageSelected() {
        // Works on the root settings fragment from the stack, not necessarily this instance: its
        // child fragment manager swaps a new BackupFragment into fragment_container, and that
        // fragment is then pushed onto the "tab_setting" stack. Any failure, such as a cleared
        // weak reference or a host that is not a TabActivity, is printed and then ignored.
        try {
            BackupFragment backupFragment = new BackupFragment();
            Fragment settingsFragment = getFragment(getContext());
            FragmentManager fm = settingsFragment.getChildFragmentManager();
            fm.beginTransaction().replace(R.id.fragment_container, backupFragment).commit();
            ((TabActivity) settingsFragment.getActivity()).pushFragment("tab_setting", backupFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
