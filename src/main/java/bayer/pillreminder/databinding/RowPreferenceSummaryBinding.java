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
 * Binding for the row_preference_summary layout: a title and an explaining text. It declares
 * no variables.
 */
public abstract class RowPreferenceSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceSummaryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.title = title;
    }
    @NonNull
    public static RowPreferenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowPreferenceSummaryBinding)ViewDataBinding.<RowPreferenceSummaryBinding>inflateInternal(inflater, R.layout.row_preference_summary, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceSummaryBinding)ViewDataBinding.<RowPreferenceSummaryBinding>inflateInternal(inflater, R.layout.row_preference_summary, null, false, component);
    }
    public static RowPreferenceSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_summary layout.
        return (RowPreferenceSummaryBinding)bind(component, view, R.layout.row_preference_summary);
    }
}
