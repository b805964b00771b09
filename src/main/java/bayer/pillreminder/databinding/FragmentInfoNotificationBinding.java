/*
 * Gives typed access to the fragment_info_notification views, one LinearLayout and three
 * TextViews. It creates that access either by inflating the layout or by attaching to a view
 * already inflated from it. Every inflate and bind overload ends in a base-class helper given
 * R.layout.fragment_info_notification, and those taking no component pass the default one. The
 * subclass hands the found views to the constructor, which keeps them in final fields for callers
 * to read.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for fragment_info_notification, which shows the last received notification: title,
 * date and body.
 */
public abstract class FragmentInfoNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvInfoNotificationBody;

  @NonNull
  public final TextView tvInfoNotificationDate;

  @NonNull
  public final TextView tvInfoNotificationTitle;

  /**
   * Parameters come in alphabetical field order, not slot order, so a subclass passing views by
   * position must supply body, then date, then title.
   */
  protected FragmentInfoNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBack, TextView tvInfoNotificationBody,
      TextView tvInfoNotificationDate, TextView tvInfoNotificationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.tvInfoNotificationBody = tvInfoNotificationBody;
    this.tvInfoNotificationDate = tvInfoNotificationDate;
    this.tvInfoNotificationTitle = tvInfoNotificationTitle;
  }

  @NonNull
  public static FragmentInfoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, a given root still supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentInfoNotificationBinding)ViewDataBinding.<FragmentInfoNotificationBinding>inflateInternal(inflater, R.layout.fragment_info_notification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInfoNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentInfoNotificationBinding)ViewDataBinding.<FragmentInfoNotificationBinding>inflateInternal(inflater, R.layout.fragment_info_notification, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentInfoNotificationBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoNotificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base-class helper picks the binding class by this layout's id.
    return (FragmentInfoNotificationBinding)bind(bindingComponent, view, R.layout.fragment_info_notification);
  }
}
