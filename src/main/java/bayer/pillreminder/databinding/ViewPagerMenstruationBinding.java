/*
 * Declares the binding for the menstruation overlay page, which takes an overlay view model and a
 * blister view model as variables. The static factories inflate or bind the
 * view_pager_menstruation layout, with or without a parent, through the default or a given binding
 * component. A subclass implements both setters and keeps the models in the protected fields that
 * the getters read back.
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

import bayer.pillreminder.home.BlisterViewModel;
import bayer.pillreminder.overlay.OverlayViewModel;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for view_pager_menstruation, the overlay page for today's bleeding. The overlay view
 * model drives the three intensity icons and the blister view model picks the title.
 */
public abstract class ViewPagerMenstruationBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter assigns it. getOverlay returns it unchanged.
   */
  @Bindable
  protected OverlayViewModel mOverlay;

  /**
   * Null until a subclass setter assigns it. getBlister returns it as stored.
   */
  @Bindable
  protected BlisterViewModel mBlister;

  protected ViewPagerMenstruationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOverlay(@Nullable OverlayViewModel overlay);

  @Nullable
  public OverlayViewModel getOverlay() {
    return mOverlay;
  }

  public abstract void setBlister(@Nullable BlisterViewModel blister);

  @Nullable
  public BlisterViewModel getBlister() {
    return mBlister;
  }

  @NonNull
  public static ViewPagerMenstruationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which may be null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerMenstruationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewPagerMenstruationBinding)ViewDataBinding.<ViewPagerMenstruationBinding>inflateInternal(inflater, R.layout.view_pager_menstruation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewPagerMenstruationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerMenstruationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root is not attached and carries no layout params until a container adds
    // it.
    return (ViewPagerMenstruationBinding)ViewDataBinding.<ViewPagerMenstruationBinding>inflateInternal(inflater, R.layout.view_pager_menstruation, null, false, bindingComponent);
  }

  @NonNull
  public static ViewPagerMenstruationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerMenstruationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root view of this layout for the cast to the binding type to hold.
    return (ViewPagerMenstruationBinding)bind(bindingComponent, view, R.layout.view_pager_menstruation);
  }
}
