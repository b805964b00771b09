/*
 * Typed base for the view_pager_sex layout's binding: it holds the bindable OverlayViewModel and
 * offers static factories that inflate or bind that layout and cast the result to this type. A
 * concrete subclass supplies setModel, which has to store mModel for getModel to return it.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.overlay.OverlayViewModel;

import com.bayer.ph.qlairaApp.R;

public abstract class ViewPagerSexBinding extends ViewDataBinding {

        @Bindable
        protected OverlayViewModel mModel;

    /**
     * localFieldCount is how many observable objects the subclass watches; it goes unchanged to
     * ViewDataBinding.
     */
    protected ViewPagerSexBinding(Object bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }

        public abstract void setModel(@Nullable OverlayViewModel Model);

        public OverlayViewModel getModel() {
            return mModel;
        }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    @NonNull
    public static ViewPagerSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPagerSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewPagerSexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_sex, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPagerSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPagerSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (ViewPagerSexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_sex, null, false, component);
    }
    public static ViewPagerSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPagerSexBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the view_pager_sex layout.
        return (ViewPagerSexBinding) ViewDataBinding.bind(component, view, R.layout.view_pager_sex);
    }
}
