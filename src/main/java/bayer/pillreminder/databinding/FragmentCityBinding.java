/*
 * Exposes the sixteen views of the city screen as public fields, so callers reach them without
 * findViewById. The constructor stores the views the subclass passes in. The inflate and bind
 * overloads without a component argument add DataBindingUtil's default component and forward to
 * the deprecated ones, which inflate or bind R.layout.fragment_city through ViewDataBinding and
 * cast the result.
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
 * Binding for the fragment_city layout. It has the views of the doctor data screen without the
 * save/edit text, and declares no variables.
 */
public abstract class FragmentCityBinding extends ViewDataBinding {
    /**
     * Each field is final and set once in the constructor; NonNull holds only if the inflated
     * layout contains every one of these ids.
     */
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
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected FragmentCityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout containerDoctorDataEdit,
            LinearLayout containerDoctorDataView, EditText edtCity, EditText edtDoctorName,
            EditText edtDoctorPostalCode, EditText edtDoctorStreet, EditText edtEmail,
            EditText edtTel, LinearLayout llBack, Toolbar settingToolbar,
            TextView settingToolbarTitle, TextView txtDoctorDataCodeCity,
            TextView txtDoctorDataEmail, TextView txtDoctorDataName, TextView txtDoctorDataStreet,
            TextView txtDoctorDataTelephone) {
        // Hands the component, root view and observable field count to ViewDataBinding; Java
        // requires this before the final fields are assigned, and each of them is then set exactly
        // once below.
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
        this.settingToolbarTitle = settingToolbarTitle;
        this.txtDoctorDataCodeCity = txtDoctorDataCodeCity;
        this.txtDoctorDataEmail = txtDoctorDataEmail;
        this.txtDoctorDataName = txtDoctorDataName;
        this.txtDoctorDataStreet = txtDoctorDataStreet;
        this.txtDoctorDataTelephone = txtDoctorDataTelephone;
    }
    /**
     * Pass the future parent as root, so the layout params of fragment_city's root element are
     * honoured.
     */
    @NonNull
    public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (FragmentCityBinding)ViewDataBinding.<FragmentCityBinding>inflateInternal(inflater, R.layout.fragment_city, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (FragmentCityBinding)ViewDataBinding.<FragmentCityBinding>inflateInternal(inflater, R.layout.fragment_city, null, false, component);
    }
    public static FragmentCityBinding bind(@NonNull View view) {
        // Attaches a binding to an already inflated view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_city layout.
        return (FragmentCityBinding)bind(component, view, R.layout.fragment_city);
    }
}
