/*
 * Finishes the setup tour. onCreateView copies the choices collected by earlier steps out of the
 * arguments Bundle into fields. The start button writes them, plus fixed starting values, into the
 * default SharedPreferences, opens TabActivity and finishes the tour activity. The back button
 * instead writes the reminder and backup fields into the same Bundle and lets the activity pop
 * this step. Missed-pill window, age and sound are held as array positions and converted to their
 * string values only when saved.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.backup.AutoBackupHelper;
import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.dialog.ProtectionReminderHelper;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

import java.util.Calendar;
import java.util.Date;

public class CongratulationFragmentSetup extends BaseFragment implements View.OnClickListener {


    TextView btnBack;
    Button btnCongratulation;
    Bundle bundleS;
    int mMissedPillWindow;
    String mBlisterType = "";
    int mCurrentDay;
    int mYourAge;
    int mLengthMenstruation;
    boolean mCheckSwitch = false;
    int mInterval;
    String mPillName = "";
    String mReminderText = "";
    int mSound;
    SharedPreferences.Editor mEditor;
    String mReminderTime = "";
    String mAccessCode = "";
    TextView titleCongraSetup;
    /**
     * Backup choices arrive as use_backup, use_auto_backup and the interval position
     * auto_backup_interval, which read as false or 0 when absent.
     */
    int mAutoBackupInterval = 0;
    boolean mUseBackup = false;
    boolean mUseAutoBackup = false;
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bundleS = getArguments();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mEditor = sharedPreferences.edit();

        // Without arguments the fields keep their initial values. With arguments, missing int keys
        // read as 0, missing strings as null, and switchactive defaults to true.
        if (bundleS != null) {
            mMissedPillWindow = bundleS.getInt("misspillwindow");
            mBlisterType = bundleS.getString("BlisterType");
            mCurrentDay = bundleS.getInt("currentdaycycle");
            mYourAge = bundleS.getInt("yourage");
            mLengthMenstruation = bundleS.getInt("lengthperiod");
            mCheckSwitch = bundleS.getBoolean("switchactive", true);
            mInterval = bundleS.getInt("intervalreminder");
            mPillName = bundleS.getString("pillname");
            mReminderTime = bundleS.getString("remindertime");
            mReminderText = bundleS.getString("remindertext");
            mSound = bundleS.getInt("sound");
            mAccessCode = bundleS.getString("accesscode");
            mAutoBackupInterval = bundleS.getInt("auto_backup_interval");
            mUseBackup = bundleS.getBoolean("use_backup");
            mUseAutoBackup = bundleS.getBoolean("use_auto_backup");

            Log.d("ORT", " mBlisterType " + mBlisterType + " mCurrentDay " + mCurrentDay + " mYourAge " +
                    "" + mYourAge + " mLengthMenstruation " + mLengthMenstruation);
            Log.d("ORT", " mCheckSwitch " + mCheckSwitch + " mInterval " + mInterval + " mPillName " +
                    "" + mPillName + " mReminderText " + mReminderText + " mSound " + mSound);
            Log.d("ORT", " Remider time: " + mReminderTime);
        }

        View view = inflater.inflate(R.layout.congratulation_layout, container, false);
        btnBack = (TextView) view.findViewById(R.id.btn_back_congratulation);
        titleCongraSetup = (TextView) view.findViewById(R.id.congra_title_setup);
        btnCongratulation = (Button) view.findViewById(R.id.start_pill_reminder_button);
        btnCongratulation.setOnClickListener(this);
        btnBack.setOnClickListener(this);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackUtils.pushOpenScreenEvent(getContext(), "Welcome tour - congratulations");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_back_congratulation:
                // Only the reminder and backup values are put back; the blister, cycle-day, age
                // and menstruation-length keys stay as they already are in the Bundle.
                bundleS.putBoolean("switchactive", mCheckSwitch);
                bundleS.putInt("intervalreminder", mInterval);
                bundleS.putString("pillname", mPillName);
                bundleS.putString("remindertime", mReminderTime);
                bundleS.putString("remindertext", mReminderText);
                bundleS.putInt("sound", mSound);
                bundleS.putString("accesscode", mAccessCode);
                bundleS.putInt("auto_backup_interval", mAutoBackupInterval);
                bundleS.putBoolean("use_backup", mUseBackup);
                bundleS.putBoolean("use_auto_backup", mUseAutoBackup);
                getActivity().onBackPressed();
                break;
            case R.id.start_pill_reminder_button:
                // These arrays translate the stored positions into the strings saved as
                // preferences. For example, mYourAge 0 saves the first entry of age_string, so
                // each index must lie within its array.
                String[] missPillWindowsValus = getResources().getStringArray(R.array.miss_pill_windows_value);
                String[] ageValues = getResources().getStringArray(R.array.age_string);
                String[] soundValues = getResources().getStringArray(R.array.sound_values);

                // Numeric choices such as the current day, menstruation length and reminder
                // interval are saved as strings via String.valueOf, and KEY_FIRST_TIME_START is
                // cleared alongside them.
                mEditor.putInt(getResources().getString(R.string.current_blister_of_847_pref), 1);
                mEditor.putString(getResources().getString(R.string.next_blister_type_pref), mBlisterType);
                mEditor.putString(getResources().getString(R.string.current_day_pref), String.valueOf(mCurrentDay));
                mEditor.putString(getResources().getString(R.string.miss_pill_window_pref), missPillWindowsValus[mMissedPillWindow]);
                mEditor.putString(getResources().getString(R.string.age_pref), ageValues[mYourAge]);
                mEditor.putString(getResources().getString(R.string.length_menstruation_pref), String.valueOf(mLengthMenstruation));
                mEditor.putBoolean(getResources().getString(R.string.active_reminder_pref), mCheckSwitch);
                mEditor.putString(getResources().getString(R.string.pill_name_pref), mPillName);
                mEditor.putString(getResources().getString(R.string.reminder_text_pref), mReminderText);
                mEditor.putString(getResources().getString(R.string.sound_pref), soundValues[mSound]);
                mEditor.putString(getResources().getString(R.string.reminder_time_pref), mReminderTime);
                mEditor.putString(getResources().getString(R.string.reminder_interval_pref), String.valueOf(mInterval));
                mEditor.putString(getResources().getString(R.string.blister_stock_pref), "3");
                mEditor.putString(getResources().getString(R.string.package_size_pref), "3");
                mEditor.putBoolean("KEY_FIRST_TIME_START", false);
                mEditor.putBoolean(getResources().getString(R.string.buy_new_bill_pref), true);
                mEditor.putBoolean(getResources().getString(R.string.next_doctor_pref), true);
                mEditor.putInt(getResources().getString(R.string.next_doctor_interval_pref), 6);
                // Both missed-pill values are reset: the start date to the current time and the
                // cycle counter to -1.
                mEditor.putLong(getResources().getString(R.string.date_start_cycle_missed_pill_pref), new Date().getTime());
                mEditor.putInt(getResources().getString(R.string.current_cycle_missed_pill_pref), -1);
                mEditor.putString(getString(R.string.backup_interval_pref), String.valueOf(mAutoBackupInterval));
                mEditor.putBoolean(getString(R.string.use_backup_pref), mUseBackup);
                mEditor.putBoolean(getString(R.string.auto_backup_pref), mUseAutoBackup);
                // The access code is written only when one was entered, so an empty or absent code
                // leaves any stored value in place.
                if (mAccessCode != null && mAccessCode.length() > 0) {
                    mEditor.putString(getResources().getString(R.string.access_code_pref), mAccessCode);
                }

                mEditor.putBoolean(getResources().getString(R.string.appointment_doctor_check_list_pref), true);
                mEditor.putBoolean(getResources().getString(R.string.appointment_doctor_check_day_pref), true);
                // Runs only when the is_reset_setting_DACH flag is set. reArrangeBlister receives
                // the cycle day plus one, for example 5 when mCurrentDay is 4, and the reset time
                // is recorded.
                if (sharedPreferences.getBoolean("is_reset_setting_DACH", false)) {
                    // Rebuild the blisters and align them with the current cycle day
                    BlisterManager.getInstance().createBlister(Calendar.getInstance(), true, false);
                    BlisterManager.getInstance().reArrangeBlister(mCurrentDay + 1);
                    mEditor.putLong(getResources().getString(R.string.last_reset_pref), new Date().getTime());
                }
                // All writes above are committed together by this single apply(), which updates
                // the in-memory preferences at once and writes to disk in the background.
                mEditor.apply();

                // Runs after apply(), so any read of these preferences from here on sees the new
                // backup settings.
                if (mUseAutoBackup) {
                    AutoBackupHelper.onAutoBackupIntervalChanged(getContext());
                }

                // set flag for first launch after on boarding flow completion
                ProtectionReminderHelper.clearProtectionReminder(getContext());
                // The onboarding-completed flag lives in a separate private preferences file named
                // by protected_apps_pref, not in the default preferences used above.
                SharedPreferences preferences = getContext().getSharedPreferences(getResources().getString(R.string.protected_apps_pref), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(getResources().getString(R.string.onboarding_launch), true); // mark onboarding launch was completed
                editor.apply();
                // Finishing the activity after starting TabActivity removes the setup tour from
                // the back stack.
                startActivity(new Intent(getActivity(), TabActivity.class));
                getActivity().finish();
                break;
        }
    }

}
