/*
 * Declares the binding type for the row_html_text layout, with no view fields and no variables.
 * The inflate overloads without a component argument add DataBindingUtil's default component and
 * forward. The others pass R.layout.row_html_text to inflateInternal, which inflates the tree and
 * returns the concrete binding. bind wraps an existing view tree from the same layout rather than
 * inflating a new one.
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

public abstract class RowHtmlTextBinding extends ViewDataBinding {
    protected RowHtmlTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RowHtmlTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root ViewGroup supplies layout parameters, and it also receives the view only if
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowHtmlTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowHtmlTextBinding)ViewDataBinding.<RowHtmlTextBinding>inflateInternal(inflater, R.layout.row_html_text, root, attachToRoot, component);
    }
    @NonNull
    public static RowHtmlTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowHtmlTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and nothing is attached; the caller places the returned root view.
        return (RowHtmlTextBinding)ViewDataBinding.<RowHtmlTextBinding>inflateInternal(inflater, R.layout.row_html_text, null, false, component);
    }
    public static RowHtmlTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowHtmlTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a row_html_text inflation for the cast to hold.
        return (RowHtmlTextBinding)bind(component, view, R.layout.row_html_text);
    }
}
