/*
 * Holds direct references to the dialog's title, text and check box, so callers can set text and
 * read the check state without findViewById. The plain inflate and bind overloads add the default
 * binding component and forward to the deprecated ones. Those inflate or bind
 * R.layout.dialog_power_utils through ViewDataBinding and cast the result.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for dialog_power_utils, the body of the power-saver and auto-start dialogs: a title, a
 * text and a "do not show again" check box.
 */
public abstract class DialogPowerUtilsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox dontShowAgain;

  @NonNull
  public final TextView textTV;

  @NonNull
  public final TextView titleTV;

  /**
   * The subclass passes the views in the order check box, text, title, matching these parameters;
   * textTV and titleTV are both TextViews, so swapping them would compile but bind the wrong
   * widget.
   */
  protected DialogPowerUtilsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox dontShowAgain, TextView textTV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dontShowAgain = dontShowAgain;
    this.textTV = textTV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static DialogPowerUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated layout to root; false uses root, when given, only for
    // its layout params.
    return (DialogPowerUtilsBinding)ViewDataBinding.<DialogPowerUtilsBinding>inflateInternal(inflater, R.layout.dialog_power_utils, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogPowerUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent, so the caller must add the returned root view somewhere itself.
    return (DialogPowerUtilsBinding)ViewDataBinding.<DialogPowerUtilsBinding>inflateInternal(inflater, R.layout.dialog_power_utils, null, false, bindingComponent);
  }

  @NonNull
  public static DialogPowerUtilsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPowerUtilsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Fails unless view is the root of a dialog_power_utils layout.
    return (DialogPowerUtilsBinding)bind(bindingComponent, view, R.layout.dialog_power_utils);
  }
}
