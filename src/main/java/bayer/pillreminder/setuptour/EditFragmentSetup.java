/*
 * Setup-tour screen where the user picks the current day of the pill cycle, the period length and,
 * if the layout has one, a missed-pill window, then passes these on. Starting values come from the
 * fragment's arguments Bundle. The putData helpers store each value and update its label together,
 * and both onCreateView and the PickerFragment item callbacks go through them. Back and Next write
 * the fields into that same Bundle. Next then hands the Bundle to ActiveFragmentSetup or
 * SetAgeFragmentSetup, depending on a locale check.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.preference.PickerFragment;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class EditFragmentSetup extends BaseFragment implements View.OnClickListener {
    TextView btnBack;
    TextView btnNext;

    SharedPreferences.Editor editor;
    TextView editTextTitle;
    TextView editTextMissedPill;
    RelativeLayout pickerCurrentDayLayout;
    RelativeLayout pickerLengthPeriodLayout;
    TextView pickerCurrentDay;
    TextView pickerLengthPeriod;
    TextView pickerTitleLengthPeriod;
    TextView pickerMissPill;
    RelativeLayout pickerMissPillLayout;
    /**
     * Zero-based index of the current cycle day; the label shows index + 1.
     */
    int currentDay;
    /**
     * Empty until arguments supply it; compared against the 84_7 blister value to size the day
     * picker.
     */
    String blisterType = "";
    /**
     * Period length in days, set by putDataLenghtPeriod as list position + 2, so position 0 means
     * 2 days.
     */
    int lengthMenstruation;
    /**
     * Arguments Bundle; Back and Next write the current selections into this same object.
     */
    Bundle bundleS;
    /**
     * Read from the arguments and written back unchanged on Back and Next.
     */
    String accessCode = "";
    /**
     * Position in miss_pill_windows_array; 0 selects the first entry.
     */
    int missPillWindows;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_your_circle_layout, container, false);
        btnNext = view.findViewById(R.id.btn_edit_next);
        btnBack = view.findViewById(R.id.btn_edit_back);
        editTextTitle = view.findViewById(R.id.edit_pill_cycle);
        editTextMissedPill = view.findViewById(R.id.tv_title_missed_pill);
        pickerCurrentDay = view.findViewById(R.id.txt_current_day_edit);
        pickerCurrentDayLayout = view.findViewById(R.id.active_reminder_layout);
        pickerLengthPeriod = view.findViewById(R.id.txt_length_period_edit);
        pickerTitleLengthPeriod = view.findViewById(R.id.txt_length_period);
        pickerLengthPeriodLayout = view.findViewById(R.id.length_day_cycle);
        pickerMissPill = view.findViewById(R.id.txt_missed_pill_window);
        pickerMissPillLayout = view.findViewById(R.id.missed_pill_layout);
        // Absent int keys read as 0, so a missing day, length or window falls through to the
        // defaults below.
        bundleS = getArguments();
        if (bundleS != null) {
            missPillWindows = bundleS.getInt("misspillwindow");
            blisterType = bundleS.getString("BlisterType");
            currentDay = bundleS.getInt("currentdaycycle");
            lengthMenstruation = bundleS.getInt("lengthperiod");
            accessCode = bundleS.getString("accesscode");

        }
        // Values below 2 have no list position, so they fall back to position 3, which
        // putDataLenghtPeriod turns into 5 days. A stored 6 gives position 4 and is stored again
        // as 6.
        if (lengthMenstruation >= 2) {
            putDataLenghtPeriod(lengthMenstruation - 2);
        } else {
            // Default 5 days
            putDataLenghtPeriod(3);
        }
        // A stored day is shown one-based, so currentDay 4 gives a label with 5. Under a Chinese
        // locale the number is passed as a format argument to the day string; elsewhere it is
        // appended to the day text.
        if (currentDay != 0) {
            if (ScreenUtils.checkIsLocaleZH(getActivity())) {
                int curDay = currentDay + 1;
                String day = getResources().getString(R.string.day, curDay);
                putDataCurrentDay(currentDay, day);
            } else {
                String day = getResources().getString(R.string.day) + (currentDay + 1);
                putDataCurrentDay(currentDay, day);
            }

        } else {
            // Day 0 or no argument shows 1 at index 0, with the same two label styles.
            if (ScreenUtils.checkIsLocaleZH(getActivity())) {
                String day = getResources().getString(R.string.day, 1);
                putDataCurrentDay(0, day);
            } else {
                String day = getResources().getString(R.string.day) + "1";
                putDataCurrentDay(0, day);
            }

        }
        // findViewById gives null when the layout lacks these views, hence the checks. Both
        // branches pass the stored position, so 0 selects the first entry.
        if (pickerMissPill != null) {
            if (missPillWindows != 0) {
                putDataMissedPillWindow(missPillWindows);
            } else {
                putDataMissedPillWindow(0);
            }
        }

        // Under a German locale the length title uses a separate string, the same one the length
        // picker uses as its title.
        if (ScreenUtils.isGermanyCountryInLocale(getActivity())) {
            pickerTitleLengthPeriod.setText(getString(R.string.edit_cycle5_de));
        }
        if (pickerMissPillLayout != null) {
            pickerMissPillLayout.setOnClickListener(this);
        }
        pickerLengthPeriodLayout.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        pickerCurrentDayLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen-open event on every resume, including a return from the next screen.
        TrackUtils.pushOpenScreenEvent(getContext(), "Welcome tour - menstrual cycle");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.active_reminder_layout:
                int currentDayCycle;
                // The 84_7 blister type offers 91 selectable days; every other type offers 28.
                if (blisterType.equals(BlisterType.PR_BLISTER_TYPE_84_7.getValue())) {
                    currentDayCycle = 91;
                } else {
                    currentDayCycle = 28;
                }
                String[] mDataCurrentDay = new String[currentDayCycle];
                // Builds one-based labels into zero-based slots: i = 1 fills slot 0 with day 1, up
                // to slot 27 or 90. With a Hong Kong region and a non-English language, any %d in
                // the day string is replaced by the number; otherwise the number is appended.
                for (int i = 1; i < currentDayCycle + 1; i++) {
                    if (ScreenUtils.isHongKongCountryInLocale(getContext()) && !ScreenUtils.checkIsLocaleEN(getActivity())) {
                        String day = getResources().getString(R.string.day);
                        mDataCurrentDay[i - 1] = String.valueOf(day.replace("%d", String.valueOf(i)));
                    } else {
                        mDataCurrentDay[i - 1] = String.valueOf(getResources().getString(R.string.day) + i);
                    }
                }
                PickerFragment pickerCurrentDay = new PickerFragment();
                Bundle bundlePickerCurrentDay = new Bundle();
                bundlePickerCurrentDay.putStringArray("data", mDataCurrentDay);
                // currentDay is already zero-based, so the picker opens on the day currently
                // shown.
                bundlePickerCurrentDay.putInt("index", currentDay);
                String title = getResources().getString(R.string.current_day_pref_title);
                bundlePickerCurrentDay.putString("title", title);
                pickerCurrentDay.setArguments(bundlePickerCurrentDay);
                pickerCurrentDay.show(getChildFragmentManager(), PickerFragment.class.getSimpleName());
                // Each item tap updates the field and label straight away; onClickDone adds
                // nothing.
                pickerCurrentDay.setCallback(new PickerFragment.Callback() {
                    @Override
                    public void onClickDone(int index) {

                    }

                    @Override
                    public void onClickItem(int index) {
                        // Same label rule as in onCreateView, so index 6 shows day 7.
                        if (ScreenUtils.checkIsLocaleZH(getActivity())) {
                            int curDay = index + 1;
                            String day = getResources().getString(R.string.day, curDay);
                            putDataCurrentDay(index, day);
                        } else {
                            putDataCurrentDay(index, getResources().getString(R.string.day) + (index + 1));
                        }
                    }
                });



                break;

            case R.id.btn_edit_back:
                // Stores the selections in the arguments Bundle before going back, so they stay in
                // that object after this screen is left.
                bundleS.putInt("currentdaycycle", currentDay);
                bundleS.putInt("lengthperiod", lengthMenstruation);
                bundleS.putInt("misspillwindow", missPillWindows);
                bundleS.putString("accesscode", accessCode);
                getActivity().onBackPressed();
                break;

            case R.id.btn_edit_next:
                // Stores every cycle selection, then hands this same Bundle to the next screen as
                // its arguments.
                bundleS.putInt("currentdaycycle", currentDay);
                bundleS.putString("BlisterType", blisterType);
                bundleS.putInt("lengthperiod", lengthMenstruation);
                bundleS.putString("accesscode", accessCode);
                bundleS.putInt("misspillwindow", missPillWindows);

                // Under a Swiss locale the age screen is skipped and ActiveFragmentSetup comes
                // next; otherwise SetAgeFragmentSetup follows.
                if (ScreenUtils.isSwitzerlandCountryInLocale(getActivity())) {
                    // Reading each reminder key and putting it back keeps existing values. It also
                    // makes switchactive explicitly true when absent and stores 0 or null for
                    // absent int and string keys.
                    boolean switchactivereminder = bundleS.getBoolean("switchactive", true);
                    int intervalreminder = bundleS.getInt("intervalreminder");
                    String pillname = bundleS.getString("pillname");
                    String remindertime = bundleS.getString("remindertime");
                    String remindertext = bundleS.getString("remindertext");
                    int sound = bundleS.getInt("sound");
                    bundleS.putBoolean("switchactive", switchactivereminder);
                    bundleS.putInt("intervalreminder", intervalreminder);
                    bundleS.putString("pillname", pillname);
                    bundleS.putString("remindertext", remindertext);
                    bundleS.putString("remindertime", remindertime);
                    bundleS.putInt("sound", sound);
                    Fragment activeFragmentSetup = new ActiveFragmentSetup();
                    activeFragmentSetup.setArguments(bundleS);
                    // Replaces the container through the child fragment manager and also passes
                    // the fragment to the host's pushFragment, so the host must be a
                    // SetUpTourActivity.
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, activeFragmentSetup).commit();
                    ((SetUpTourActivity) (getActivity())).pushFragment(activeFragmentSetup);
                } else {
                    Fragment setAgeFragmentSetup = new SetAgeFragmentSetup();
                    setAgeFragmentSetup.setArguments(bundleS);
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, setAgeFragmentSetup).commit();
                    ((SetUpTourActivity) (getActivity())).pushFragment(setAgeFragmentSetup);
                }
                break;

            case R.id.length_day_cycle:
                PickerFragment pickerLengthPeriod = new PickerFragment();
                Bundle bundlePickerLengthPeriod = new Bundle();
                bundlePickerLengthPeriod.putStringArray("data", getResources().getStringArray(R.array.length_period_string));
                // Converts the stored length back to its list position (5 days gives position 3);
                // anything under 2 opens at the first entry.
                if (lengthMenstruation >= 2) {
                    bundlePickerLengthPeriod.putInt("index", lengthMenstruation - 2);
                } else {
                    bundlePickerLengthPeriod.putInt("index", 0);
                }

                if (ScreenUtils.isGermanyCountryInLocale(getActivity())) {
                    bundlePickerLengthPeriod.putString("title", getResources().getString(R.string.edit_cycle5_de));
                } else {
                    bundlePickerLengthPeriod.putString("title", getResources().getString(R.string.length_menstruation_pref_title));
                }
                pickerLengthPeriod.setArguments(bundlePickerLengthPeriod);
                pickerLengthPeriod.show(getChildFragmentManager(), PickerFragment.class.getSimpleName());
                pickerLengthPeriod.setCallback(new PickerFragment.Callback() {
                    @Override
                    public void onClickDone(int index) {

                    }

                    @Override
                    public void onClickItem(int index) {
                        // The raw position is passed on; putDataLenghtPeriod adds 2 to get days.
                        putDataLenghtPeriod(index);
                    }
                });

                break;
            case R.id.missed_pill_layout:
                PickerFragment pickerFragment = new PickerFragment();
                final Bundle bundle = new Bundle();
                bundle.putStringArray("data", getResources().getStringArray(R.array.miss_pill_windows_array));
                bundle.putInt("index", missPillWindows);
                bundle.putString("title", getResources().getString(R.string.miss_pill_window_pref_title));
                pickerFragment.setArguments(bundle);
                pickerFragment.show(getChildFragmentManager(), PickerFragment.class.getSimpleName());
                pickerFragment.setCallback(new PickerFragment.Callback() {
                    @Override
                    public void onClickDone(int index) {

                    }

                    @Override
                    public void onClickItem(int index) {
                        putDataMissedPillWindow(index);
                    }
                });
                break;
        }
    }



    /**
     * Stores the window position and shows the matching entry of miss_pill_windows_array; index
     * must lie within that array.
     */
    private void putDataMissedPillWindow(int index) {
        missPillWindows = index;
        String[] data = getResources().getStringArray(R.array.miss_pill_windows_array);
        pickerMissPill.setText(data[index]);

    }
    /**
     * Stores the zero-based day and shows the given label. Under a Hong Kong region any %d left in
     * the label is filled with currentDay + 1, so an unformatted day string still shows the
     * number.
     */
    private void putDataCurrentDay(int index, String day) {
        currentDay = index;
        if (ScreenUtils.isHongKongCountryInLocale(getContext())) {
            day = day.replace("%d", String.valueOf(currentDay + 1));
        }
        pickerCurrentDay.setText(day);
    }

    /**
     * Maps a list position to days by adding 2 (position 0 gives 2, position 3 gives 5) and shows
     * the array entry at that position.
     */
    private void putDataLenghtPeriod(int index) {
        lengthMenstruation = index + 2;
        String[] dataLenghPeriod = getResources().getStringArray(R.array.length_period_string);
        pickerLengthPeriod.setText(dataLenghPeriod[index]);
    }
}
