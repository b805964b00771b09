/*
 * Builds the bug report screen's binding from an inflated root. mapBindings fills seven slots. The
 * private constructor passes the text field, back row and button to the base type and keeps the
 * root, toolbar and two texts itself, then invalidateAll schedules the first pass. executeBindings
 * applies fixed margins, heights, widths and text sizes through the binding adapters while dirty
 * bit 0 is set; invalidateAll sets that bit and executeBindings clears it. Nothing is observed and
 * no variables exist, so after the first pass the views are resized only when invalidateAll is
 * called again.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.LayoutBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

import com.bayer.ph.qlairaApp.R;

/**
 * Binds the bug report screen. Only fixed sizes are applied; there are no variables.
 */
public class FragmentReportBugBindingImpl extends FragmentReportBugBinding  {
    /**
     * With no included layouts, mapBindings resolves no include slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry binding tags are found by those tags. Only views with no tag need this
        // id-to-slot map.
        sViewsWithIds = new SparseIntArray();
        // ll_back is found by id in slot 6, the last of the 7 slots.
        sViewsWithIds.put(R.id.ll_back, 6);
    }
    /**
     * -1 sets every bit. The constructor's invalidateAll replaces it with 1 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    /**
     * The toolbar and the two header texts are sized in executeBindings but are not exposed as
     * public fields.
     */
    private final Toolbar mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public FragmentReportBugBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slots: 0 root, 1 toolbar, 2 back text, 3 title, 4 text field, 5 button, 6 ll_back.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReportBugBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts must match the slots that mapBindings filled, for example slot 4 is the text
        // field and slot 6 is ll_back. Passing 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (LinearLayout) bindings[6]
            , (Button) bindings[5]
            );
        // Clearing the binding tags after mapping leaves plain views. ll_back was found by id and
        // has no tag to clear.
        this.edtError.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.sendButton.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns it instead of
        // mapping again.
        setRootTag(root);
        // Marks bit 0 and schedules the first pass, so the fixed sizes are in place when the
        // screen is first shown.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed in, because 1 is the only flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction or invalidateAll until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock, so an invalidation during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set for the first pass and after each invalidateAll. If it is clear, the pass
        // changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // The text field is inset by 4.0 on both sides and sized like the doctor data fields.
            MarginBindingAdapter.setScreenMarginLeft(this.edtError, 4.0);
            MarginBindingAdapter.setScreenMarginRight(this.edtError, 4.0);
            MarginBindingAdapter.setScreenMarginTop(this.edtError, 2.2);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.edtError, 2.7);
            // The toolbar is 9.0 high and the title 60.0 wide, the same values the settings frame
            // uses.
            LayoutBindingAdapter.setScreenHeight(this.mboundView1, 9.0);
            MarginBindingAdapter.setScreenMarginLeft(this.mboundView2, 2.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView2, 2.5);
            MarginBindingAdapter.setScreenMarginLeft(this.mboundView3, 2.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView3, 2.5);
            LayoutBindingAdapter.setScreenWidth(this.mboundView3, 60.0);
            MarginBindingAdapter.setScreenMarginTop(this.sendButton, 2.2);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.sendButton, 2.5);
        }
    }
}
