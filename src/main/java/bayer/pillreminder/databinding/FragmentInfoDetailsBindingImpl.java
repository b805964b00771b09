/*
 * Builds the info-details binding from an inflated tree. The public constructor has mapBindings
 * fill a fourteen-slot array using the root and sViewsWithIds. The private constructor casts each
 * slot into the matching base-class parameter, tags the root and schedules a first rebind. From
 * then on the dirty-flag methods only set, test and clear one bit.
 */
package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.qlairaApp.R;

/**
 * Maps the views with ids, slots 1 to 13, into the fields. The header image (imgView) is not part
 * of the binding; InfoDetailsFragment finds it by id. There is nothing to bind.
 */
public class FragmentInfoDetailsBindingImpl extends FragmentInfoDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here decide which array index each view lands in; the casts in the private
        // constructor read them back, so renumbering has to change both places.
        sViewsWithIds.put(R.id.info_details_toolbar, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.info_details_toolbar_title, 3);
        sViewsWithIds.put(R.id.tvInfoDetailsTitle, 4);
        sViewsWithIds.put(R.id.tvInfoDetailsTitleLine2, 5);
        sViewsWithIds.put(R.id.tvInfoDetailsBody, 6);
        sViewsWithIds.put(R.id.tvInfoDetailsSource, 7);
        sViewsWithIds.put(R.id.layout_genearal, 8);
        sViewsWithIds.put(R.id.tvInfoDetailsRelated, 9);
        sViewsWithIds.put(R.id.layoutInfoDetailsRelated1, 10);
        sViewsWithIds.put(R.id.tvInfoDetailsRelated1, 11);
        sViewsWithIds.put(R.id.layoutInfoDetailsRelated2, 12);
        sViewsWithIds.put(R.id.tvInfoDetailsRelated2, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentInfoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one root slot plus thirteen id slots; mapBindings sizes its array with it, so it
        // must exceed the highest slot number used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentInfoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 1 (the
        // Toolbar) goes first, slot 3 (a TextView) second, slot 8 third. Many are TextViews, so a
        // slip swaps views without a compile error.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The cast throws ClassCastException if the layout's root element stops being a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also runs from the constructor, where it replaces the all-ones initial value
                // with the single defined flag.
                mDirtyFlags = 0x1L;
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
     * The layout declares no variables, so nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swap under the lock, so a flag set by another thread during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
