/*
 * Settings screen for the next healthcare provider appointment. onCreate injects the fragment and
 * loads its preferences from an XML resource, and onCreateView wraps them in the shared settings
 * layout with a back button and a title.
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

public class DoctorReminderFragment extends PreferenceFragment{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs before the preferences are added; the component has nothing to set on
		// this class, so the call leaves it unchanged.
		SettingsFragment.getComponent(getContext()).inject(this);
		addPreferencesFromResource(R.xml.next_doctor_appointment_setting);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentSettingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
		View view = binding.getRoot();
		binding.llBack.setOnClickListener(v -> {
			if (getActivity() != null)
				getActivity().onBackPressed();
		});
		binding.settingToolbarTitle.setText(getResources().getString(R.string.next_doctor_title));
		// Hands the inflated view to the base class for its own setup before it is returned.
		super.setupUI(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		TrackUtils.pushOpenScreenEvent(getContext(), "Next healthcare provider appointment Setting");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
