/*
 * Setup-tour screen for choosing an age from the age_string list, followed by the reminder screen.
 * The chosen list position is kept in yourAge and read from the arguments Bundle under the yourage
 * key. A PickerFragment item callback changes it through putDataYourAge. Back stores the choice
 * and the access code in the Bundle and goes back. Next stores them and hands the same Bundle to
 * ActiveFragmentSetup.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.preference.PickerFragment;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class SetAgeFragmentSetup extends BaseFragment implements View.OnClickListener {
    TextView btnBack;
    TextView btnNext;

    SharedPreferences.Editor editor;
    TextView editTextEnter;
    TextView pickerYourAge;
    View pickerYourAgeLayout;
    /**
     * Position in age_string, not an age in years; 0 selects the first entry.
     */
    int yourAge;

    Bundle bundleS;
    /**
     * Null when no arguments were supplied; otherwise written back unchanged.
     */
    String accessCode;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_your_age_setup_layout, container, false);
        btnNext = view.findViewById(R.id.btn_edit_next);
        btnBack = view.findViewById(R.id.btn_edit_back);
        editTextEnter = view.findViewById(R.id.enter_age);
        pickerYourAge = view.findViewById(R.id.tv_your_age);
        pickerYourAgeLayout = view.findViewById(R.id.layout_your_age);

        bundleS = getArguments();
        // An absent yourage key reads as 0, which selects the first age entry.
        if (bundleS != null) {
            yourAge = bundleS.getInt("yourage");
            accessCode = bundleS.getString("accesscode");
        }
        String[] dataAge = getResources().getStringArray(R.array.age_string);
        // Both branches show dataAge[yourAge], so a stored position must lie within age_string.
        if (yourAge != 0) {
            pickerYourAge.setText(dataAge[yourAge]);
        } else {
            pickerYourAge.setText(dataAge[0]);
        }
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        pickerYourAgeLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen-open event on every resume.
        TrackUtils.pushOpenScreenEvent(getContext(), "welcome tour - choose age");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_back:
                // Saves the age position and access code into the arguments Bundle before going
                // back.
                bundleS.putInt("yourage", yourAge);
                bundleS.putString("accesscode", accessCode);
                getActivity().onBackPressed();
                break;

            case R.id.btn_edit_next:
                bundleS.putInt("yourage", yourAge);
                bundleS.putString("accesscode", accessCode);
                // Re-putting the reminder keys keeps existing values, sets switchactive to true
                // when absent, and stores 0 or null for other absent keys.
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
                // Replaces the container through the child fragment manager and passes the
                // fragment to the host's pushFragment, so the host must be a SetUpTourActivity.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, activeFragmentSetup).commit();
                ((SetUpTourActivity) (getActivity())).pushFragment(activeFragmentSetup);
                break;
            case R.id.layout_your_age:
                PickerFragment agePicker = new PickerFragment();
                final Bundle bundle2 = new Bundle();
                bundle2.putStringArray("data", getResources().getStringArray(R.array.age_string));
                // Opens the picker at the current list position.
                bundle2.putInt("index", yourAge);
                bundle2.putString("title", getResources().getString(R.string.age_pref_title));
                agePicker.setArguments(bundle2);
                agePicker.show(getChildFragmentManager(), PickerFragment.class.getSimpleName());
                agePicker.setCallback(new PickerFragment.Callback() {
                    @Override
                    public void onClickDone(int index) {

                    }

                    @Override
                    public void onClickItem(int index) {
                        // Each item tap updates the field and label at once, without waiting for
                        // Done.
                        putDataYourAge(index);
                    }
                });
                break;
        }
    }

    /**
     * Stores the list position and shows that entry from age_string; index must lie within the
     * array.
     */
    private void putDataYourAge(int index) {
        yourAge = index;
        String[] dataAge = getResources().getStringArray(R.array.age_string);
        pickerYourAge.setText(dataAge[index]);
    }
}
