/*
 * Shows the pill reminder settings screen from an XML preference resource and keeps the reminder
 * text preference's preview in step with the pill name. onCreate fills the injected BlisterManager
 * and SharedPreferences before the preferences load. onCreateView then looks up the two
 * preferences and attaches change listeners that combine each newly entered value with the other
 * value already stored. It also registers a shared-preferences listener that reschedules reminders
 * when the interval setting changes, and that listener lives from onCreateView until
 * onDestroyView.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.alarm.SchedulingUtils;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.FragmentSettingBinding;
import bayer.pillreminder.preference.PillNamePreference;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.preference.ReminderTextPreference;
import bayer.pillreminder.tracking.TrackUtils;

import com.bayer.ph.qlairaApp.R;

public class PillReminderFragment extends PreferenceFragment {

    /**
     * Both preference references are looked up by key in onCreateView and stay null until then;
     * the listeners below reach the reminder text preference through this field.
     */
    PillNamePreference pillNamePreference;
    ReminderTextPreference reminderTextPreference;
    /**
     * Set through SettingsComponent.inject in onCreate; the interval listener passes it on when
     * rescheduling.
     */
    @Inject
    protected BlisterManager mBlisterManager;
    /**
     * Read by both change listeners for the value that is not being edited, and the store on which
     * the interval listener is registered.
     */
    @Inject
    SharedPreferences mSharedPreferences;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so an
     * unreferenced listener could be collected and stop firing; the field also lets onDestroyView
     * unregister the same instance.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mIntervalListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onCreateView, which reads mSharedPreferences in its
        // listeners and registers on it.
        SettingsComponent settingsComponent = SettingsFragment.getComponent(getContext());
        settingsComponent.inject(this);
        addPreferencesFromResource(R.xml.pill_reminder_settings);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSettingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        View view = binding.getRoot();

        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        binding.settingToolbarTitle.setText(getResources().getString(R.string.pill_reminder_title));
        // The casts assume the preference XML declares these keys with these preference classes; a
        // different class there throws ClassCastException, and a missing key leaves null and fails
        // at the setOnPreferenceChangeListener call.
        reminderTextPreference = (ReminderTextPreference) findPreference(getActivity().getResources().getString(R.string.reminder_text_pref));
        pillNamePreference = (PillNamePreference) findPreference(getActivity().getResources().getString(R.string.pill_name_pref));
        pillNamePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                                                             @Override
                                                             public boolean onPreferenceChange(Preference preference, Object o) {
                                                                 // Change listeners run before the new value is
                                                                 // saved, so the new pill name comes from o while the
                                                                 // reminder text is read from storage; an empty name
                                                                 // falls back to the generic pill string. Example:
                                                                 // name set to "" with stored text "Take now" calls
                                                                 // setPillNameNotEmpty("Take now", pill string); name
                                                                 // "X" with no stored text calls setPillName("X").
                                                                 String pillName = o.toString();
                                                                 String pillText = mSharedPreferences.getString(getActivity().getResources().getString(R.string.reminder_text_pref), "");
                                                                 if (TextUtils.isEmpty(pillText)) {
                                                                     if (TextUtils.isEmpty(pillName)) {
                                                                         reminderTextPreference.setPillName(getResources().getString(R.string.pill));
                                                                     } else {
                                                                         reminderTextPreference.setPillName(pillName);
                                                                     }
                                                                 } else {
                                                                     if (TextUtils.isEmpty(pillName)) {
                                                                         reminderTextPreference.setPillNameNotEmpty(pillText, getResources().getString(R.string.pill));
                                                                     } else {
                                                                         reminderTextPreference.setPillNameNotEmpty(pillText, pillName);
                                                                     }
                                                                 }
                                                                 // Returning true accepts the new value so the
                                                                 // preference goes on to persist it.
                                                                 return true;
                                                             }
                                                         }

        );
        reminderTextPreference.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object o) {
                        // Mirror of the pill name listener: here the new text is o and the pill
                        // name comes from storage, with the same four-way choice between
                        // setPillName and setPillNameNotEmpty.
                        String pillText = o.toString();
                        String pillName = mSharedPreferences.getString(getActivity().getResources().getString(R.string.pill_name_pref), "");
                        if (TextUtils.isEmpty(pillText)) {
                            if (TextUtils.isEmpty(pillName)) {
                                reminderTextPreference.setPillName(getResources().getString(R.string.pill));
                            } else {
                                reminderTextPreference.setPillName(pillName);
                            }
                        } else {
                            if (TextUtils.isEmpty(pillName)) {
                                reminderTextPreference.setPillNameNotEmpty(pillText, getResources().getString(R.string.pill));
                            } else {
                                reminderTextPreference.setPillNameNotEmpty(pillText, pillName);
                            }
                        }
                        return true;
                    }
                });
        mIntervalListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // key can be null, for example when the preferences are cleared on newer Android
                // releases, and getActivity() is null once the fragment is detached; both are
                // checked before comparing against the interval key.
                if (getActivity() != null && key != null && key.equals(getActivity().getResources().getString(R.string.reminder_interval_pref))) {
                    // Any write to the interval key triggers a full reschedule of reminders from
                    // the current preferences and blister state.
                    SchedulingUtils.reset(getActivity(), sharedPreferences, mBlisterManager);
                }
            }
        };
        // Registered once per view creation and paired with the unregister in onDestroyView, so a
        // recreated view does not stack listeners.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(mIntervalListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-open tracking event each time the screen comes to the foreground,
        // including returns from other screens.
        TrackUtils.pushOpenScreenEvent(getContext(), "Pill Reminder Setting");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView harmless and let the next
        // onCreateView install a fresh listener.
        if (mIntervalListener != null) {
            mSharedPreferences.unregisterOnSharedPreferenceChangeListener(mIntervalListener);
            mIntervalListener = null;
        }
    }

}
