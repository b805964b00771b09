/*
 * Gives typed entry points for inflating or attaching the cloud backup dialog layout. The
 * three-argument and one-argument inflate overloads and bind(View) fill in DataBindingUtil's
 * default binding component. They then forward to deprecated overloads that take an explicit
 * component, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_cloud_backup and cast the result to this type.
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
 * Base type for dialog_cloud_backup. The layout has no variables and no views with ids;
 * CloudBackUpDialog inflates it without binding.
 */
public abstract class DialogCloudBackupBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * DialogCloudBackupBindingImpl passes zero.
   */
  protected DialogCloudBackupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root as a child; otherwise root,
    // if not null, only lends its layout params.
    return (DialogCloudBackupBinding)ViewDataBinding.<DialogCloudBackupBinding>inflateInternal(inflater, R.layout.dialog_cloud_backup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogCloudBackupBinding)ViewDataBinding.<DialogCloudBackupBinding>inflateInternal(inflater, R.layout.dialog_cloud_backup, null, false, bindingComponent);
  }

  @NonNull
  public static DialogCloudBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloudBackupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated dialog_cloud_backup layout, or the bind call fails.
    return (DialogCloudBackupBinding)bind(bindingComponent, view, R.layout.dialog_cloud_backup);
  }
}
