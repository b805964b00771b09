/*
 * Declares the binding type for the view_pill_schedule layout: public final references to its
 * views, the bindable BlisterViewModel slot, and static factories that inflate the layout or
 * attach to an already inflated view. The constructor only stores the views it is handed. Finding
 * them in the view tree, observing the model and pushing values into the views are left to a
 * subclass, which must implement setBlister. The overloads without a component argument pass the
 * default component from DataBindingUtil to the deprecated ones, which call ViewDataBinding with
 * R.layout.view_pill_schedule.
 */
package bayer.pillreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bayer.ph.qlairaApp.R;

public abstract class ViewPillScheduleBinding extends ViewDataBinding {

    /**
     * Thirty-five day images, imgDay0 to imgDay34, declared in string order of their names, so
     * imgDay10 comes right after imgDay1 and before imgDay2.
     */
    @NonNull
    public final ImageView imgDay0;
    @NonNull
    public final ImageView imgDay1;
    @NonNull
    public final ImageView imgDay10;
    @NonNull
    public final ImageView imgDay11;
    @NonNull
    public final ImageView imgDay12;
    @NonNull
    public final ImageView imgDay13;
    @NonNull
    public final ImageView imgDay14;
    @NonNull
    public final ImageView imgDay15;
    @NonNull
    public final ImageView imgDay16;
    @NonNull
    public final ImageView imgDay17;
    @NonNull
    public final ImageView imgDay18;
    @NonNull
    public final ImageView imgDay19;
    @NonNull
    public final ImageView imgDay2;
    @NonNull
    public final ImageView imgDay20;
    @NonNull
    public final ImageView imgDay21;
    @NonNull
    public final ImageView imgDay22;
    @NonNull
    public final ImageView imgDay23;
    @NonNull
    public final ImageView imgDay24;
    @NonNull
    public final ImageView imgDay25;
    @NonNull
    public final ImageView imgDay26;
    @NonNull
    public final ImageView imgDay27;
    @NonNull
    public final ImageView imgDay28;
    @NonNull
    public final ImageView imgDay29;
    @NonNull
    public final ImageView imgDay3;
    @NonNull
    public final ImageView imgDay30;
    @NonNull
    public final ImageView imgDay31;
    @NonNull
    public final ImageView imgDay32;
    @NonNull
    public final ImageView imgDay33;
    @NonNull
    public final ImageView imgDay34;
    @NonNull
    public final ImageView imgDay4;
    @NonNull
    public final ImageView imgDay5;
    @NonNull
    public final ImageView imgDay6;
    @NonNull
    public final ImageView imgDay7;
    @NonNull
    public final ImageView imgDay8;
    @NonNull
    public final ImageView imgDay9;
    @NonNull
    public final RelativeLayout rlPillSchedule;
    @NonNull
    public final RelativeLayout rlTakePill;
    @NonNull
    public final TableLayout tablePill;
    /**
     * Seven day label views, txtDay0 to txtDay6, in plain numeric order.
     */
    @NonNull
    public final TextView txtDay0;
    @NonNull
    public final TextView txtDay1;
    @NonNull
    public final TextView txtDay2;
    @NonNull
    public final TextView txtDay3;
    @NonNull
    public final TextView txtDay4;
    @NonNull
    public final TextView txtDay5;
    @NonNull
    public final TextView txtDay6;
    /**
     * Current model, written by the subclass's setBlister; getBlister returns null until one is
     * set.
     */
    @Bindable
    protected bayer.pillreminder.home.BlisterViewModel mBlister;

    /**
     * Arguments are positional and follow the same string order as the fields, so a caller must
     * match it exactly. A swapped pair, such as imgDay2 and imgDay10, still compiles because both
     * are ImageView, but assigns the wrong views. _localFieldCount tells the base class how many
     * observation slots to reserve.
     */
    protected ViewPillScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgDay0, ImageView imgDay1, ImageView imgDay10, ImageView imgDay11, ImageView imgDay12, ImageView imgDay13, ImageView imgDay14, ImageView imgDay15, ImageView imgDay16, ImageView imgDay17, ImageView imgDay18, ImageView imgDay19, ImageView imgDay2, ImageView imgDay20, ImageView imgDay21, ImageView imgDay22, ImageView imgDay23, ImageView imgDay24, ImageView imgDay25, ImageView imgDay26, ImageView imgDay27, ImageView imgDay28, ImageView imgDay29, ImageView imgDay3, ImageView imgDay30, ImageView imgDay31, ImageView imgDay32, ImageView imgDay33, ImageView imgDay34, ImageView imgDay4, ImageView imgDay5, ImageView imgDay6, ImageView imgDay7, ImageView imgDay8, ImageView imgDay9, RelativeLayout rlPillSchedule, RelativeLayout rlTakePill, TableLayout tablePill, TextView txtDay0, TextView txtDay1, TextView txtDay2, TextView txtDay3, TextView txtDay4, TextView txtDay5, TextView txtDay6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDay0 = imgDay0;
        this.imgDay1 = imgDay1;
        this.imgDay10 = imgDay10;
        this.imgDay11 = imgDay11;
        this.imgDay12 = imgDay12;
        this.imgDay13 = imgDay13;
        this.imgDay14 = imgDay14;
        this.imgDay15 = imgDay15;
        this.imgDay16 = imgDay16;
        this.imgDay17 = imgDay17;
        this.imgDay18 = imgDay18;
        this.imgDay19 = imgDay19;
        this.imgDay2 = imgDay2;
        this.imgDay20 = imgDay20;
        this.imgDay21 = imgDay21;
        this.imgDay22 = imgDay22;
        this.imgDay23 = imgDay23;
        this.imgDay24 = imgDay24;
        this.imgDay25 = imgDay25;
        this.imgDay26 = imgDay26;
        this.imgDay27 = imgDay27;
        this.imgDay28 = imgDay28;
        this.imgDay29 = imgDay29;
        this.imgDay3 = imgDay3;
        this.imgDay30 = imgDay30;
        this.imgDay31 = imgDay31;
        this.imgDay32 = imgDay32;
        this.imgDay33 = imgDay33;
        this.imgDay34 = imgDay34;
        this.imgDay4 = imgDay4;
        this.imgDay5 = imgDay5;
        this.imgDay6 = imgDay6;
        this.imgDay7 = imgDay7;
        this.imgDay8 = imgDay8;
        this.imgDay9 = imgDay9;
        this.rlPillSchedule = rlPillSchedule;
        this.rlTakePill = rlTakePill;
        this.tablePill = tablePill;
        this.txtDay0 = txtDay0;
        this.txtDay1 = txtDay1;
        this.txtDay2 = txtDay2;
        this.txtDay3 = txtDay3;
        this.txtDay4 = txtDay4;
        this.txtDay5 = txtDay5;
        this.txtDay6 = txtDay6;
    }

    /**
     * The implementation in this package registers the model for change notifications, stores it
     * in mBlister and requests a rebind.
     */
    public abstract void setBlister(@Nullable bayer.pillreminder.home.BlisterViewModel Blister);

    @Nullable
    public bayer.pillreminder.home.BlisterViewModel getBlister() {
        return mBlister;
    }

    @NonNull
    public static ViewPillScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. root and attachToRoot keep their LayoutInflater
        // meaning, so with attachToRoot false the root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPillScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding for R.layout.view_pill_schedule, typed to this class
        // by inference.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_pill_schedule, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPillScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPillScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<ViewPillScheduleBinding>inflateInternal(inflater, R.layout.view_pill_schedule, null, false, bindingComponent);
    }

    public static ViewPillScheduleBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPillScheduleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by R.layout.view_pill_schedule and casts it, so the view must come
        // from that layout.
        return (ViewPillScheduleBinding) bind(bindingComponent, view, R.layout.view_pill_schedule);
    }
}
