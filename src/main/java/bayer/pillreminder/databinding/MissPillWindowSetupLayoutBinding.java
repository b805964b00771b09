/*
 * Gives callers one static entry point to inflate miss_pill_window_setup_layout, or to attach a
 * binding to an existing copy of it, typed as this shared base of the layout's variant bindings.
 * Each overload without a component argument fills in the default component and forwards to its
 * deprecated twin. The twin hands this layout's id to the ViewDataBinding helpers and casts what
 * they build to this type.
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
 * Base type for miss_pill_window_setup_layout and its h800dp and sw600dp variants. It declares no
 * variables and exposes no child views.
 */
public abstract class MissPillWindowSetupLayoutBinding extends ViewDataBinding {
  /**
   * The subclasses pass zero here, since the layout has no fields to observe.
   */
  protected MissPillWindowSetupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MissPillWindowSetupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MissPillWindowSetupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MissPillWindowSetupLayoutBinding)ViewDataBinding.<MissPillWindowSetupLayoutBinding>inflateInternal(inflater, R.layout.miss_pill_window_setup_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MissPillWindowSetupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MissPillWindowSetupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return (MissPillWindowSetupLayoutBinding)ViewDataBinding.<MissPillWindowSetupLayoutBinding>inflateInternal(inflater, R.layout.miss_pill_window_setup_layout, null, false, bindingComponent);
  }

  @NonNull
  public static MissPillWindowSetupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MissPillWindowSetupLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding is built from the view and this layout's id, so the cast holds only when the
    // view is the root of this layout.
    return (MissPillWindowSetupLayoutBinding)bind(bindingComponent, view, R.layout.miss_pill_window_setup_layout);
  }
}
