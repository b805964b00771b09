package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the fragment_setting layout, the frame of every settings screen: a toolbar with
 * the back row and title, the preference list and a container stacked above the list for the
 * screen opened from it. It declares no variables.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    /**
     * Fills the whole layout above the list, so a child screen placed here covers it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * The framework list id, which the preference screen is bound to.
     */
    @NonNull
    public final ListView list;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView settingToolbarTitle;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout fragmentContainer, ListView list,
            LinearLayout llBack, TextView settingToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.list = list;
        this.llBack = llBack;
        this.settingToolbarTitle = settingToolbarTitle;
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (FragmentSettingBinding)ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (FragmentSettingBinding)ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_setting layout.
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
}
