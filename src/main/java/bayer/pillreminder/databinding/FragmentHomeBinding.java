/*
 * Declares the views of the fragment_home layout, including the nested binding of an included
 * layout, and holds three bound view-model variables. A subclass implements the setters, which
 * store into the protected @Bindable fields that the getters return. The static inflate and bind
 * overloads call ViewDataBinding.inflateInternal or bind with R.layout.fragment_home, and use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.home.BlisterViewModel;
import bayer.pillreminder.home.BoardViewModel;
import bayer.pillreminder.home.HomeViewModel;

import com.bayer.ph.qlairaApp.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ImageView imvHomeBird;

  @NonNull
  public final LinearLayout llTop;

  /**
   * This is a binding object, not a View. The included layout's own views are reached through it.
   */
  @NonNull
  public final ViewPillScheduleBinding rlPillSchedule;

  @NonNull
  public final TextView txtquestion;

  /**
   * These three fields stay null until their setter runs, and the getters return them unchanged.
   */
  @Bindable
  protected HomeViewModel mHome;

  @Bindable
  protected BoardViewModel mBoard;

  @Bindable
  protected BlisterViewModel mBlister;

  /**
   * The arguments are stored in the order given, so callers must pass the views in this order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar homeToolbar, ImageView imvHomeBird, LinearLayout llTop,
      ViewPillScheduleBinding rlPillSchedule, TextView txtquestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeToolbar = homeToolbar;
    this.imvHomeBird = imvHomeBird;
    this.llTop = llTop;
    this.rlPillSchedule = rlPillSchedule;
    this.txtquestion = txtquestion;
  }

  /**
   * This is implemented by the subclass and accepts null.
   */
  public abstract void setHome(@Nullable HomeViewModel home);

  @Nullable
  public HomeViewModel getHome() {
    return mHome;
  }

  public abstract void setBoard(@Nullable BoardViewModel board);

  @Nullable
  public BoardViewModel getBoard() {
    return mBoard;
  }

  public abstract void setBlister(@Nullable BlisterViewModel blister);

  @Nullable
  public BlisterViewModel getBlister() {
    return mBlister;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot follows LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_home. It uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
