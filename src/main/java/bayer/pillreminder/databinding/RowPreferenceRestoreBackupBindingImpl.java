/*
 * Binds the restore row by mapping its LinearLayout root and the restore button. On each dirty
 * pass the root gets fixed left and right padding. The constructor clears the root's binding tag,
 * tags the root, and sets the one dirty bit before requesting a rebind. executeBindings copies and
 * clears the flags under the lock and pads only when that bit is set. The button is exposed to
 * callers but receives no bound values.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;

import com.bayer.ph.qlairaApp.R;

/**
 * Binds the restore row. Only fixed padding is applied; there are no variables.
 */
public class RowPreferenceRestoreBackupBindingImpl extends RowPreferenceRestoreBackupBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // restore_backup is found by id in slot 1, as create_backup is in its row.
        sViewsWithIds.put(R.id.restore_backup, 1);
    }
    /**
     * Starting at -1 keeps the binding pending until the constructor's invalidateAll narrows it to
     * the one bit.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    public RowPreferenceRestoreBackupBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowPreferenceRestoreBackupBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        // Only the root had a binding tag. The button was matched by id, so its tag is left as it
        // is.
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
        // The flags are zero after a completed pass, so running again without an invalidation does
        // not reapply the padding.
        if ((dirtyFlags & 0x1L) != 0) {
            PaddingBindingAdapter.setScreenPaddingLeft(this.mboundView0, 4.0);
            PaddingBindingAdapter.setScreenPaddingRight(this.mboundView0, 4.0);
        }
    }
}
