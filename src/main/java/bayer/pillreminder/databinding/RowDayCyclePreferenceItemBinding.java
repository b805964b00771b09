package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the row_day_cycle_preference_item layout: the title with the day in the cycle and
 * a line with the pills left. It declares no variables.
 */
public abstract class RowDayCyclePreferenceItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView txtDescription1;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowDayCyclePreferenceItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView summary, TextView title, TextView txtDescription1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.title = title;
        this.txtDescription1 = txtDescription1;
    }
    @NonNull
    public static RowDayCyclePreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowDayCyclePreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowDayCyclePreferenceItemBinding)ViewDataBinding.<RowDayCyclePreferenceItemBinding>inflateInternal(inflater, R.layout.row_day_cycle_preference_item, root, attachToRoot, component);
    }
    @NonNull
    public static RowDayCyclePreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowDayCyclePreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowDayCyclePreferenceItemBinding)ViewDataBinding.<RowDayCyclePreferenceItemBinding>inflateInternal(inflater, R.layout.row_day_cycle_preference_item, null, false, component);
    }
    public static RowDayCyclePreferenceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowDayCyclePreferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_day_cycle_preference_item layout.
        return (RowDayCyclePreferenceItemBinding)bind(component, view, R.layout.row_day_cycle_preference_item);
    }
}
