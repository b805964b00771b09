/*
 * Declares the binding type for the row_message layout, which carries one variable: an item of
 * type MessageViewModel.ItemViewModel. setItem is abstract, so the concrete binding decides how
 * storing the item leads to a rebind. getItem just returns the last value stored in mItem. The
 * inflate and bind overloads mirror the other row bindings, passing R.layout.row_message and,
 * where none is given, DataBindingUtil's default component.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.dialog.MessageViewModel;

import com.bayer.ph.qlairaApp.R;

public abstract class RowMessageBinding extends ViewDataBinding {
    /**
     * Written by the subclass in setItem and read in its executeBindings; it stays null until an
     * item is set.
     */
    protected MessageViewModel.ItemViewModel mItem;
    protected RowMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * In RowMessageBindingImpl this also observes the item and schedules a rebind; null is
     * accepted and leaves the row with no text and no click listener.
     */
    public abstract void setItem(@Nullable MessageViewModel.ItemViewModel item);
    @Nullable
    public MessageViewModel.ItemViewModel getItem() {
        // Returns the stored reference itself; it is null before the first setItem call.
        return mItem;
    }
    @NonNull
    public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells inflateInternal which binding class to construct for the inflated
        // tree.
        return (RowMessageBinding)ViewDataBinding.<RowMessageBinding>inflateInternal(inflater, R.layout.row_message, root, attachToRoot, component);
    }
    @NonNull
    public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (RowMessageBinding)ViewDataBinding.<RowMessageBinding>inflateInternal(inflater, R.layout.row_message, null, false, component);
    }
    public static RowMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in is expected to be the root of a row_message inflation for the cast to
        // succeed.
        return (RowMessageBinding)bind(component, view, R.layout.row_message);
    }
}
