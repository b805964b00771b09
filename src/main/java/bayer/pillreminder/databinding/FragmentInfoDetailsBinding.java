/*
 * Gives typed access to the views of the fragment_info_details layout, with one public final field
 * per view, each set once by the protected constructor from a subclass. The static inflate and
 * bind methods pass R.layout.fragment_info_details to ViewDataBinding, which inflates the layout
 * or attaches to an existing tree and returns the binding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Abstract, so only a subclass that has already found and cast the views can create it.
 */
public abstract class FragmentInfoDetailsBinding extends ViewDataBinding {
  /**
   * Typed as the AppCompat Toolbar, so the layout must use that class or a subclass of it for the
   * cast to succeed.
   */
  @NonNull
  public final Toolbar infoDetailsToolbar;

  @NonNull
  public final TextView infoDetailsToolbarTitle;

  @NonNull
  public final LinearLayout layoutGenearal;

  @NonNull
  public final RelativeLayout layoutInfoDetailsRelated1;

  @NonNull
  public final RelativeLayout layoutInfoDetailsRelated2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvInfoDetailsBody;

  @NonNull
  public final TextView tvInfoDetailsRelated;

  @NonNull
  public final TextView tvInfoDetailsRelated1;

  @NonNull
  public final TextView tvInfoDetailsRelated2;

  @NonNull
  public final TextView tvInfoDetailsSource;

  @NonNull
  public final TextView tvInfoDetailsTitle;

  @NonNull
  public final TextView tvInfoDetailsTitleLine2;

  /**
   * The parameter order must match the subclass's argument order, because several parameters share
   * a type (TextView or RelativeLayout) and a swap would compile but point a field at the wrong
   * view.
   */
  protected FragmentInfoDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar infoDetailsToolbar, TextView infoDetailsToolbarTitle,
      LinearLayout layoutGenearal, RelativeLayout layoutInfoDetailsRelated1,
      RelativeLayout layoutInfoDetailsRelated2, LinearLayout llBack, TextView tvInfoDetailsBody,
      TextView tvInfoDetailsRelated, TextView tvInfoDetailsRelated1,
      TextView tvInfoDetailsRelated2, TextView tvInfoDetailsSource, TextView tvInfoDetailsTitle,
      TextView tvInfoDetailsTitleLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoDetailsToolbar = infoDetailsToolbar;
    this.infoDetailsToolbarTitle = infoDetailsToolbarTitle;
    this.layoutGenearal = layoutGenearal;
    this.layoutInfoDetailsRelated1 = layoutInfoDetailsRelated1;
    this.layoutInfoDetailsRelated2 = layoutInfoDetailsRelated2;
    this.llBack = llBack;
    this.tvInfoDetailsBody = tvInfoDetailsBody;
    this.tvInfoDetailsRelated = tvInfoDetailsRelated;
    this.tvInfoDetailsRelated1 = tvInfoDetailsRelated1;
    this.tvInfoDetailsRelated2 = tvInfoDetailsRelated2;
    this.tvInfoDetailsSource = tvInfoDetailsSource;
    this.tvInfoDetailsTitle = tvInfoDetailsTitle;
    this.tvInfoDetailsTitleLine2 = tvInfoDetailsTitleLine2;
  }

  @NonNull
  public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal return this class without a cast at the call site.
    return ViewDataBinding.<FragmentInfoDetailsBinding>inflateInternal(inflater, R.layout.fragment_info_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no parent layout params until a caller adds it to a
    // container.
    return ViewDataBinding.<FragmentInfoDetailsBinding>inflateInternal(inflater, R.layout.fragment_info_details, null, false, component);
  }

  @NonNull
  public static FragmentInfoDetailsBinding bind(@NonNull View view) {
    // For a tree already inflated from fragment_info_details; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentInfoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns ViewDataBinding; the layout id
    // selects the binding class to build.
    return (FragmentInfoDetailsBinding)bind(component, view, R.layout.fragment_info_details);
  }
}
