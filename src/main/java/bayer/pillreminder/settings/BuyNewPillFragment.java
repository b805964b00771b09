/*
 * Settings screen for buying new pills that inflates its preferences from XML and shows the shared
 * settings header with a back button and title. It reports an open-screen tracking event each time
 * it resumes. Component injection in onCreate runs before the preferences are added, and the
 * screen keeps no fields of its own.
 */
package bayer.pillreminder.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.FragmentSettingBinding;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class BuyNewPillFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsFragment.getComponent(getContext()).inject(this);
        addPreferencesFromResource(R.xml.buy_new_pills_settings);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentSettingBinding fragmentSettingBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_setting, container, false);
        View root = fragmentSettingBinding.getRoot();
        fragmentSettingBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null after detach, so the back tap is ignored then.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        fragmentSettingBinding.settingToolbarTitle.setText(getResources().getString(R.string.buy_new_bill_pref_title));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including returns from other screens, so one visit can log more
        // than one event.
        TrackUtils.pushOpenScreenEvent(getContext(), "Reminder Get Prescription/ Buy new pills Setting");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
