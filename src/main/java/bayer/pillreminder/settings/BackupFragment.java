/*
 * Backup settings screen that injects the shared preferences, inflates its preferences from XML
 * and looks up the five backup preferences when the view is created. Between onStart and onStop it
 * listens for preference changes. By key, it refreshes the dependent preferences and tells
 * AutoBackupHelper about activation, deactivation or interval changes; a new backup result updates
 * the create-backup summary. The preference fields are set in onCreateView, which runs before
 * onStart registers the listener, so the handler finds them assigned.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.backup.AutoBackupHelper;
import bayer.pillreminder.databinding.FragmentSettingBinding;
import bayer.pillreminder.preference.AutoBackupPreference;
import bayer.pillreminder.preference.BackupIntervalPreference;
import bayer.pillreminder.preference.CreateBackupPreference;
import bayer.pillreminder.preference.PreferenceFragment;
import bayer.pillreminder.preference.RestoreBackupPreference;
import bayer.pillreminder.preference.UseBackupPreference;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.AutoStartUtils;

import com.bayer.ph.qlairaApp.R;

public class BackupFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    BackupIntervalPreference backupIntervalPreference;
    CreateBackupPreference createBackupPreference;
    RestoreBackupPreference restoreBackupPreference;
    AutoBackupPreference autoBackupPreference;
    UseBackupPreference useBackupPreference;
    @Inject
    SharedPreferences mSharedPreferences;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: onStart registers on mSharedPreferences.
        SettingsFragment.getComponent(getContext()).inject(this);
        addPreferencesFromResource(R.xml.backup_settings);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentSettingBinding fragmentSettingBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_setting, container, false);
        View root = fragmentSettingBinding.getRoot();

        // The header's back area forwards to the activity's back handling; getActivity is null
        // once the fragment is detached, and the tap is then ignored.
        fragmentSettingBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        fragmentSettingBinding.settingToolbarTitle.setText(getResources().getString(R.string.data_backup_title));
        // Each lookup casts to the expected class, so an XML entry of another preference class
        // under one of these keys fails here with a ClassCastException.
        useBackupPreference = (UseBackupPreference) findPreference(getActivity().getResources().getString(R.string.use_backup_pref));
        autoBackupPreference = (AutoBackupPreference) findPreference(getActivity().getResources().getString(R.string.auto_backup_pref));
        backupIntervalPreference = (BackupIntervalPreference) findPreference(getActivity().getResources().getString(R.string.backup_interval_pref));
        createBackupPreference = (CreateBackupPreference) findPreference(getActivity().getResources().getString(R.string.backup_create_pref));
        restoreBackupPreference = (RestoreBackupPreference) findPreference(getActivity().getResources().getString(R.string.backup_restore));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens only while started, so changes made while the screen is stopped are not handled
        // here.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(getContext(), "Data Backup Setting");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateLastBackupSuccess(String aLastSuccess) {
        createBackupPreference.updateSummary(aLastSuccess);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Turning backup on or off: the restore and create buttons and the auto-backup checkbox
        // re-read their state in both cases, then the branch below enables or disables the
        // interval and the backup scheduling.
        if (key.equals(getString(R.string.use_backup_pref))) {
            restoreBackupPreference.updateButtonStatus();
            createBackupPreference.updateButtonStatus();
            autoBackupPreference.updateCheckBoxStatus();
            if (sharedPreferences.getBoolean(key, false)) {
                backupIntervalPreference.updateIntervalStatus();
                // Backups are activated with the current auto-backup flag, which counts as false
                // when unset.
                boolean autoBackup = sharedPreferences.getBoolean(getString(R.string.auto_backup_pref), false);
                AutoBackupHelper.onBackupActivated(getContext(), autoBackup);
                String manufacturer = Build.MANUFACTURER;
                // For a fixed set of device manufacturers, compared ignoring case, control also
                // passes to AutoStartUtils.startAutoStartIntent; requireActivity throws if the
                // fragment is detached.
                if ("xiaomi".equalsIgnoreCase(manufacturer)
                        || "oppo".equalsIgnoreCase(manufacturer)
                        || "vivo".equalsIgnoreCase(manufacturer)
                        || "Letv".equalsIgnoreCase(manufacturer)
                        || "Honor".equalsIgnoreCase(manufacturer)) {
                    AutoStartUtils.startAutoStartIntent(requireActivity());
                }
                // All backups enabled
            } else {
                backupIntervalPreference.disableIntervalStatus();
                AutoBackupHelper.onBackupDeactivated(getContext());
                // all backups disabled
            }
        } else if (key.equals(getString(R.string.auto_backup_pref))) {
            // The interval preference is refreshed on both branches before auto backup is switched
            // on or off.
            backupIntervalPreference.updateIntervalStatus();
            if (sharedPreferences.getBoolean(key, false)) {
                AutoBackupHelper.onAutoBackupActivated(getContext());
                //Auto backups enabled
            } else {
                AutoBackupHelper.onAutoBackupDeactivated(getContext());
                //Auto backups disabled
            }
        } else if (key.equals(getString(R.string.backup_interval_pref))) {
            AutoBackupHelper.onAutoBackupIntervalChanged(getContext());
        } else if (key.equals(getString(R.string.backup_create_pref))) {
            // The create-backup key carries the last success text; an unset value gives an empty
            // summary.
            String value = sharedPreferences.getString(key, "");
            updateLastBackupSuccess(value);
        }
    }
}
