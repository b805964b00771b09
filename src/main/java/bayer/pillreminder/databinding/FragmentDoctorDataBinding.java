/*
 * Declares the view fields of the fragment_doctor_data layout and the static entry points that
 * inflate it or attach to an existing view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor, which stores each one in a public final field.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Subclasses must supply the binding logic and pass the found views to the constructor in its
 * declared order.
 */
public abstract class FragmentDoctorDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerDoctorDataEdit;

  @NonNull
  public final LinearLayout containerDoctorDataView;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtDoctorName;

  @NonNull
  public final EditText edtDoctorPostalCode;

  @NonNull
  public final EditText edtDoctorStreet;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtTel;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView settingToolbarSaveEdit;

  @NonNull
  public final TextView settingToolbarTitle;

  @NonNull
  public final TextView txtDoctorDataCodeCity;

  @NonNull
  public final TextView txtDoctorDataEmail;

  @NonNull
  public final TextView txtDoctorDataName;

  @NonNull
  public final TextView txtDoctorDataStreet;

  @NonNull
  public final TextView txtDoctorDataTelephone;

  /**
   * The six EditText and seven TextView parameters share types, so the order at the call site
   * alone decides which view each field holds, and a swap is not caught by the compiler.
   * _localFieldCount goes to the super constructor, and FragmentDoctorDataBindingImpl passes 0.
   */
  protected FragmentDoctorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerDoctorDataEdit, LinearLayout containerDoctorDataView, EditText edtCity,
      EditText edtDoctorName, EditText edtDoctorPostalCode, EditText edtDoctorStreet,
      EditText edtEmail, EditText edtTel, LinearLayout llBack, Toolbar settingToolbar,
      TextView settingToolbarSaveEdit, TextView settingToolbarTitle,
      TextView txtDoctorDataCodeCity, TextView txtDoctorDataEmail, TextView txtDoctorDataName,
      TextView txtDoctorDataStreet, TextView txtDoctorDataTelephone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDoctorDataEdit = containerDoctorDataEdit;
    this.containerDoctorDataView = containerDoctorDataView;
    this.edtCity = edtCity;
    this.edtDoctorName = edtDoctorName;
    this.edtDoctorPostalCode = edtDoctorPostalCode;
    this.edtDoctorStreet = edtDoctorStreet;
    this.edtEmail = edtEmail;
    this.edtTel = edtTel;
    this.llBack = llBack;
    this.settingToolbar = settingToolbar;
    this.settingToolbarSaveEdit = settingToolbarSaveEdit;
    this.settingToolbarTitle = settingToolbarTitle;
    this.txtDoctorDataCodeCity = txtDoctorDataCodeCity;
    this.txtDoctorDataEmail = txtDoctorDataEmail;
    this.txtDoctorDataName = txtDoctorDataName;
    this.txtDoctorDataStreet = txtDoctorDataStreet;
    this.txtDoctorDataTelephone = txtDoctorDataTelephone;
  }

  @NonNull
  public static FragmentDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot has the same meaning as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The result of inflateInternal is cast to this abstract type, whatever subclass it is.
    return (FragmentDoctorDataBinding)ViewDataBinding.<FragmentDoctorDataBinding>inflateInternal(inflater, R.layout.fragment_doctor_data, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDoctorDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentDoctorDataBinding)ViewDataBinding.<FragmentDoctorDataBinding>inflateInternal(inflater, R.layout.fragment_doctor_data, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentDoctorDataBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_doctor_data. It goes through the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorDataBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // This calls the protected static ViewDataBinding.bind with this layout's id, and the cast
    // narrows the result.
    return (FragmentDoctorDataBinding)bind(bindingComponent, view, R.layout.fragment_doctor_data);
  }
}
