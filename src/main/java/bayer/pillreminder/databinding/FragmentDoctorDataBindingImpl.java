/*
 * Fills the fields declared by FragmentDoctorDataBinding from the view tree and applies fixed
 * margin, padding, width and text size values to them and to six private views. The constructor
 * maps 24 slots, copies them into fields, clears tags and calls invalidateAll. That call sets a
 * single dirty bit and requests a rebind, after which executeBindings takes and clears the flags
 * under the object lock and calls the layout, margin, padding and text adapters with literals.
 * Nothing else marks the binding dirty, because there are no variables and no observable fields.
 */
package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.LayoutBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

import com.bayer.ph.qlairaApp.R;

public class FragmentDoctorDataBindingImpl extends FragmentDoctorDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views are found by id instead of by tag. Tagged views fill slots 0 to 21, so
        // setting_toolbar takes 22 and ll_back takes 23, giving 24 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_toolbar, 22);
        sViewsWithIds.put(R.id.ll_back, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The text view at slot 1 and the rows below have no public field in the base type. They are
     * kept here so executeBindings can set their margins and text size.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TableRow mboundView12;
    @NonNull
    private final android.widget.TableRow mboundView14;
    @NonNull
    private final android.widget.TableRow mboundView16;
    @NonNull
    private final android.widget.TableRow mboundView18;
    @NonNull
    private final android.widget.TableRow mboundView20;

    public FragmentDoctorDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once into a 24-slot array. That count must cover the highest
        // slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDoctorDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match FragmentDoctorDataBinding's constructor. For example, slot 22
        // becomes settingToolbar, slot 3 settingToolbarSaveEdit and slot 2 settingToolbarTitle. A
        // swapped index between views of the same type would still compile. The 0 means no
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            );
        // Each tagged view has its binding tag reset to null now that the mapping is built.
        // settingToolbar and llBack were found by id, so they are left out.
        this.containerDoctorDataEdit.setTag(null);
        this.containerDoctorDataView.setTag(null);
        this.edtCity.setTag(null);
        this.edtDoctorName.setTag(null);
        this.edtDoctorPostalCode.setTag(null);
        this.edtDoctorStreet.setTag(null);
        this.edtEmail.setTag(null);
        this.edtTel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TableRow) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TableRow) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TableRow) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TableRow) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.TableRow) bindings[20];
        this.mboundView20.setTag(null);
        this.settingToolbarSaveEdit.setTag(null);
        this.settingToolbarTitle.setTag(null);
        this.txtDoctorDataCodeCity.setTag(null);
        this.txtDoctorDataEmail.setTag(null);
        this.txtDoctorDataName.setTag(null);
        this.txtDoctorDataStreet.setTag(null);
        this.txtDoctorDataTelephone.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // This is called after every field is assigned, because the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests. Assigning it outright drops nothing,
                // because no other bit is used.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings instead of applying values here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This reads under the same lock that guards every write to the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout. The arguments are ignored, and the result is true
     * for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The super call registers zero observable fields, so this never has a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing the flags inside the lock lets an invalidation during the
        // adapter calls set the bit again and get its own pass. The adapter calls run outside the
        // lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are constants, so they are applied in full when the bit is set and not at all
        // when it is clear. For example, the flags are 0x1 after construction, so the first pass
        // runs everything, and a later pass without invalidateAll finds 0 and skips.
        if ((dirtyFlags & 0x1L) != 0) {
                // The adapters define the units. Both containers get 4.0 of horizontal padding on
                // each side.
                PaddingBindingAdapter.setScreenPaddingLeft(this.containerDoctorDataEdit, 4.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.containerDoctorDataEdit, 4.0);
                PaddingBindingAdapter.setScreenPaddingLeft(this.containerDoctorDataView, 4.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.containerDoctorDataView, 4.0);
                // Only edtCity gets a left margin, of 4.0. Each edit field gets 2.2 top and bottom
                // and a text size of 2.7.
                MarginBindingAdapter.setScreenMarginBottom(this.edtCity, 2.2);
                MarginBindingAdapter.setScreenMarginLeft(this.edtCity, 4.0);
                MarginBindingAdapter.setScreenMarginTop(this.edtCity, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.edtCity, 2.7);
                MarginBindingAdapter.setScreenMarginBottom(this.edtDoctorName, 2.2);
                MarginBindingAdapter.setScreenMarginTop(this.edtDoctorName, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.edtDoctorName, 2.7);
                MarginBindingAdapter.setScreenMarginBottom(this.edtDoctorPostalCode, 2.2);
                MarginBindingAdapter.setScreenMarginTop(this.edtDoctorPostalCode, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.edtDoctorPostalCode, 2.7);
                MarginBindingAdapter.setScreenMarginBottom(this.edtDoctorStreet, 2.2);
                MarginBindingAdapter.setScreenMarginTop(this.edtDoctorStreet, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.edtDoctorStreet, 2.7);
                MarginBindingAdapter.setScreenMarginBottom(this.edtEmail, 2.2);
                MarginBindingAdapter.setScreenMarginTop(this.edtEmail, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.edtEmail, 2.7);
                MarginBindingAdapter.setScreenMarginBottom(this.edtTel, 2.2);
                MarginBindingAdapter.setScreenMarginTop(this.edtTel, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.edtTel, 2.7);
                // The private text view at slot 1 gets the same left margin (2.0) and text size
                // (2.5) as the toolbar title.
                MarginBindingAdapter.setScreenMarginLeft(this.mboundView1, 2.0);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView1, 2.5);
                // Every row gets a bottom margin of 2.0, and only the slot-12 row adds a top
                // margin of 2.2.
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView12, 2.0);
                MarginBindingAdapter.setScreenMarginTop(this.mboundView12, 2.2);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView14, 2.0);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView16, 2.0);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView18, 2.0);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView20, 2.0);
                // In this binding the save/edit text gets a text size of 2.5 and the title a width
                // of 50.0, and no toolbar height is set.
                TextBindingAdapter.setScreenTextSizeOnHeight(this.settingToolbarSaveEdit, 2.5);
                MarginBindingAdapter.setScreenMarginLeft(this.settingToolbarTitle, 2.0);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.settingToolbarTitle, 2.5);
                LayoutBindingAdapter.setScreenWidth(this.settingToolbarTitle, 50.0);
                // The row text views get a left margin of 2.2 and a text size of 2.7, matching the
                // edit fields.
                MarginBindingAdapter.setScreenMarginLeft(this.txtDoctorDataCodeCity, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.txtDoctorDataCodeCity, 2.7);
                MarginBindingAdapter.setScreenMarginLeft(this.txtDoctorDataEmail, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.txtDoctorDataEmail, 2.7);
                MarginBindingAdapter.setScreenMarginLeft(this.txtDoctorDataName, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.txtDoctorDataName, 2.7);
                MarginBindingAdapter.setScreenMarginLeft(this.txtDoctorDataStreet, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.txtDoctorDataStreet, 2.7);
                MarginBindingAdapter.setScreenMarginLeft(this.txtDoctorDataTelephone, 2.2);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.txtDoctorDataTelephone, 2.7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
