/*
 * Binds an OverlayViewModel to a layout of a LinearLayout, two TextViews and the edtSymptom
 * EditText. The model's text annotation goes into the EditText, and the two TextViews get a fixed
 * width-based text size. A field of pending-change bits links the entry points: setModel and model
 * notifications set 0x1, and invalidateAll sets 0x2. executeBindings takes and clears those bits
 * under the object lock, then applies only the parts they cover. Construction maps the four views
 * and then calls invalidateAll, so the first pass applies everything.
 */
package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewPagerSymptomEditTextBindingImpl extends ViewPagerSymptomEditTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Pending-change bits, where 0x1 means the model or its field 0 changed and 0x2 means a full
     * rebind. Access is synchronized on this, and the constructor replaces the initial -1 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewPagerSymptomEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root view, and the private constructor
        // reads slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ViewPagerSymptomEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and setModel uses that one slot, index 0.
        super(bindingComponent, root, 1, (android.widget.EditText) bindings[3]);
        this.edtSymptom.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced; the model text is still
            // refreshed because executeBindings tests 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (6 == variableId) {
            setModel((bayer.pillreminder.overlay.OverlayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable bayer.pillreminder.overlay.OverlayViewModel Model) {
        // Registers the new model in observation slot 0, so its later change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((bayer.pillreminder.overlay.OverlayViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(bayer.pillreminder.overlay.OverlayViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change handled; other ids return false and mark nothing
            // dirty.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so flags set while this pass runs stay pending
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.textAnnotation
        java.lang.String modelTextAnnotation = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        bayer.pillreminder.overlay.OverlayViewModel model = mModel;

        // With a null model the annotation stays null and is passed to setTextScreen as null.
        if ((dirtyFlags & 0x3L) != 0) {
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelTextAnnotation = model.getTextAnnotation();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setTextScreen(this.edtSymptom, modelTextAnnotation);
        }
        // Text sizes depend on no variable, so they are set only on a full rebind. After
        // construction the flags are 0x2 and both blocks run, while a later setModel leaves only
        // 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView1, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView2, 4.0);
        }
    }
}
