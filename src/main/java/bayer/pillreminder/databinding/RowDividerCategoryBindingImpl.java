/*
 * Backs the category divider row, whose layout has only a root view and no expressions. The
 * constructor maps that one view, removes its mapping tag and stores this binding on the root. It
 * then calls invalidateAll, which sets the single dirty bit and asks for a rebind. executeBindings
 * has nothing to apply, so a rebind only clears the bit, and hasPendingBindings reports whether
 * that has happened yet.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowDividerCategoryBindingImpl extends RowDividerCategoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits are set at the start, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    private final View mboundView0;
    public RowDividerCategoryBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 1 is the number of views to map, so the array has one slot, which holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowDividerCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (View) bindings[0];
        // Clearing the tag removes the marker used while mapping; setRootTag then records this
        // binding on the root so the view can be traced back to it.
        this.mboundView0.setTag(null);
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
        // Accepts every id and stores nothing, because the layout declares no variables.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all a rebind does here; a later invalidateAll
            // sets the bit again.
            mDirtyFlags = 0;
        }
    }
}
