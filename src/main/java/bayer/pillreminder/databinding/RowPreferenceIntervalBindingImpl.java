/*
 * Binds the interval row: a root LinearLayout and a radio group holding two buttons. The
 * constructor maps four view slots, clears the tags of the views found by binding tag, sets the
 * single dirty bit and requests a rebind. Later, executeBindings copies and clears the flags under
 * the lock. When the bit is set, it gives the root fixed side padding and each button a fixed text
 * size. No variable is held, so these values are reapplied only after invalidateAll.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

import com.bayer.ph.qlairaApp.R;

/**
 * Binds the appointment interval row. Only fixed padding and text sizes are applied; there are no
 * variables.
 */
public class RowPreferenceIntervalBindingImpl extends RowPreferenceIntervalBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The group is found by id in slot 3. The buttons, in slots 1 and 2, are found through
        // their binding tags and keep their ids, which the group checks by.
        sViewsWithIds.put(R.id.rad_group_interval_preference, 3);
    }
    /**
     * Starting at -1 keeps the binding pending until the constructor's invalidateAll narrows it to
     * the one bit that executeBindings reads.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    public RowPreferenceIntervalBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowPreferenceIntervalBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 becomes the 12-month button and slot 1 the 6-month button. The casts must follow
        // the superclass parameter order, or the two fields point at each other's buttons.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            , (RadioGroup) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The radio group is left out here because it was found by id, not through a binding tag.
        this.rad12MonthsIntervalPreference.setTag(null);
        this.rad6MonthsIntervalPreference.setTag(null);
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
            // Copy and reset under the lock, so an invalidation during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This bit is set by invalidateAll. When it is clear, the pass leaves padding and text
        // sizes as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            PaddingBindingAdapter.setScreenPaddingLeft(this.mboundView0, 4.0);
            PaddingBindingAdapter.setScreenPaddingRight(this.mboundView0, 4.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.rad12MonthsIntervalPreference, 2.5);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.rad6MonthsIntervalPreference, 2.5);
        }
    }
}
