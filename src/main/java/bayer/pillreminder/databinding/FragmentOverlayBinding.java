/*
 * Gives typed access to the fragment_overlay views: a CircleIndicator, an ImageView and a
 * CustomViewPager. It is created either by inflating that layout or by attaching to a view already
 * inflated from it. Every inflate and bind overload ends in a base-class helper given
 * R.layout.fragment_overlay. The subclass finds the three views and passes them to the
 * constructor, which keeps them in final fields. There are no variables, so nothing in this type
 * feeds the views data.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.overlay.CustomViewPager;

import me.relex.circleindicator.CircleIndicator;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for fragment_overlay: the pager with the overlay pages, its page indicator and the
 * button that closes the overlay.
 */
public abstract class FragmentOverlayBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ImageView ivImgUp;

  @NonNull
  public final CustomViewPager vp;

  /**
   * Parameter order is alphabetical by field name, which differs from the slot order the subclass
   * uses.
   */
  protected FragmentOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator circleIndicator, ImageView ivImgUp, CustomViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicator = circleIndicator;
    this.ivImgUp = ivImgUp;
    this.vp = vp;
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentOverlayBinding)ViewDataBinding.<FragmentOverlayBinding>inflateInternal(inflater, R.layout.fragment_overlay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false keep the inflated view detached.
    return (FragmentOverlayBinding)ViewDataBinding.<FragmentOverlayBinding>inflateInternal(inflater, R.layout.fragment_overlay, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The helper looks up the binding class for fragment_overlay's id and wraps the existing view.
    return (FragmentOverlayBinding)bind(bindingComponent, view, R.layout.fragment_overlay);
  }
}
