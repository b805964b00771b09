/*
 * Binds the switch preference row. mapBindings fills four slots, three by binding tags and the
 * switch by its id, and the constructor hands them to the base class in its summary, switch, title
 * order before scheduling a first pass. executeBindings applies constant padding to the row and
 * text sizes to the summary and title. The switch gets no values here. The dirty state is one bit
 * in mDirtyFlags, guarded by the instance lock.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;
import bayer.pillreminder.calendar.calendarview.SwitchButton;

import com.bayer.ph.qlairaApp.R;

/**
 * Binds the switch row. Only fixed padding and text sizes are applied; there are no
 * variables.
 */
public class RowPreferenceSwitchBindingImpl extends RowPreferenceSwitchBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the switch id to slot 3, so mapBindings can fill that slot by id instead of by a
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        // switch_button is found by id in slot 3.
        sViewsWithIds.put(R.id.switch_button, 3);
    }
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    public RowPreferenceSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowPreferenceSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (SwitchButton) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summary.setTag(null);
        // The tag of switchButton is left alone, since that view was found by its id rather than
        // by a binding tag.
        this.title.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first pass, which runs later rather than
        // inside the constructor.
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
        // Accepts and ignores any id and value, since the layout declares no variables.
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
        // For example, after invalidateAll dirtyFlags is 1, so 1 & 0x1 is nonzero and all four
        // adapters run. A second pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            PaddingBindingAdapter.setScreenPaddingLeft(this.mboundView0, 4.0);
            PaddingBindingAdapter.setScreenPaddingRight(this.mboundView0, 4.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.summary, 2.3);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.title, 2.5);
        }
    }
}
