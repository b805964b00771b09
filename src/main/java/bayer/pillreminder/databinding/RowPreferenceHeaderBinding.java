/*
 * Declares the binding type for the row_preference_header layout. It exposes a divider view and a
 * title TextView as final public fields, so callers can set the header text or hide the divider
 * directly. The protected constructor takes both views from the concrete subclass, and the binding
 * declares no variables. Each inflate overload either adds DataBindingUtil's default component or
 * passes R.layout.row_preference_header to inflateInternal. The bind overloads wrap an existing
 * view tree from the same layout.
 */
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

public abstract class RowPreferenceHeaderBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    protected RowPreferenceHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both assignments run after the base constructor, so the fields are ready as soon as
        // inflate or bind returns.
        this.divider = divider;
        this.title = title;
    }
    @NonNull
    public static RowPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters and the returned view
        // still has to be added.
        return (RowPreferenceHeaderBinding)ViewDataBinding.<RowPreferenceHeaderBinding>inflateInternal(inflater, R.layout.row_preference_header, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the header's root view comes back detached.
        return (RowPreferenceHeaderBinding)ViewDataBinding.<RowPreferenceHeaderBinding>inflateInternal(inflater, R.layout.row_preference_header, null, false, component);
    }
    public static RowPreferenceHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from row_preference_header, since that layout id is what picks the
        // binding class to build.
        return (RowPreferenceHeaderBinding)bind(component, view, R.layout.row_preference_header);
    }
}
