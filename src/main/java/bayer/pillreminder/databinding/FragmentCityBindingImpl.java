/*
 * Holds a screen's container layouts, six edit fields, five table rows with text views, and a
 * toolbar with its title, and applies fixed margin, padding, width, height and text size values to
 * them. The constructor fills a slot array from the view tree, copies the slots into fields,
 * clears the views' tags, and calls invalidateAll. invalidateAll sets the one dirty bit and
 * requests a rebind. executeBindings then takes and clears the flags under the object lock and
 * pushes literal values through the layout, margin, padding and text adapters. No variables or
 * observable fields are bound, so invalidateAll is the only thing that sets the bit.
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

public class FragmentCityBindingImpl extends FragmentCityBinding  {

    /**
     * This layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have no binding expression but still need a field, so they are found by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Tagged views take slots 0 to 21, so ll_back goes in slot 22, the last of the 23 slots
        // that the constructor asks for.
        sViewsWithIds.put(R.id.ll_back, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These tagged rows and the text view at slot 2 have no public field in the base type, so they
     * are kept here for executeBindings to reach.
     */
    @NonNull
    private final android.widget.TableRow mboundView12;
    @NonNull
    private final android.widget.TableRow mboundView14;
    @NonNull
    private final android.widget.TableRow mboundView16;
    @NonNull
    private final android.widget.TableRow mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TableRow mboundView20;

    /**
     * mapBindings walks the root's view tree once and fills a 23-slot array: tagged views go to
     * the slot their tag names, and ll_back goes to slot 22 from sViewsWithIds.
     */
    public FragmentCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, and several share a type, so each slot index decides which
        // view a field gets. For example, slot 8 becomes edtCity and slot 5 becomes edtDoctorName.
        // A wrong index would compile and bind the wrong view. The 0 means there are no observable
        // local fields, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            );
        // The mapping has already read each binding tag, so every tagged view has its tag reset to
        // null. llBack, found by id in slot 22, is not in this list.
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
        this.mboundView12 = (android.widget.TableRow) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TableRow) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TableRow) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TableRow) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TableRow) bindings[20];
        this.mboundView20.setTag(null);
        this.settingToolbar.setTag(null);
        this.settingToolbarTitle.setTag(null);
        this.txtDoctorDataCodeCity.setTag(null);
        this.txtDoctorDataEmail.setTag(null);
        this.txtDoctorDataName.setTag(null);
        this.txtDoctorDataStreet.setTag(null);
        this.txtDoctorDataTelephone.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // This comes last because the rebind it requests reads every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class tests. A plain assignment is enough because no
                // other bit needs to be kept.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This reads under the same lock that invalidateAll and executeBindings use to write the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables. The id and value are ignored, and every call returns
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The super call registers no observable fields, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and clearing them under the lock means an invalidation that arrives
        // during the adapter calls sets a fresh bit and gets its own pass. The adapter calls
        // themselves run outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value below is a literal, so the whole set is applied whenever the bit is set. For
        // example, after the constructor the flags are 0x1, and 0x1 & 0x1 is nonzero, so
        // everything runs. A second pass without invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                // The units of these numbers are set by the adapters. Both containers get 4.0 on
                // the left and right.
                PaddingBindingAdapter.setScreenPaddingLeft(this.containerDoctorDataEdit, 4.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.containerDoctorDataEdit, 4.0);
                PaddingBindingAdapter.setScreenPaddingLeft(this.containerDoctorDataView, 4.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.containerDoctorDataView, 4.0);
                // edtCity is the only edit field that gets a left margin (4.0). Every edit field
                // gets 2.2 top and bottom and a text size of 2.7.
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
                // All five rows get a bottom margin of 2.0, and only the first row (slot 12) also
                // gets a top margin of 2.2.
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView12, 2.0);
                MarginBindingAdapter.setScreenMarginTop(this.mboundView12, 2.2);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView14, 2.0);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView16, 2.0);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView18, 2.0);
                MarginBindingAdapter.setScreenMarginLeft(this.mboundView2, 2.0);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView2, 2.5);
                MarginBindingAdapter.setScreenMarginBottom(this.mboundView20, 2.0);
                // In this binding the toolbar gets a height of 9.0 and its title a width of 60.0.
                LayoutBindingAdapter.setScreenHeight(this.settingToolbar, 9.0);
                MarginBindingAdapter.setScreenMarginLeft(this.settingToolbarTitle, 2.0);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.settingToolbarTitle, 2.5);
                LayoutBindingAdapter.setScreenWidth(this.settingToolbarTitle, 60.0);
                // The row text views match the edit fields' text size of 2.7 and add a left margin
                // of 2.2.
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
