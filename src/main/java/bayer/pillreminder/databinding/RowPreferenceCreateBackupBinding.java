/*
 * Declares the binding type for the row_preference_create_backup layout. It exposes the
 * createBackup button and the summary text view as final public fields, so callers can attach
 * click handlers or set text directly. The protected constructor receives both views from the
 * concrete subclass, which maps them out of the inflated tree. The binding declares no variables.
 * The inflate and bind overloads resolve R.layout.row_preference_create_backup, adding
 * DataBindingUtil's default component when the caller gives none.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

public abstract class RowPreferenceCreateBackupBinding extends ViewDataBinding {
    /**
     * Found by its id during mapping and never bound or styled by the binding itself, so any click
     * behaviour has to be attached by the caller.
     */
    @NonNull
    public final Button createBackup;
    /**
     * Its text size is set by the subclass on each invalidateAll pass; its text content is left
     * for callers to set.
     */
    @NonNull
    public final TextView summary;
    protected RowPreferenceCreateBackupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button createBackup, TextView summary) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both fields are assigned once here and never change, so they refer to this inflation's
        // views for the binding's whole life.
        this.createBackup = createBackup;
        this.summary = summary;
    }
    @NonNull
    public static RowPreferenceCreateBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceCreateBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed through to inflateInternal, which builds the concrete
        // binding for this layout id.
        return (RowPreferenceCreateBackupBinding)ViewDataBinding.<RowPreferenceCreateBackupBinding>inflateInternal(inflater, R.layout.row_preference_create_backup, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceCreateBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceCreateBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (RowPreferenceCreateBackupBinding)ViewDataBinding.<RowPreferenceCreateBackupBinding>inflateInternal(inflater, R.layout.row_preference_create_backup, null, false, component);
    }
    public static RowPreferenceCreateBackupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceCreateBackupBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view should be the root of a row_preference_create_backup inflation; the layout id
        // is what selects the binding class.
        return (RowPreferenceCreateBackupBinding)bind(component, view, R.layout.row_preference_create_backup);
    }
}
