/*
 * Declares the binding type for the row_divider_category layout, which exposes no view fields and
 * no variables. The four inflate overloads all end in inflateInternal with that layout's id. The
 * shorter overloads first fill in DataBindingUtil's default component. The two bind overloads wrap
 * a view tree that was already inflated instead of creating one. Callers only see this abstract
 * type, and the concrete subclass picked at runtime does the view mapping and rebinding.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

public abstract class RowDividerCategoryBinding extends ViewDataBinding {
    protected RowDividerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RowDividerCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowDividerCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowDividerCategoryBinding)ViewDataBinding.<RowDividerCategoryBinding>inflateInternal(inflater, R.layout.row_divider_category, root, attachToRoot, component);
    }
    @NonNull
    public static RowDividerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowDividerCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false means the root view comes back unattached and without any
        // layout parameters taken from a parent.
        return (RowDividerCategoryBinding)ViewDataBinding.<RowDividerCategoryBinding>inflateInternal(inflater, R.layout.row_divider_category, null, false, component);
    }
    public static RowDividerCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowDividerCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for this layout, so the view passed in should be
        // the root of a row_divider_category inflation.
        return (RowDividerCategoryBinding)bind(component, view, R.layout.row_divider_category);
    }
}
