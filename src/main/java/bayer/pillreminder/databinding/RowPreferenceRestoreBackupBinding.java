package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the row_preference_restore_backup layout: the button that starts a restore. It
 * declares no variables.
 */
public abstract class RowPreferenceRestoreBackupBinding extends ViewDataBinding {
    @NonNull
    public final Button restoreBackup;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceRestoreBackupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button restoreBackup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.restoreBackup = restoreBackup;
    }
    @NonNull
    public static RowPreferenceRestoreBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceRestoreBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowPreferenceRestoreBackupBinding)ViewDataBinding.<RowPreferenceRestoreBackupBinding>inflateInternal(inflater, R.layout.row_preference_restore_backup, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceRestoreBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceRestoreBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceRestoreBackupBinding)ViewDataBinding.<RowPreferenceRestoreBackupBinding>inflateInternal(inflater, R.layout.row_preference_restore_backup, null, false, component);
    }
    public static RowPreferenceRestoreBackupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceRestoreBackupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_restore_backup layout.
        return (RowPreferenceRestoreBackupBinding)bind(component, view, R.layout.row_preference_restore_backup);
    }
}
