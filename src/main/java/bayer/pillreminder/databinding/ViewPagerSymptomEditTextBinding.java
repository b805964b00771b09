/*
 * Typed base for the view_pager_symptom_edit_text layout's binding. It exposes the layout's
 * EditText as edtSymptom and holds a bindable OverlayViewModel. Static factories inflate or bind
 * that layout and cast the result to this type. A subclass supplies setModel, which must assign
 * mModel for getModel to return it.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.overlay.OverlayViewModel;

import com.bayer.ph.qlairaApp.R;

public abstract class ViewPagerSymptomEditTextBinding extends ViewDataBinding {

        @Bindable
        protected OverlayViewModel mModel;
    // views
    @NonNull
    public final EditText edtSymptom;

    /**
     * Receives the EditText already found in the inflated layout and keeps it in the public final
     * edtSymptom, so callers reach it without findViewById; localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected ViewPagerSymptomEditTextBinding(Object bindingComponent, View root_, int localFieldCount
        ,EditText edtSymptom) {
        super(bindingComponent, root_, localFieldCount);
        this.edtSymptom = edtSymptom;
    }

        public abstract void setModel(@Nullable OverlayViewModel Model);

        public OverlayViewModel getModel() {
            return mModel;
        }

    /**
     * Uses DataBindingUtil's default component, null unless one was set.
     */
    @NonNull
    public static ViewPagerSymptomEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPagerSymptomEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewPagerSymptomEditTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_symptom_edit_text, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPagerSymptomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPagerSymptomEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment: the caller must add the returned root view.
        return (ViewPagerSymptomEditTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_symptom_edit_text, null, false, component);
    }
    public static ViewPagerSymptomEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPagerSymptomEditTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from view_pager_symptom_edit_text.
        return (ViewPagerSymptomEditTextBinding) ViewDataBinding.bind(component, view, R.layout.view_pager_symptom_edit_text);
    }
}
