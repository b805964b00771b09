/*
 * Declares the binding for the home-screen board layout, with the board and home view models as
 * its two bindable variables. The inflate and bind factories resolve the layout id and let the
 * data binding library pick the implementation class for the current configuration, such as the
 * default or the sw600dp variant. Those classes implement the setters, store the models in the
 * protected fields and mark the binding dirty.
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

import bayer.pillreminder.home.BoardViewModel;
import bayer.pillreminder.home.HomeViewModel;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for view_board, the board on the home screen. It shows the texts of the board view
 * model and is bound again whenever the board or the home view model changes.
 */
public abstract class ViewBoardBinding extends ViewDataBinding {
  /**
   * Set by the subclass setters. getBoard returns it unchanged, and it is null until a setter
   * runs.
   */
  @Bindable
  protected BoardViewModel mBoard;

  @Bindable
  protected HomeViewModel mHome;

  /**
   * Subclasses pass 2 here, one observed local for each variable.
   */
  protected ViewBoardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBoard(@Nullable BoardViewModel board);

  @Nullable
  public BoardViewModel getBoard() {
    return mBoard;
  }

  public abstract void setHome(@Nullable HomeViewModel home);

  @Nullable
  public HomeViewModel getHome() {
    return mHome;
  }

  @NonNull
  public static ViewBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. When it is false, root only
   * supplies layout params.
   */
  @NonNull
  @Deprecated
  public static ViewBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewBoardBinding)ViewDataBinding.<ViewBoardBinding>inflateInternal(inflater, R.layout.view_board, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewBoardBinding)ViewDataBinding.<ViewBoardBinding>inflateInternal(inflater, R.layout.view_board, null, false, bindingComponent);
  }

  @NonNull
  public static ViewBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ViewBoardBinding)bind(bindingComponent, view, R.layout.view_board);
  }
}
