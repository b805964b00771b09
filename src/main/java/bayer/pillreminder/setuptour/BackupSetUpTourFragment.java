/*
 * Runs the backup step of the setup tour: two switches and an interval picker record the backup
 * choices into a Bundle that becomes the next step's arguments. The host activity must implement
 * BackupSetUpTourListener, which receives automatic-backup and restore requests once a connection
 * check passes. State is restored from the arguments first. Then onUseBackupChanged applies the
 * enabling rules and bundle writes once, and later switch changes take the same path through
 * onCheckedChanged.
 */
package bayer.pillreminder.setuptour;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bayer.pillreminder.base.BaseFragment;
import bayer.pillreminder.calendar.calendarview.SwitchButton;
import bayer.pillreminder.common.Connectivity;
import bayer.pillreminder.common.ConnectivityHelper;
import bayer.pillreminder.tracking.TrackUtils;
import bayer.pillreminder.utils.AutoStartUtils;

import com.bayer.ph.qlairaApp.R;

public class BackupSetUpTourFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private View  btnNext;
    private View  btnBack;

    private SwitchButton switchButtonUseBackup;
    private SwitchButton switchButtonUseAutoBackup;
    private TextView backupIntervalTv;
    private Button backupRestoreButton;
    private BackupSetUpTourListener listener;
    /**
     * Holds use_backup, use_auto_backup and the interval index auto_backup_interval. It is the
     * arguments Bundle when one exists, otherwise a new one, and the same instance is passed on as
     * the next fragment's arguments.
     */
    private Bundle bundle;

    interface BackupSetUpTourListener {
        void onAutomaticBackupClicked();
        void onRestoreBackupClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrows with the host's name, so a host without the interface fails when attached
        // rather than at its first callback.
        try {
            listener = (BackupSetUpTourListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BackupSetUpTourListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtils.pushOpenScreenEvent(getContext(), "Welcome tour - backup settings");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_setup_tour_backup, container, false);

        btnNext = fragmentView.findViewById(R.id.btn_active_next);
        btnBack = fragmentView.findViewById(R.id.btn_active_back);
        switchButtonUseBackup = fragmentView.findViewById(R.id.switch_use_backup);
        switchButtonUseAutoBackup = fragmentView.findViewById(R.id.switch_use_auto_backup);
        backupIntervalTv = fragmentView.findViewById(R.id.auto_backup_interval_tv);
        backupRestoreButton = fragmentView.findViewById(R.id.btn_backup_restore);

        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        backupIntervalTv.setOnClickListener(this);

        backupRestoreButton.setOnClickListener(this);

        // The switches are set from saved choices before their listeners are attached, so
        // restoring them does not fire onCheckedChanged.
        bundle = getArguments();
        if (bundle != null) {
            switchButtonUseBackup.setChecked(bundle.getBoolean("use_backup", false));
            switchButtonUseAutoBackup.setChecked(bundle.getBoolean("use_auto_backup", false));
            updateBackupInterval(bundle.getInt("auto_backup_interval", 0));
        } else {
            bundle = new Bundle();
        }

        switchButtonUseBackup.setOnCheckedChangeListener(this);
        switchButtonUseAutoBackup.setOnCheckedChangeListener(this);

        // Applies the restored state once by hand; if both switches come back on, this already
        // runs the connectivity check and the listener call.
        onUseBackupChanged(switchButtonUseBackup.isChecked());

        return fragmentView;
    }

    /**
     * Hands the same bundle to the congratulation step and shows it in fragment_container via the
     * child FragmentManager. It also passes it to the host's pushFragment, so the host must be a
     * SetUpTourActivity for the cast to succeed.
     */
    private void onNextWelcomeScreen() {
        Fragment temp = new CongratulationFragmentSetup();
        temp.setArguments(bundle);
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        tr.replace(R.id.fragment_container, temp);
        tr.commit();
        ((SetUpTourActivity)getActivity()).pushFragment(temp);
    }

    private void onPrevWelcomeScreen() {
        getActivity().onBackPressed();
    }

    /**
     * Preselects the stored index, which is 0 when none was chosen. Choosing an entry dismisses
     * the dialog and stores that index, while Cancel leaves the bundle unchanged.
     */
    private void onAutoBackupIntervalClicked() {
        int currentBackupInterval = bundle.getInt("auto_backup_interval", 0);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.backup_interval_pref_title)
                .setSingleChoiceItems(getResources().getStringArray(R.array.backup_intervals),
                        currentBackupInterval,
                        (dialog, which) -> {
                            dialog.dismiss();
                            onBackupIntervalSelected(which);
                        })
                .setNegativeButton(R.string.cancel_button, (dialog12, which) -> dialog12.cancel())
                .create()
                .show();
    }

    private void onBackupIntervalSelected(int selectedInterval) {
        bundle.putInt("auto_backup_interval", selectedInterval);
        updateBackupInterval(selectedInterval);
    }

    /**
     * intervalId must lie within backup_intervals; index 2, for example, shows the array's third
     * label while the bundle keeps the number 2.
     */
    private void updateBackupInterval(int intervalId) {
        String[] backupIntervals = getResources().getStringArray(R.array.backup_intervals);
        String intervalName = backupIntervals[intervalId];
        backupIntervalTv.setText(intervalName);
    }

    private void onAutomaticBackupClicked() {
        listener.onAutomaticBackupClicked();
    }

    private void onRestoreBackupClicked() {
        listener.onRestoreBackupClicked();
    }

    /**
     * Auto backup counts only while backup is on. With backup off and the auto switch still
     * checked, the interval view is disabled and use_auto_backup is stored as false. Turning
     * backup on again passes true and re-runs the connectivity check.
     */
    private void onUseBackupChanged(boolean isUseBackup) {
        switchButtonUseAutoBackup.setEnabled(isUseBackup);
        backupRestoreButton.setEnabled(isUseBackup);
        onUseAutoBackupChanged(switchButtonUseAutoBackup.isChecked() && isUseBackup);
        bundle.putBoolean("use_backup", isUseBackup);
        if (!isUseBackup) {
            bundle.putBoolean("use_auto_backup", false);
        } else {
            // For manufacturers matching the listed names, compared case-insensitively, enabling
            // backup also launches the auto-start intent from AutoStartUtils.
            String manufacturer = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)
                    || "oppo".equalsIgnoreCase(manufacturer)
                    || "vivo".equalsIgnoreCase(manufacturer)
                    || "Letv".equalsIgnoreCase(manufacturer)
                    || "Honor".equalsIgnoreCase(manufacturer)) {
                AutoStartUtils.startAutoStartIntent(requireActivity());
            }
        }
    }

    /**
     * The flag is stored before the connection check. Offline, setChecked(false) notifies
     * onCheckedChanged, which calls this method with false, and the direct call after it repeats
     * that false path before the error is shown.
     */
    private void onUseAutoBackupChanged(boolean isUseAutoBackup) {
        backupIntervalTv.setEnabled(isUseAutoBackup);
        bundle.putBoolean("use_auto_backup", isUseAutoBackup);
        if (isUseAutoBackup) {
            if (ConnectivityHelper.checkConnection(requireContext())) {
                onAutomaticBackupClicked();
            } else {
                switchButtonUseAutoBackup.setChecked(false);
                onUseAutoBackupChanged(false);
                Connectivity.networkError(requireContext());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_active_next:
                onNextWelcomeScreen();
                break;
            case R.id.btn_active_back:
                onPrevWelcomeScreen();
                break;
            case R.id.auto_backup_interval_tv:
                onAutoBackupIntervalClicked();
                break;
            case R.id.btn_backup_restore:
                // Restore reaches the host only when ConnectivityHelper reports a connection.
                if (ConnectivityHelper.checkConnection(requireContext())) {
                    onRestoreBackupClicked();
                } else {
                    Connectivity.networkError(requireContext());
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            default:
                break;
            case R.id.switch_use_backup:
                onUseBackupChanged(isChecked);
                break;
            case R.id.switch_use_auto_backup:
                onUseAutoBackupChanged(isChecked);
                break;
        }
    }
}
