/*
 * Backs the HTML text row, whose layout is a single TextView and declares no variables. The
 * constructor maps the TextView, clears its mapping tag, stores the binding on the root and calls
 * invalidateAll. That sets dirty bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the bits and, when 0x1 is set, passes the constants 2.2 and 3.9 to
 * PaddingBindingAdapter.setScreenPadding and TextBindingAdapter.setScreenTextSizeOnWidth. No text
 * is bound here, so content must be set on the view by other code.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

public class RowHtmlTextBindingImpl extends RowHtmlTextBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final TextView mboundView0;
    public RowHtmlTextBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One view to map; bindings[0] is the TextView that is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowHtmlTextBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        // Removing the mapping tag frees the view's tag before setRootTag records this binding on
        // the root.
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
            // Taking and resetting the bits together lets a concurrent invalidateAll queue a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so padding and text size are reapplied only on
        // such a pass and not on a rebind where no bit is set.
        if ((dirtyFlags & 0x1L) != 0) {
            PaddingBindingAdapter.setScreenPadding(this.mboundView0, 2.2);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView0, 3.9);
        }
    }
}
