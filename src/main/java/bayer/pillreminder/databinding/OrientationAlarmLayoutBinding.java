/*
 * Exposes the three child views of orientation_alarm_layout as public final fields, and offers
 * static factories that inflate the layout or bind an existing copy of it. The subclass finds the
 * views while mapping the inflated tree and hands them to the protected constructor, which only
 * stores them. The short factory overloads fill in the default binding component and delegate to
 * the deprecated ones, which call into ViewDataBinding with this layout's id.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for orientation_alarm_layout, a setup step with a text, a next button and the
 * container the next step opens in.
 */
public abstract class OrientationAlarmLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 2 of the subclass mapping.
   */
  @NonNull
  public final TextView btnWelcomeNext;

  /**
   * Set once in the constructor from slot 3 of the subclass mapping.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView welcomePill;

  /**
   * Arguments are matched by position, so the subclass must pass the button, then the container,
   * then the text view, each of the declared type.
   */
  protected OrientationAlarmLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnWelcomeNext, FrameLayout fragmentContainer,
      TextView welcomePill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWelcomeNext = btnWelcomeNext;
    this.fragmentContainer = fragmentContainer;
    this.welcomePill = welcomePill;
  }

  @NonNull
  public static OrientationAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrientationAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (OrientationAlarmLayoutBinding)ViewDataBinding.<OrientationAlarmLayoutBinding>inflateInternal(inflater, R.layout.orientation_alarm_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrientationAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrientationAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached and without a parent, so the root gets layout params only once the caller
    // adds it to a parent.
    return (OrientationAlarmLayoutBinding)ViewDataBinding.<OrientationAlarmLayoutBinding>inflateInternal(inflater, R.layout.orientation_alarm_layout, null, false, bindingComponent);
  }

  @NonNull
  public static OrientationAlarmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrientationAlarmLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The returned binding is of this type only if the view is the root of this layout.
    return (OrientationAlarmLayoutBinding)bind(bindingComponent, view, R.layout.orientation_alarm_layout);
  }
}
