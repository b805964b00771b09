package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the row_preference_input_location layout: the text field for a city typed by hand.
 * It declares no variables.
 */
public abstract class RowPreferenceInputLocationBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtLocation;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceInputLocationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText edtLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtLocation = edtLocation;
    }
    @NonNull
    public static RowPreferenceInputLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceInputLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowPreferenceInputLocationBinding)ViewDataBinding.<RowPreferenceInputLocationBinding>inflateInternal(inflater, R.layout.row_preference_input_location, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceInputLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceInputLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceInputLocationBinding)ViewDataBinding.<RowPreferenceInputLocationBinding>inflateInternal(inflater, R.layout.row_preference_input_location, null, false, component);
    }
    public static RowPreferenceInputLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceInputLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_input_location layout.
        return (RowPreferenceInputLocationBinding)bind(component, view, R.layout.row_preference_input_location);
    }
}
