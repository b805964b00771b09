/*
 * Binds the manual location row once and gives its root and text field fixed values. The
 * constructor maps the inflated views into slots and clears their binding tags. It then calls
 * invalidateAll, which sets the one dirty bit and requests a rebind. When executeBindings runs
 * later, it applies fixed side padding to the root and a fixed text size to the text field, but
 * only if that bit is set, and it clears the flags. No variables or observed fields are held, so
 * the values are reapplied only after another invalidateAll.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

/**
 * Binds the manual location row. Only fixed padding and text sizes are applied; there are no
 * variables.
 */
public class RowPreferenceInputLocationBindingImpl extends RowPreferenceInputLocationBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starting with every bit set keeps the binding pending before the constructor body runs. Only
     * bit 0x1 is ever read.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    public RowPreferenceInputLocationBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: 0 is the LinearLayout root and 1 the text field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowPreferenceInputLocationBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            );
        // Clearing the binding tags after mapping leaves the views' tags free. The root is tagged
        // separately by setRootTag.
        this.edtLocation.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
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
    /**
     * No id is stored for any value, and every call reports true.
     */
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
            // Copy and reset under the lock, so an invalidation during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This bit is set only by invalidateAll, so a pass with no invalidation since the last one
        // changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setScreenTextSizeOnHeight(this.edtLocation, 2.5);
            PaddingBindingAdapter.setScreenPaddingLeft(this.mboundView0, 4.0);
            PaddingBindingAdapter.setScreenPaddingRight(this.mboundView0, 4.0);
        }
    }
}
