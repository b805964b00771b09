package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

/**
 * Binding for the fragment_report_bug layout: the text field for the error description, the
 * send button and the back row. It declares no variables.
 */
public abstract class FragmentReportBugBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtError;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final Button sendButton;
    /**
     * Views are assigned by parameter position, so the subclass passes them in exactly this
     * order.
     */
    protected FragmentReportBugBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText edtError, LinearLayout llBack, Button sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtError = edtError;
        this.llBack = llBack;
        this.sendButton = sendButton;
    }
    @NonNull
    public static FragmentReportBugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentReportBugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added.
        return (FragmentReportBugBinding)ViewDataBinding.<FragmentReportBugBinding>inflateInternal(inflater, R.layout.fragment_report_bug, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentReportBugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentReportBugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root has no layout params until it is added.
        return (FragmentReportBugBinding)ViewDataBinding.<FragmentReportBugBinding>inflateInternal(inflater, R.layout.fragment_report_bug, null, false, component);
    }
    public static FragmentReportBugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReportBugBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_report_bug layout.
        return (FragmentReportBugBinding)bind(component, view, R.layout.fragment_report_bug);
    }
}
