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
 * Binding for the row_preference_sound layout: the title and the chosen sound. It declares no
 * variables.
 */
public abstract class RowPreferenceSoundBinding extends ViewDataBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected RowPreferenceSoundBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.title = title;
    }
    @NonNull
    public static RowPreferenceSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (RowPreferenceSoundBinding)ViewDataBinding.<RowPreferenceSoundBinding>inflateInternal(inflater, R.layout.row_preference_sound, root, attachToRoot, component);
    }
    @NonNull
    public static RowPreferenceSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowPreferenceSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (RowPreferenceSoundBinding)ViewDataBinding.<RowPreferenceSoundBinding>inflateInternal(inflater, R.layout.row_preference_sound, null, false, component);
    }
    public static RowPreferenceSoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowPreferenceSoundBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated row_preference_sound layout.
        return (RowPreferenceSoundBinding)bind(component, view, R.layout.row_preference_sound);
    }
}
