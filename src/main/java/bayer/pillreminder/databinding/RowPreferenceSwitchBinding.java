package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.calendar.calendarview.SwitchButton;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the row_preference_switch layout: title and summary beside a switch. It declares
 * no variables.
 */
public abstract class RowPreferenceSwitchBinding extends ViewDataBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView title;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceSwitchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView summary, SwitchButton switchButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.switchButton = switchButton;
        this.title = title;
    }
    @NonNull
    public static RowPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowPreferenceSwitchBinding)ViewDataBinding.<RowPreferenceSwitchBinding>inflateInternal(inflater, R.layout.row_preference_switch, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceSwitchBinding)ViewDataBinding.<RowPreferenceSwitchBinding>inflateInternal(inflater, R.layout.row_preference_switch, null, false, component);
    }
    public static RowPreferenceSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_switch layout.
        return (RowPreferenceSwitchBinding)bind(component, view, R.layout.row_preference_switch);
    }
}
