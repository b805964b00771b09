/*
 * Gives callers typed access to the item_dialog_message layout. The inflate overloads create a new
 * view tree through ViewDataBinding.inflateInternal, and bind reuses or creates the binding for an
 * existing root. Each casts the result to this type. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Base type for item_dialog_message. It declares no variables and exposes no child views.
 */
public abstract class ItemDialogMessageBinding extends ViewDataBinding {
  /**
   * The subclass in this package passes 0, so no observable fields are tracked.
   */
  protected ItemDialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last given to DataBindingUtil.setDefaultComponent, or null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the new view is added to root. The cast holds because the layout's
    // binding class extends this type.
    return (ItemDialogMessageBinding)ViewDataBinding.<ItemDialogMessageBinding>inflateInternal(inflater, R.layout.item_dialog_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned root has no layout params until a caller adds it
    // somewhere.
    return (ItemDialogMessageBinding)ViewDataBinding.<ItemDialogMessageBinding>inflateInternal(inflater, R.layout.item_dialog_message, null, false, bindingComponent);
  }

  @NonNull
  public static ItemDialogMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The lookup is keyed by item_dialog_message, so the view has to be that layout's inflated
    // root.
    return (ItemDialogMessageBinding)bind(bindingComponent, view, R.layout.item_dialog_message);
  }
}
