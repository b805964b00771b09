/*
 * Shows one step of the setup tour where the user sets the pill reminder: whether it is on, its
 * time, repeat interval, pill name, reminder text and sound. Values arrive in the fragment's
 * arguments bundle, are shown with defaults where missing, and are changed through a time picker,
 * list pickers and text dialogs, each of which writes into the fields. The Next and Back buttons
 * copy the fields into that same bundle, so the following or previous step reads the user's
 * choices. A single MediaPlayer, created with the view and released with it, previews sounds while
 * the sound list is open.
 */
package bayer.pillreminder.setuptour;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.calendar.calendarview.SwitchButton;
import bayer.pillreminder.common.Const;
import bayer.pillreminder.preference.PickerFragment;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.LocaleHelper;

import com.bayer.ph.qlairaApp.R;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the reminder choices in fields while the view lives. The fields are the source of truth
 * and are written back to the arguments bundle only when Next or Back is pressed.
 */
public class ActiveFragmentSetup extends BaseFragment implements View.OnClickListener {
    private TextView btnNext, btnBack;
    private TextView txtReminderTime, txtReminderInterval, txtPillName, txtReminderText, txtSoundText, txtWarningTurnOffNotification;
    private RelativeLayout txtReminderTimeLayout, txtReminderIntervalLayout, txtPillNameLayout, txtReminderTextLayout;
    private LinearLayout txtSoundTextLayout;
    private TextView titleActiveSetup;
    private SwitchButton switchActivate;
    private SharedPreferences mPref;
    private SharedPreferences.Editor editor;
    private MediaPlayer mp;
    private Uri url_sound;
    /**
     * The arguments bundle from onCreateView; Next and Back write into this same object before
     * leaving, so it carries the whole tour's state along.
     */
    private Bundle bundleS;
    /**
     * Kept as a field because the reminder text dialog's save listener reads it after the click
     * handler has returned.
     */
    EditText edtTextPillText;
    /**
     * mInterval is in minutes (30, 60 or 120, with 0 meaning not set yet); mSound is an index into
     * the sound_string array.
     */
    private int mMissedPillWindow, mCurrentDay, mYourAge, mLengthMenstruation, mInterval, mSound;

    private String mPillName = "", mBlisterType = "", mReminderText = "";
    private boolean mCheckSwitch = false;
    private String mAccessCode = "";
    private String mReminderTime = "";
    /**
     * Formats the picked hour and minute with the same Const.TimeFormat used to parse
     * mReminderTime in showPickerDialog, so the stored string can be parsed back when the picker
     * opens again.
     */
    private TimePickerDialog.OnTimeSetListener mTimePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Starts from now and overwrites only hour and minute; the date part is irrelevant
            // because only the formatted time is kept.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String strTime = Const.TimeFormat(LocaleHelper.getLocale(getContext())).format(calendar.getTime());
            txtReminderTime.setText(strTime);
            mReminderTime = strTime;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-open tracking event on every resume, not just the first display.
        TrackUtils.pushOpenScreenEvent(getContext(), "Welcome tour - reminder settings");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.active_your_reminder_layout, container, false);
        mPref = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // Every value is read from the bundle only when it exists; with no arguments the fields
        // keep their Java defaults and the fallbacks below fill them in.
        bundleS = getArguments();
        if (null != bundleS) {
            mMissedPillWindow = bundleS.getInt("misspillwindow");
            mBlisterType = bundleS.getString("BlisterType");
            mCurrentDay = bundleS.getInt("currentdaycycle");
            mYourAge = bundleS.getInt("yourage");
            mLengthMenstruation = bundleS.getInt("lengthperiod");
            mAccessCode = bundleS.getString("accesscode");
            mCheckSwitch = bundleS.getBoolean("switchactive");
            mInterval = bundleS.getInt("intervalreminder");
            mReminderTime = bundleS.getString("remindertime");
            mPillName = bundleS.getString("pillname");
            // A missing pill name in the bundle falls back to the one saved in default
            // preferences, and later to the prefilled_pill_name resource.
            if (TextUtils.isEmpty(mPillName)) {
                mPillName = mPref.getString(getResources().getString(R.string.pill_name_pref), "");
            }
            mReminderText = bundleS.getString("remindertext");
            mSound = bundleS.getInt("sound");
            Log.d("DEVTAG7", " mBlisterType" + mBlisterType + " mCurrentDay" + mCurrentDay + " mYourAge" + mYourAge + " mLengthMenstruation" + mLengthMenstruation + " mCheckSwitch" + mCheckSwitch);
        }
        btnNext = (TextView) rootView.findViewById(R.id.btn_active_next);
        btnBack = (TextView) rootView.findViewById(R.id.btn_active_back);
        titleActiveSetup = (TextView) rootView.findViewById(R.id.backup_title_setup);

        switchActivate = (SwitchButton) rootView.findViewById(R.id.switch_taken_my_pill);
        // Sets the initial state before attaching the listener, so restoring the saved value does
        // not trigger the change callback.
        switchActivate.setChecked(mCheckSwitch);
        switchActivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchActivate.setChecked(isChecked);
                mCheckSwitch = isChecked;
            }
        });

        txtReminderTime = (TextView) rootView.findViewById(R.id.reminder_time_active);
        // With no time passed in, the label shows 08:00 and mReminderTime is set to that text, so
        // Next passes a concrete time on even if the picker is never opened.
        if (!TextUtils.isEmpty(mReminderTime)) {
            txtReminderTime.setText(mReminderTime);
        } else {
            txtReminderTime.setText("08:00");
            mReminderTime = txtReminderTime.getText().toString();
        }
        // A time dialog that the activity restored reports to this step again.
        Fragment picker = ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("timePicker");
        // instanceof also rejects null, which is the case when no picker was open before the
        // activity was recreated.
        if (picker instanceof CustomTimePickerDialog) {
            ((CustomTimePickerDialog) picker).setListener(mTimePickerListener);
        }

        txtReminderInterval = (TextView) rootView.findViewById(R.id.reminder_interval_active);
        String[] itemTime = getResources().getStringArray(R.array.time_string);
        // Maps minutes to the index in time_string: 30 to 0, 60 to 1, and any other non-zero value
        // to 2. For example, 120 shows the third entry. A value of 0 counts as unset and becomes
        // 30.
        if (mInterval != 0) {
            int mIndex = 0;
            if (mInterval == 30) {
                mIndex = 0;
            } else if (mInterval == 60) {
                mIndex = 1;
            } else {
                mIndex = 2;
            }
            txtReminderInterval.setText(itemTime[mIndex]);
        } else {
            mInterval = 30;
            txtReminderInterval.setText(itemTime[0]);//30
        }

        txtPillName = (TextView) rootView.findViewById(R.id.pill_name_active);
        // After this fallback the label is never left blank unless both the bundle and the
        // preference gave nothing and the resource is used.
        if (TextUtils.isEmpty(mPillName)) {
            mPillName = getResources().getString(R.string.prefilled_pill_name);
        }
        txtPillName.setText(mPillName);

        txtReminderText = (TextView) rootView.findViewById(R.id.reminder_pill_time_text);
        // Without a custom text, the label is built by formatting active_reminder8 with the pill
        // name; if the name is empty it is formatted with the generic pill string, or with an
        // empty string when ScreenUtils reports a Chinese locale.
        if (!TextUtils.isEmpty(mReminderText)) {
            txtReminderText.setText(mReminderText);
        } else {
            String pill = getContext().getString(R.string.pill);
            if (TextUtils.isEmpty(mPillName)) {
                if (ScreenUtils.checkIsLocaleZH(getActivity())) {
                    txtReminderText.setText(getResources().getString(R.string.active_reminder8, ""));
                } else {
                    txtReminderText.setText(getResources().getString(R.string.active_reminder8, pill));
                }
            } else {
                txtReminderText.setText(getResources().getString(R.string.active_reminder8, mPillName));
            }
        }

        txtSoundText = (TextView) rootView.findViewById(R.id.active_sound_text);
        // A non-zero sound index selects the label directly from sound_string. Index 0 goes
        // through putDataSound, which also resets mSound to 0.
        if (mSound != 0) {
            String[] mSoundString = getResources().getStringArray(R.array.sound_string);
            txtSoundText.setText(mSoundString[mSound]);
        } else {
            putDataSound(0);
        }
        txtReminderTimeLayout = (RelativeLayout) rootView.findViewById(R.id.reminder_time_active_layout);
        txtReminderIntervalLayout = (RelativeLayout) rootView.findViewById(R.id.reminder_time_interval_layout);
        txtPillNameLayout = (RelativeLayout) rootView.findViewById(R.id.reminder_pill_name_layout);
        txtReminderTextLayout = (RelativeLayout) rootView.findViewById(R.id.reminder_pill_text_layout);
        txtSoundTextLayout = (LinearLayout) rootView.findViewById(R.id.active_sound_layout);
        txtWarningTurnOffNotification = (TextView) rootView.findViewById(R.id.text_warning_turn_off_notification_sound);

        txtReminderTimeLayout.setOnClickListener(this);
        txtReminderIntervalLayout.setOnClickListener(this);
        txtPillNameLayout.setOnClickListener(this);
        txtReminderTextLayout.setOnClickListener(this);
        txtSoundTextLayout.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // One player is created per view and reused for every sound preview; onDestroyView
        // releases it.
        mp = new MediaPlayer();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Parses the current reminder time, or 08:00 when it is empty, to seed the picker's hour and
     * minute. A ParseException propagates to onClick, which logs it and opens no dialog.
     */
    private void showPickerDialog(boolean is24Hour) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        Locale locale = LocaleHelper.getLocale(getContext());
        if (!TextUtils.isEmpty(mReminderTime)) {
            Date date = Const.TimeFormat(locale).parse(mReminderTime);
            calendar.setTime(date);
        } else {
            Date date = Const.TimeFormat(locale).parse("08:00");
            calendar.setTime(date);
        }
        int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteNow = calendar.get(Calendar.MINUTE);
        // The start time is passed through arguments, and the picker is shown under the tag
        // timePicker, which onCreateView uses to find it again after recreation.
        CustomTimePickerDialog fragment = new CustomTimePickerDialog();
        Bundle args = new Bundle();
        args.putInt("hour", hourNow);
        args.putInt("minute", minuteNow);
        fragment.setArguments(args);
        // The listener is set directly rather than through arguments, which is why onCreateView
        // has to set it again on a restored picker.
        fragment.setListener(mTimePickerListener);
        fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "timePicker");

    }

    @Override
    public void onClick(View view) {
        // Each tappable row opens its own editor. The editors change only fields and labels;
        // nothing is saved until Next or Back.
        switch (view.getId()) {
            case R.id.reminder_time_active_layout:
                try {
                    showPickerDialog(true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.reminder_pill_name_layout:
                final AlertDialog.Builder alertName = new AlertDialog.Builder(getContext());
                final EditText edtText = new EditText(getContext());
                alertName.setView(edtText);
                // Pre-fills the field with the current name so Save with no edits keeps it.
                if (!TextUtils.isEmpty(mPillName)) {
                    edtText.setText(mPillName);
                } else {
                    edtText.setText("");
                }
                alertName.setTitle(getResources().getString(R.string.your_bill_name));
                alertName.setMessage(getResources().getString(R.string.please_enter_your_name));
                edtText.setHint(getResources().getString(R.string.enter_your_name));
                alertName.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // Input is trimmed, so text made only of spaces is handled like empty
                        // input.
                        String value = edtText.getText().toString().trim();
                        if (!TextUtils.isEmpty(value)) {
                            mPillName = value;
                            // With a custom reminder text, the label becomes that text, a space
                            // and the name. For example, "Take your" and "Qlaira" give "Take your
                            // Qlaira". Otherwise the active_reminder8 template is formatted with
                            // the name.
                            if (!TextUtils.isEmpty(mReminderText)) {
                                txtReminderText.setText(mReminderText + " " + mPillName);
                            } else {
                                txtReminderText.setText(getResources().getString(R.string.active_reminder8, mPillName));
                            }
                            txtPillName.setText(mPillName);
                        } else {
                            // Clearing the name stores null, not an empty string. The row then
                            // shows active_reminder7, and the reminder text falls back to the
                            // generic pill wording.
                            mPillName = null;
                            txtPillName.setText(getResources().getString(R.string.active_reminder7));
                            txtReminderText.setText(getResources().getString(R.string.active_reminder8, getResources().getString(R.string.pill)));
                        }
                    }
                });
                alertName.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                alertName.create().show();
                break;

            case R.id.reminder_time_interval_layout:
                PickerFragment itemPicker = new PickerFragment();
                Bundle args = new Bundle();
                args.putStringArray("data", getResources().getStringArray(R.array.time_string));
                // The switch has no default branch, so any interval other than 30, 60 or 120
                // preselects index 0 in the picker.
                int index = 0;
                switch (mInterval) {
                    case 30:
                        index = 0;
                        break;
                    case 60:
                        index = 1;
                        break;
                    case 120:
                        index = 2;
                        break;
                }
                args.putInt("index", index);
                args.putString("title", getResources().getString(R.string.reminder_interval_pref_title));
                itemPicker.setArguments(args);
                itemPicker.show(getChildFragmentManager(), PickerFragment.class.getSimpleName());
                // The callback is set after show(); it only applies the tapped item through
                // putDataTimeInterval, and onClickDone does nothing, because each tap already
                // saved the choice.
                itemPicker.setCallback(new PickerFragment.Callback() {
                    @Override
                    public void onClickItem(int index) {
                        putDataTimeInterval(index);
                    }

                    @Override
                    public void onClickDone(int index) {

                    }
                });
                break;

            case R.id.reminder_pill_text_layout:
                final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                edtTextPillText = new EditText(getContext());
                alert.setView(edtTextPillText);
                // Existing custom text is pre-filled; otherwise the field starts empty and shows
                // only the hint.
                if (!TextUtils.isEmpty(mReminderText)) {
                    edtTextPillText.setText(mReminderText);
                } else {
                    edtTextPillText.setText("");
                }
                edtTextPillText.setHint(getResources().getString(R.string.reminder_text));
                alert.setView(edtTextPillText);
                alert.setTitle(getResources().getString(R.string.pill_reminder));
                alert.setMessage(getResources().getString(R.string.reminder_text));
                alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                alert.setPositiveButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String valueText = edtTextPillText.getText().toString().trim();
                        // Saved text is shown followed by a space and the pill name, or the
                        // generic pill string when no name is set. For example, "Time for" with no
                        // name gives "Time for " plus that string.
                        if (!TextUtils.isEmpty(valueText)) {
                            mReminderText = valueText;
                            if (TextUtils.isEmpty(mPillName)) {
                                txtReminderText.setText(mReminderText + " " + getResources().getString(R.string.pill));
                            } else {
                                txtReminderText.setText(mReminderText + " " + mPillName);
                            }
                        } else {
                            if (TextUtils.isEmpty(mPillName)) {
                                txtReminderText.setText(getResources().getString(R.string.active_reminder8, getResources().getString(R.string.pill)));
                            } else {
                                txtReminderText.setText(getResources().getString(R.string.active_reminder8, mPillName));
                            }
                        }
                        dialog.dismiss();
                    }
                });
                alert.create().show();
                break;

            case R.id.active_sound_layout:
                PickerFragment fragment = new PickerFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArray("data", getResources().getStringArray(R.array.sound_string));
                bundle.putInt("index", mSound);
                bundle.putString("title", getResources().getString(R.string.sound_pref_title));
                // isPreselect is passed with the current index so the picker opens with the stored
                // sound chosen; that flag is read inside PickerFragment.
                bundle.putBoolean("isPreselect", true);
                fragment.setArguments(bundle);
                fragment.show(getChildFragmentManager(), PickerFragment.class.getSimpleName());
                fragment.setCallback(new PickerFragment.Callback() {
                    @Override
                    public void onClickItem(int index) {
                        // Index 0, and any index not listed, plays the sparrow sound. Indexes 1 to
                        // 7 map to the other raw sound files by name.
                        String getRawResourse = "sparrow";
                        switch (index) {
                            case 1:
                                getRawResourse = "alarm";
                                break;
                            case 2:
                                getRawResourse = "baby";
                                break;
                            case 3:
                                getRawResourse = "chimes";
                                break;
                            case 4:
                                getRawResourse = "doorbell";
                                break;
                            case 5:
                                getRawResourse = "marimba";
                                break;
                            case 6:
                                getRawResourse = "cute";
                                break;
                            case 7:
                                getRawResourse = "warm";
                                break;
                        }

                        // Looks up the raw resource ID by name in the app package and builds an
                        // android.resource URI from the package name and that numeric ID.
                        int resourseID = getResources().getIdentifier(
                                getRawResourse,
                                "raw",
                                getActivity().getBaseContext().getPackageName());
                        url_sound = Uri.parse("android.resource://"
                                + getActivity().getBaseContext().getPackageName()
                                + "/" + resourseID);

                        try {
                            // reset() returns the reused player to its idle state, so a new data
                            // source can be set for each tapped item; setDataSource would fail on
                            // a player that already has one.
                            mp.reset();
                            mp.setDataSource(getActivity(), url_sound);
                            mp.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Playback starts from the prepared callback rather than straight after
                        // prepare().
                        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer player) {
                                mp.start();
                            }
                        });
                    }

                    @Override
                    public void onClickDone(int index) {
                        // Only Done stores the sound index; tapping items previews sounds without
                        // changing mSound. Any preview still playing is then stopped.
                        putDataSound(index);
                        if (mp.isPlaying()) {
                            mp.stop();
                        }

                    }
                });
                break;

            case R.id.btn_active_next:
                // Writes every field, including the values passed through from earlier steps, into
                // the arguments bundle before handing it to the backup step.
                bundleS.putInt("misspillwindow", mMissedPillWindow);
                bundleS.putString("BlisterType", mBlisterType);
                bundleS.putInt("currentdaycycle", mCurrentDay);
                bundleS.putInt("yourage", mYourAge);
                bundleS.putInt("lengthperiod", mLengthMenstruation);
                bundleS.putBoolean("switchactive", mCheckSwitch);
                bundleS.putInt("intervalreminder", mInterval);
                bundleS.putString("pillname", mPillName);
                bundleS.putString("remindertext", mReminderText);
                bundleS.putInt("sound", mSound);
                bundleS.putString("remindertime", mReminderTime);
                bundleS.putString("accesscode", mAccessCode);
                Fragment fragmentBackupSetup = new BackupSetUpTourFragment();
                fragmentBackupSetup.setArguments(bundleS);
                // The next step is placed into fragment_container through this fragment's child
                // manager and also handed to SetUpTourActivity.pushFragment; the cast needs the
                // host to be that activity.
                getChildFragmentManager()
                        .beginTransaction().replace(R.id.fragment_container, fragmentBackupSetup)
                        .commit();
                SetUpTourActivity mainActivity = ((SetUpTourActivity) getActivity());
                mainActivity.pushFragment(fragmentBackupSetup);
                break;

            case R.id.btn_active_back:
                // Back writes only the values this step edits, plus the access code, so returning
                // and coming forward again restores them from the shared bundle.
                bundleS.putBoolean("switchactive", mCheckSwitch);
                bundleS.putInt("intervalreminder", mInterval);
                bundleS.putString("pillname", mPillName);
                bundleS.putString("remindertext", mReminderText);
                bundleS.putInt("sound", mSound);
                bundleS.putString("remindertime", mReminderTime);
                bundleS.putString("accesscode", mAccessCode);
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * index must be a valid position in sound_string, otherwise the array read throws. It updates
     * both mSound and the row label.
     */
    private void putDataSound(int index) {
        this.mSound = index;
        String[] getArrString = getResources().getStringArray(R.array.sound_string);
        txtSoundText.setText(getArrString[index]);
    }

    /**
     * Converts a picker index to minutes: 0 to 30, 1 to 60, 2 to 120. Any other index gives 0, but
     * the label read with that index would then be outside the three entries.
     */
    private void putDataTimeInterval(int index) {
        int timeS = 0;
        //30m 60m 120m
        if (index == 0) {
            timeS = 30;
        } else if (index == 1) {
            timeS = 60;
        } else if (index == 2) {
            timeS = 120;
        }
        this.mInterval = timeS;
        String[] getArrString = getResources().getStringArray(R.array.time_string);
        txtReminderInterval.setText(getArrString[index]);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing frees the native player; setting the field to null marks it as gone, and
        // onCreateView makes a new player if the view is created again.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }
}
