package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Binds the settings frame. Only fixed toolbar sizes are applied; there are no variables.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_back, the list and the container are found by id in slots 4 to 6. The 7 passed
        // to mapBindings must stay above the highest slot.
        sViewsWithIds.put(R.id.ll_back, 4);
        sViewsWithIds.put(android.R.id.list, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
    }
    private long mDirtyFlags = -1L;

    private final FrameLayout mboundView0;
    private final Toolbar mboundView1;
    private final TextView mboundView2;
    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slots: 0 root, 1 toolbar, 2 back text, 3 title, then the three views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (ListView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.settingToolbarTitle.setTag(null);
        // Views found by id keep their tags; only the tagged ones are cleared above.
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
        if ((dirtyFlags & 0x1L) != 0) {
            // The toolbar, back text and title get the same sizes as in the doctor data screen,
            // with the title 60.0 wide.
            LayoutBindingAdapter.setScreenHeight(this.mboundView1, 9.0);
            MarginBindingAdapter.setScreenMarginLeft(this.mboundView2, 2.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView2, 2.5);
            MarginBindingAdapter.setScreenMarginLeft(this.settingToolbarTitle, 2.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.settingToolbarTitle, 2.5);
            LayoutBindingAdapter.setScreenWidth(this.settingToolbarTitle, 60.0);
        }
    }
}
