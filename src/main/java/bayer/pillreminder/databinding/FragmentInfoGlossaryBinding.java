/*
 * Gives typed access to the views of fragment_info_glossary: a LinearLayout, eight
 * RelativeLayouts, a TextView and a FrameLayout. It creates that access either by inflating the
 * layout or by attaching to a view already inflated from it. Every inflate and bind overload ends
 * in a base-class helper given R.layout.fragment_info_glossary, and the overloads that take no
 * component pass the default one. The concrete subclass finds the views and hands them to the
 * constructor, which keeps them in final fields that callers read directly once the binding
 * exists.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Base type for fragment_info_glossary: one row per glossary entry and a container the entries'
 * details are shown in.
 */
public abstract class FragmentInfoGlossaryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentInfoContainer;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rl28DayBlister;

  @NonNull
  public final RelativeLayout rlAvarageLength;

  @NonNull
  public final RelativeLayout rlBlisterStock;

  @NonNull
  public final RelativeLayout rlBlisterType;

  @NonNull
  public final RelativeLayout rlCurrentdayInCycle;

  @NonNull
  public final RelativeLayout rlFirstLastDayPeriod;

  @NonNull
  public final RelativeLayout rlMisspillWindow;

  @NonNull
  public final RelativeLayout rlReminderInterval;

  @NonNull
  public final TextView tvBlisterType;

  /**
   * Stores the views exactly as the subclass found them. _localFieldCount, the number of observed
   * locals, goes straight to the base class, which sizes its change tracking by it.
   */
  protected FragmentInfoGlossaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentInfoContainer, LinearLayout llBack, RelativeLayout rl28DayBlister,
      RelativeLayout rlAvarageLength, RelativeLayout rlBlisterStock, RelativeLayout rlBlisterType,
      RelativeLayout rlCurrentdayInCycle, RelativeLayout rlFirstLastDayPeriod,
      RelativeLayout rlMisspillWindow, RelativeLayout rlReminderInterval, TextView tvBlisterType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentInfoContainer = fragmentInfoContainer;
    this.llBack = llBack;
    this.rl28DayBlister = rl28DayBlister;
    this.rlAvarageLength = rlAvarageLength;
    this.rlBlisterStock = rlBlisterStock;
    this.rlBlisterType = rlBlisterType;
    this.rlCurrentdayInCycle = rlCurrentdayInCycle;
    this.rlFirstLastDayPeriod = rlFirstLastDayPeriod;
    this.rlMisspillWindow = rlMisspillWindow;
    this.rlReminderInterval = rlReminderInterval;
    this.tvBlisterType = tvBlisterType;
  }

  /**
   * With attachToRoot true the new layout is added to root. When root is given but not attached
   * to, it still supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentInfoGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentInfoGlossaryBinding)ViewDataBinding.<FragmentInfoGlossaryBinding>inflateInternal(inflater, R.layout.fragment_info_glossary, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInfoGlossaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets layout parameters only once it
    // is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoGlossaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentInfoGlossaryBinding)ViewDataBinding.<FragmentInfoGlossaryBinding>inflateInternal(inflater, R.layout.fragment_info_glossary, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout; no new views are created.
   */
  @NonNull
  public static FragmentInfoGlossaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoGlossaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Goes through the base-class helper with this layout's id, which looks up the binding class
    // for that layout.
    return (FragmentInfoGlossaryBinding)bind(bindingComponent, view, R.layout.fragment_info_glossary);
  }
}
