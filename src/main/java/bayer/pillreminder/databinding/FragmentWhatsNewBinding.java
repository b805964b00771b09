package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the fragment_whats_new layout: a toolbar with back row and title above a web view.
 * It declares no variables.
 */
public abstract class FragmentWhatsNewBinding extends ViewDataBinding {
    @NonNull
    public final WebView infoDetailWebview;
    @NonNull
    public final TextView infoDetailsToolbarTitle;
    @NonNull
    public final LinearLayout llBack;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected FragmentWhatsNewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, WebView infoDetailWebview, TextView infoDetailsToolbarTitle,
            LinearLayout llBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoDetailWebview = infoDetailWebview;
        this.infoDetailsToolbarTitle = infoDetailsToolbarTitle;
        this.llBack = llBack;
    }
    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (FragmentWhatsNewBinding)ViewDataBinding.<FragmentWhatsNewBinding>inflateInternal(inflater, R.layout.fragment_whats_new, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (FragmentWhatsNewBinding)ViewDataBinding.<FragmentWhatsNewBinding>inflateInternal(inflater, R.layout.fragment_whats_new, null, false, component);
    }
    public static FragmentWhatsNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWhatsNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_whats_new layout.
        return (FragmentWhatsNewBinding)bind(component, view, R.layout.fragment_whats_new);
    }
}
