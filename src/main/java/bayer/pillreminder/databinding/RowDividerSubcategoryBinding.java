/*
 * Declares the binding type for the row_divider_subcategory layout. It has no public view fields
 * and no variables, so callers get only the root through the base class. Each inflate overload
 * either adds DataBindingUtil's default component and forwards, or hands the layout id to
 * inflateInternal, which inflates the tree and builds the concrete binding. The bind overloads do
 * the same for a view tree that is already inflated.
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

public abstract class RowDividerSubcategoryBinding extends ViewDataBinding {
    protected RowDividerSubcategoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RowDividerSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller remains responsible for inserting the returned root
        // into root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowDividerSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowDividerSubcategoryBinding)ViewDataBinding.<RowDividerSubcategoryBinding>inflateInternal(inflater, R.layout.row_divider_subcategory, root, attachToRoot, component);
    }
    @NonNull
    public static RowDividerSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowDividerSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating with no parent means layout parameters on the layout's root element cannot be
        // resolved against a container.
        return (RowDividerSubcategoryBinding)ViewDataBinding.<RowDividerSubcategoryBinding>inflateInternal(inflater, R.layout.row_divider_subcategory, null, false, component);
    }
    public static RowDividerSubcategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowDividerSubcategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the layout the view was inflated from, because it is what picks
        // the binding class to build.
        return (RowDividerSubcategoryBinding)bind(component, view, R.layout.row_divider_subcategory);
    }
}
