/*
 * Gives typed access to the fragment_message views and to one layout variable. The views are an
 * ImageView, two RecyclerViews and a TextView, and the variable is the MessageViewModel held in
 * mMessage. Every inflate and bind overload reaches a base-class helper given
 * R.layout.fragment_message, with those lacking a component using the default one. The subclass
 * implements setMessage: it stores the model and requests the rebind that copies its values into
 * the views. getMessage returns whatever was last set.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bayer.pillreminder.dialog.MessageViewModel;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for fragment_message, the body of a message dialog. The message variable supplies the
 * image and the header; the caller fills the two lists.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvMessage;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView txtHeader;

  @Bindable
  protected MessageViewModel mMessage;

  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvMessage, RecyclerView rvButtons, RecyclerView rvContent, TextView txtHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvMessage = imvMessage;
    this.rvButtons = rvButtons;
    this.rvContent = rvContent;
    this.txtHeader = txtHeader;
  }

  /**
   * Implemented by the subclass, which also records the change and schedules the view update;
   * assigning mMessage directly would skip both.
   */
  public abstract void setMessage(@Nullable MessageViewModel message);

  @Nullable
  public MessageViewModel getMessage() {
    // Null until setMessage is called, or after null has been passed to it.
    return mMessage;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMessageBinding)ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMessageBinding)ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view) {
    // Attaches to views already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMessageBinding)bind(bindingComponent, view, R.layout.fragment_message);
  }
}
