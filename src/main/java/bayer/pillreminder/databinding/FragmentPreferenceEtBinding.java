/*
 * Gives a binding over fragment_preference_et that exposes no child views and no variables. It is
 * created by inflating that layout or by attaching to a view already inflated from it. Each
 * overload ends in a base-class helper given R.layout.fragment_preference_et, and those without a
 * component use the default one.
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
 * Base type for fragment_preference_et. It declares no variables and exposes no child views.
 */
public abstract class FragmentPreferenceEtBinding extends ViewDataBinding {
  /**
   * Only the observed-local count is passed on; with no fields, there is nothing else to store.
   */
  protected FragmentPreferenceEtBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPreferenceEtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; otherwise a given root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferenceEtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPreferenceEtBinding)ViewDataBinding.<FragmentPreferenceEtBinding>inflateInternal(inflater, R.layout.fragment_preference_et, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPreferenceEtBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferenceEtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentPreferenceEtBinding)ViewDataBinding.<FragmentPreferenceEtBinding>inflateInternal(inflater, R.layout.fragment_preference_et, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPreferenceEtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferenceEtBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The helper finds the binding class by this layout's id and wraps the existing view.
    return (FragmentPreferenceEtBinding)bind(bindingComponent, view, R.layout.fragment_preference_et);
  }
}
