/*
 * Shows a restore-backup button inside a preference category and passes clicks to the hosting
 * context. The constructor requires that context to implement OnRestoreBackupListener. A click
 * checks connectivity and either calls the listener or shows a network error. The button is
 * enabled only while the use-backup preference is true; that value is read when the view is built
 * and again in updateButtonStatus.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.common.Connectivity;
import bayer.pillreminder.common.ConnectivityHelper;
import bayer.pillreminder.databinding.RowPreferenceRestoreBackupBinding;

import com.bayer.ph.qlairaApp.R;

public class RestoreBackupPreference extends PreferenceCategory {
    Context mContext;
    SharedPreferences sharedPreferences;
    public static final int RESULT_CODE_CHOOSE_FILE = 4001;

    OnRestoreBackupListener listener;
    private Button restoreBackup;

    public RestoreBackupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mContext = context;
            // The cast fails at construction, not at click time, if the context does not implement
            // the listener.
            this.listener = (OnRestoreBackupListener) context;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        catch (final ClassCastException e) {
            // The context doesn't implement our custom interface
            throw new ClassCastException(context.toString() + " must implement OnRestoreBackupListener");
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RowPreferenceRestoreBackupBinding b =
                DataBindingUtil.inflate(inflater, R.layout.row_preference_restore_backup, parent, false);

        b.restoreBackup.setOnClickListener(v -> {
            // Connectivity is checked when the button is clicked, not when the view is built.
            boolean isNetworkAvailable = ConnectivityHelper.checkConnection(mContext);
            if(isNetworkAvailable) {
                listener.onRestoreBackupClicked();
            }else{
                Connectivity.networkError(mContext);
            }
        });
        // The button is kept so updateButtonStatus can change it later.
        restoreBackup=b.restoreBackup;
        // A missing key counts as false, so the button starts disabled.
        boolean isBackupOn =  sharedPreferences.getBoolean(getContext().getString(R.string.use_backup_pref), false);
        restoreBackup.setEnabled(isBackupOn);
        return b.getRoot();
    }

    /**
     * restoreBackup is set only in onCreateView, so this must be called after the view exists.
     */
    public void updateButtonStatus(){
        boolean isBackupOn =  sharedPreferences.getBoolean(getContext().getString(R.string.use_backup_pref), false);
        restoreBackup.setEnabled(isBackupOn);
    }
    /**
     * Implemented by the context passed to the constructor; it is called only when a network
     * connection is available.
     */
    public interface OnRestoreBackupListener{
        void onRestoreBackupClicked();
    }
}
