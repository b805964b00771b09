/*
 * Backs the subcategory divider row: a LinearLayout root holding one child view, with no
 * variables. Construction maps both views, clears their mapping tags, registers the binding on the
 * root and marks it dirty through invalidateAll. When executeBindings runs, it takes and clears
 * the dirty bits under the lock. If bit 0x1 was set, it passes the constant 4.0 to
 * MarginBindingAdapter's left and right screen-margin setters for the child.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter;

public class RowDividerSubcategoryBindingImpl extends RowDividerSubcategoryBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * -1 makes every bit pending until the constructor's invalidateAll sets the flags to exactly
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final View mboundView1;
    public RowDividerSubcategoryBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 2 slots: index 0 is the LinearLayout root and index 1 is its child view, both found
        // through their mapping tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowDividerSubcategoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Both tags are cleared once mapping is done, because the views no longer need to be
        // found.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means an invalidateAll that
            // arrives while the adapters run sets the bit again for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the margins are applied after construction or an
        // explicit invalidateAll, and a pass with no bits set skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            MarginBindingAdapter.setScreenMarginLeft(this.mboundView1, 4.0);
            MarginBindingAdapter.setScreenMarginRight(this.mboundView1, 4.0);
        }
    }
}
