/*
 * Builds the what's new screen's binding from an inflated root. mapBindings fills six slots. The
 * web view, title and back row go to the base type, and the root, toolbar and back text stay here.
 * invalidateAll then schedules one pass in which executeBindings sizes the toolbar, back text and
 * title with fixed values while dirty bit 0 is set. The web view only gets a slot and a field;
 * nothing here changes it.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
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
 * Binds the what's new screen. Only fixed toolbar sizes are applied; there are no variables.
 */
public class FragmentWhatsNewBindingImpl extends FragmentWhatsNewBinding  {
    /**
     * With no included layouts, mapBindings resolves no include slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only untagged views need an id-to-slot entry. The 6 passed to mapBindings has to stay
        // above the highest slot, which is 5.
        sViewsWithIds = new SparseIntArray();
        // ll_back and the web view are found by id in slots 4 and 5.
        sViewsWithIds.put(R.id.ll_back, 4);
        sViewsWithIds.put(R.id.info_detail_webview, 5);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    /**
     * The toolbar and back text are sized in executeBindings but are not exposed as public fields.
     */
    private final Toolbar mboundView1;
    private final TextView mboundView2;
    public FragmentWhatsNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slots: 0 root, 1 toolbar, 2 back text, 3 title, 4 ll_back, 5 web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWhatsNewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot order differs from the parameter order: the web view comes from 5, the title
        // from 3 and ll_back from 4.
        super(bindingComponent, root, 0
            , (WebView) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        // The web view and ll_back were found by id, so they have no binding tag to clear.
        this.infoDetailsToolbarTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds it.
        setRootTag(root);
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
            // This is true from construction or invalidateAll until executeBindings resets the
            // flags to 0.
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
        // With 0 local fields there is nothing to observe, so no change schedules a pass.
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
        // Bit 0 is set only by invalidateAll, which also runs in the constructor. Without it, the
        // pass leaves every view as it is.
        if ((dirtyFlags & 0x1L) != 0) {
            MarginBindingAdapter.setScreenMarginLeft(this.infoDetailsToolbarTitle, 2.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.infoDetailsToolbarTitle, 2.5);
            LayoutBindingAdapter.setScreenWidth(this.infoDetailsToolbarTitle, 60.0);
            // The toolbar is 9.0 high and the back text is inset by 2.0, the same values as the
            // title's margin and the settings frame.
            LayoutBindingAdapter.setScreenHeight(this.mboundView1, 9.0);
            MarginBindingAdapter.setScreenMarginLeft(this.mboundView2, 2.0);
            TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView2, 2.5);
        }
    }
}
