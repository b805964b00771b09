/*
 * Gives typed access to the views of the fragment_info layout, with one public final field per
 * view, so callers reach each view without looking it up by id. The static inflate and bind
 * methods pass R.layout.fragment_info to ViewDataBinding. ViewDataBinding inflates the layout or
 * attaches to an existing view tree, then returns a binding instance. A concrete subclass such as
 * FragmentInfoBindingImpl builds that instance and fills every field once through the protected
 * constructor. Overloads without a component argument use DataBindingUtil.getDefaultComponent(),
 * and the overloads that take a component are marked deprecated.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Abstract, so only a subclass that has already found and cast the views can create it; after
 * construction every field stays fixed to the same view.
 */
public abstract class FragmentInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentInfoContainer;

  @NonNull
  public final RelativeLayout glossaryCate;

  @NonNull
  public final LinearLayout glossaryCateDescription;

  @NonNull
  public final ImageView glossaryCateIcNext;

  @NonNull
  public final ImageView imInfoImprintNext;

  @NonNull
  public final ImageView imInfoImprintNotification;

  @NonNull
  public final ImageView infoContactIcNext;

  /**
   * Typed as the AppCompat Toolbar rather than android.widget.Toolbar, so the view in the layout
   * must be that class or a subclass of it, or the cast in the subclass constructor fails.
   */
  @NonNull
  public final Toolbar infoToolbar;

  @NonNull
  public final TextView infoToolbarTitle;

  @NonNull
  public final RelativeLayout layoutInfoContact;

  @NonNull
  public final RelativeLayout layoutInfoContraception;

  @NonNull
  public final RelativeLayout layoutInfoDSTs;

  @NonNull
  public final RelativeLayout layoutInfoFemaleCycle;

  @NonNull
  public final RelativeLayout layoutInfoHowDoPillsWork;

  @NonNull
  public final RelativeLayout layoutInfoImprint;

  @NonNull
  public final RelativeLayout layoutInfoIveMissedPill;

  /**
   * Unlike most of the layoutInfo* entries, which are RelativeLayout, this one is a LinearLayout;
   * a change of view class in the layout has to be matched both here and in the subclass cast.
   */
  @NonNull
  public final LinearLayout layoutInfoMain;

  @NonNull
  public final RelativeLayout layoutInfoNotification;

  @NonNull
  public final RelativeLayout layoutInfoPrivacy;

  @NonNull
  public final RelativeLayout layoutInfoRisksSidesEffects;

  @NonNull
  public final RelativeLayout layoutInfoTerms;

  @NonNull
  public final RelativeLayout layoutOrientationAlarm;

  @NonNull
  public final RelativeLayout layoutOrientationDaten;

  @NonNull
  public final RelativeLayout layoutOrientationNutzung;

  @NonNull
  public final LinearLayout llInfoContact;

  @NonNull
  public final LinearLayout medicalCate;

  @NonNull
  public final TextView tvInfoContact;

  @NonNull
  public final TextView tvInfoContactDes;

  @NonNull
  public final TextView tvInfoContraception;

  @NonNull
  public final TextView tvInfoDSTs;

  @NonNull
  public final TextView tvInfoFemaleCycle;

  @NonNull
  public final TextView tvInfoHowDoPillsWork;

  @NonNull
  public final TextView tvInfoImprint;

  @NonNull
  public final TextView tvInfoImprintDes;

  @NonNull
  public final TextView tvInfoIveMissedPill;

  @NonNull
  public final TextView tvInfoNotification;

  @NonNull
  public final TextView tvInfoNotificationDes;

  @NonNull
  public final TextView tvInfoPrivacy;

  @NonNull
  public final TextView tvInfoRisksSidesEffects;

  @NonNull
  public final TextView tvInfoTerms;

  @NonNull
  public final TextView tvOrientationAlarm;

  /**
   * Receives views that the caller has already resolved and cast. The parameter order must match
   * the argument order in the subclass, because swapping two views of the same type still compiles
   * but points a field at the wrong view.
   */
  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentInfoContainer, RelativeLayout glossaryCate,
      LinearLayout glossaryCateDescription, ImageView glossaryCateIcNext,
      ImageView imInfoImprintNext, ImageView imInfoImprintNotification, ImageView infoContactIcNext,
      Toolbar infoToolbar, TextView infoToolbarTitle, RelativeLayout layoutInfoContact,
      RelativeLayout layoutInfoContraception, RelativeLayout layoutInfoDSTs,
      RelativeLayout layoutInfoFemaleCycle, RelativeLayout layoutInfoHowDoPillsWork,
      RelativeLayout layoutInfoImprint, RelativeLayout layoutInfoIveMissedPill,
      LinearLayout layoutInfoMain, RelativeLayout layoutInfoNotification,
      RelativeLayout layoutInfoPrivacy, RelativeLayout layoutInfoRisksSidesEffects,
      RelativeLayout layoutInfoTerms, RelativeLayout layoutOrientationAlarm,
      RelativeLayout layoutOrientationDaten, RelativeLayout layoutOrientationNutzung,
      LinearLayout llInfoContact, LinearLayout medicalCate, TextView tvInfoContact,
      TextView tvInfoContactDes, TextView tvInfoContraception, TextView tvInfoDSTs,
      TextView tvInfoFemaleCycle, TextView tvInfoHowDoPillsWork, TextView tvInfoImprint,
      TextView tvInfoImprintDes, TextView tvInfoIveMissedPill, TextView tvInfoNotification,
      TextView tvInfoNotificationDes, TextView tvInfoPrivacy, TextView tvInfoRisksSidesEffects,
      TextView tvInfoTerms, TextView tvOrientationAlarm) {
    // _localFieldCount tells ViewDataBinding how many observable objects it must track for change
    // listeners; FragmentInfoBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentInfoContainer = fragmentInfoContainer;
    this.glossaryCate = glossaryCate;
    this.glossaryCateDescription = glossaryCateDescription;
    this.glossaryCateIcNext = glossaryCateIcNext;
    this.imInfoImprintNext = imInfoImprintNext;
    this.imInfoImprintNotification = imInfoImprintNotification;
    this.infoContactIcNext = infoContactIcNext;
    this.infoToolbar = infoToolbar;
    this.infoToolbarTitle = infoToolbarTitle;
    this.layoutInfoContact = layoutInfoContact;
    this.layoutInfoContraception = layoutInfoContraception;
    this.layoutInfoDSTs = layoutInfoDSTs;
    this.layoutInfoFemaleCycle = layoutInfoFemaleCycle;
    this.layoutInfoHowDoPillsWork = layoutInfoHowDoPillsWork;
    this.layoutInfoImprint = layoutInfoImprint;
    this.layoutInfoIveMissedPill = layoutInfoIveMissedPill;
    this.layoutInfoMain = layoutInfoMain;
    this.layoutInfoNotification = layoutInfoNotification;
    this.layoutInfoPrivacy = layoutInfoPrivacy;
    this.layoutInfoRisksSidesEffects = layoutInfoRisksSidesEffects;
    this.layoutInfoTerms = layoutInfoTerms;
    this.layoutOrientationAlarm = layoutOrientationAlarm;
    this.layoutOrientationDaten = layoutOrientationDaten;
    this.layoutOrientationNutzung = layoutOrientationNutzung;
    this.llInfoContact = llInfoContact;
    this.medicalCate = medicalCate;
    this.tvInfoContact = tvInfoContact;
    this.tvInfoContactDes = tvInfoContactDes;
    this.tvInfoContraception = tvInfoContraception;
    this.tvInfoDSTs = tvInfoDSTs;
    this.tvInfoFemaleCycle = tvInfoFemaleCycle;
    this.tvInfoHowDoPillsWork = tvInfoHowDoPillsWork;
    this.tvInfoImprint = tvInfoImprint;
    this.tvInfoImprintDes = tvInfoImprintDes;
    this.tvInfoIveMissedPill = tvInfoIveMissedPill;
    this.tvInfoNotification = tvInfoNotification;
    this.tvInfoNotificationDes = tvInfoNotificationDes;
    this.tvInfoPrivacy = tvInfoPrivacy;
    this.tvInfoRisksSidesEffects = tvInfoRisksSidesEffects;
    this.tvInfoTerms = tvInfoTerms;
    this.tvOrientationAlarm = tvOrientationAlarm;
  }

  /**
   * root supplies layout params, and with attachToRoot true the inflated tree is also added to
   * root. The default component is whatever was set through DataBindingUtil.setDefaultComponent
   * and may be null.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this class directly, with no cast at
    // the call site.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view has no parent layout params until a
    // caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is never attached here.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, null, false, component);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View view) {
    // For a view tree that has already been inflated from fragment_info; the binding is attached
    // to the tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns ViewDataBinding; the layout id
    // decides which binding class is built for the view.
    return (FragmentInfoBinding)bind(component, view, R.layout.fragment_info);
  }
}
