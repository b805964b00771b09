/*
 * Keeps typed references to the web view, toolbar title, back container and logo, filled by the
 * subclass constructor. The inflate and bind overloads without a component pass DataBindingUtil's
 * default one to the deprecated overloads. Those inflate or bind
 * R.layout.fragment_info_details_webview through ViewDataBinding and cast the result to this type.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for fragment_info_details_webview: a toolbar with back button and title, an optional
 * logo and the web view showing an HTML asset.
 */
public abstract class FragmentInfoDetailsWebviewBinding extends ViewDataBinding {
  /**
   * Exposed directly, so callers configure settings and load content on the WebView themselves.
   */
  @NonNull
  public final WebView infoDetailWebview;

  @NonNull
  public final TextView infoDetailsToolbarTitle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ImageView logoInWebview;

  /**
   * The subclass supplies views in this parameter order: web view, title, back container, logo.
   */
  protected FragmentInfoDetailsWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView infoDetailWebview, TextView infoDetailsToolbarTitle,
      LinearLayout llBack, ImageView logoInWebview) {
    // _localFieldCount is the count of observed fields, zero from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.infoDetailWebview = infoDetailWebview;
    this.infoDetailsToolbarTitle = infoDetailsToolbarTitle;
    this.llBack = llBack;
    this.logoInWebview = logoInWebview;
  }

  /**
   * For inflating with a parent: root's layout params apply, and attachToRoot true also adds the
   * view to it.
   */
  @NonNull
  public static FragmentInfoDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentInfoDetailsWebviewBinding)ViewDataBinding.<FragmentInfoDetailsWebviewBinding>inflateInternal(inflater, R.layout.fragment_info_details_webview, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as inflating with no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentInfoDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentInfoDetailsWebviewBinding)ViewDataBinding.<FragmentInfoDetailsWebviewBinding>inflateInternal(inflater, R.layout.fragment_info_details_webview, null, false, bindingComponent);
  }

  /**
   * The view must be tagged as the root of this layout, or the library throws.
   */
  @NonNull
  public static FragmentInfoDetailsWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoDetailsWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentInfoDetailsWebviewBinding)bind(bindingComponent, view, R.layout.fragment_info_details_webview);
  }
}
