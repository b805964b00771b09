/*
 * Binds a three-view page to one OverlayViewModel: a LinearLayout root, a TextView sized from
 * screen width, and an ImageView. The ImageView's activated state and click listener follow the
 * model's haveSex and onSexClick values. setModel and whole-object change events set bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the lock to decide
 * which views to update.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.SimpleBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;
import bayer.pillreminder.overlay.OverlayViewModel;

public class ViewPagerSexBindingImpl extends ViewPagerSexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    public ViewPagerSexBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPagerSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the model, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x2 is set, but the model views refresh too because executeBindings tests 0x3,
     * which covers it; the constructor's call also replaces the flags' all-ones start value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Only variable id 6 is accepted, as the model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((OverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation in slot 0 to the new model before storing it, then sets bit 0x1, notifies
     * property 6 and schedules a rebind.
     */
    @Override
    public void setModel(@Nullable OverlayViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OverlayViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the all-properties signal, marks the model dirty; single-property changes
     * return false.
     */
    private boolean onChangeModel(OverlayViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step lets changes that arrive mid-bind set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        OverlayViewModel model = mModel;
        // model.onSexClick
        android.view.View.OnClickListener modelOnSexClick = null;
        // model.haveSex
        boolean modelHaveSex = false;


        // With a null model both values keep their defaults, so the image is deactivated and its
        // click listener set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.onSexClick
                    modelOnSexClick = model.onSexClick();
                    // read model.haveSex
                    modelHaveSex = model.isHaveSex();
                }
        }

        // The 4.0 text size is applied only after invalidateAll, not on model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView1, 4.0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            SimpleBindingAdapter.setActivated(this.mboundView2, modelHaveSex);
            this.mboundView2.setOnClickListener(modelOnSexClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
