package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the row_preference_item layout, the plain settings row: title, summary and an
 * arrow. It declares no variables.
 */
public abstract class RowPreferenceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    /**
     * The row's root. It is not clickable until a caller makes it so, which
     * then takes the click from the list.
     */
    @NonNull
    public final RelativeLayout reminderTimeIntervalLayout;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivArrow, RelativeLayout reminderTimeIntervalLayout,
            TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.reminderTimeIntervalLayout = reminderTimeIntervalLayout;
        this.summary = summary;
        this.title = title;
    }
    @NonNull
    public static RowPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowPreferenceItemBinding)ViewDataBinding.<RowPreferenceItemBinding>inflateInternal(inflater, R.layout.row_preference_item, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceItemBinding)ViewDataBinding.<RowPreferenceItemBinding>inflateInternal(inflater, R.layout.row_preference_item, null, false, component);
    }
    public static RowPreferenceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_item layout.
        return (RowPreferenceItemBinding)bind(component, view, R.layout.row_preference_item);
    }
}
