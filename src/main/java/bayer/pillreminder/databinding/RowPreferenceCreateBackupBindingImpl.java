/*
 * Backs the create-backup preference row: a LinearLayout root holding the summary TextView and the
 * create_backup Button. Mapping takes three slots, which are filled from mapping tags and, for the
 * button, from the id table built in the static block. Construction clears the tags on the root
 * and summary, registers the binding and calls invalidateAll. That sets bit 0x1 and leads
 * executeBindings to apply horizontal screen padding of 4.0 to the root and a height-based text
 * size of 2.3 to the summary. With no variables, setVariable and onFieldChange never trigger
 * further work.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

import com.bayer.ph.qlairaApp.R;

public class RowPreferenceCreateBackupBindingImpl extends RowPreferenceCreateBackupBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button is found by its id and stored at index 2, after the root at 0 and the summary
        // at 1, which are found through their mapping tags.
        sViewsWithIds.put(R.id.create_backup, 2);
    }
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    public RowPreferenceCreateBackupBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 is the array size and must cover the highest index used, 2, for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowPreferenceCreateBackupBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The order of the array entries fixes which view becomes createBackup and which becomes
        // summary in the parent constructor.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views get their tags cleared; the button, located by id, has no mapping
        // tag to remove.
        this.summary.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so padding and text size are applied after
        // construction or an explicit invalidateAll, and the button is never touched here.
        if ((dirtyFlags & 0x1L) != 0) {
            PaddingBindingAdapter.setScreenPaddingLeft(this.mboundView0, 4.0);
            PaddingBindingAdapter.setScreenPaddingRight(this.mboundView0, 4.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.summary, 2.3);
        }
    }
}
