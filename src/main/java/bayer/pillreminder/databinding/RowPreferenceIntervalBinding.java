/*
 * Gives callers typed access to the two interval radio buttons and their radio group, which the
 * generated subclass passes up from its constructor. The static inflate and bind methods all end
 * in ViewDataBinding calls keyed by R.layout.row_preference_interval. The overloads without a
 * component first fetch DataBindingUtil's default component and pass it on to the deprecated
 * overloads.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the row_preference_interval layout: a radio group choosing 6 or 12 months. It
 * declares no variables.
 */
public abstract class RowPreferenceIntervalBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton rad12MonthsIntervalPreference;
    @NonNull
    public final RadioButton rad6MonthsIntervalPreference;
    @NonNull
    public final RadioGroup radGroupIntervalPreference;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceIntervalBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RadioButton rad12MonthsIntervalPreference,
            RadioButton rad6MonthsIntervalPreference, RadioGroup radGroupIntervalPreference) {
        // The base class must be set up first; only then are the final view fields filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.rad12MonthsIntervalPreference = rad12MonthsIntervalPreference;
        this.rad6MonthsIntervalPreference = rad6MonthsIntervalPreference;
        this.radGroupIntervalPreference = radGroupIntervalPreference;
    }
    @NonNull
    public static RowPreferenceIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever the app registered with DataBindingUtil, or null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root; when false, root only
        // supplies the layout params for the new root view.
        return (RowPreferenceIntervalBinding)ViewDataBinding.<RowPreferenceIntervalBinding>inflateInternal(inflater, R.layout.row_preference_interval, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by going through the two-argument component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceIntervalBinding)ViewDataBinding.<RowPreferenceIntervalBinding>inflateInternal(inflater, R.layout.row_preference_interval, null, false, component);
    }
    public static RowPreferenceIntervalBinding bind(@NonNull View view) {
        // Works on a view already inflated from this layout; it does not inflate anything itself.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceIntervalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_interval layout.
        return (RowPreferenceIntervalBinding)bind(component, view, R.layout.row_preference_interval);
    }
}
