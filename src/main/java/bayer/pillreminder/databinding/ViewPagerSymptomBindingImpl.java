/*
 * Binds an eight-view symptom page to one OverlayViewModel. Three ImageViews mirror the headache,
 * abdomen and skin flags through their activated state and carry the matching click listeners.
 * Four TextViews get width-based text sizes once after invalidateAll. setModel and whole-object
 * change events set bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears both
 * bits under the object lock before writing to the views.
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

public class ViewPagerSymptomBindingImpl extends ViewPagerSymptomBinding {

    /**
     * No included layouts and no extra id-mapped views, so mapBindings returns just the tagged
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Indices 0 to 7 of the bindings array: LinearLayout root, TextViews at 1 and 5 to 7,
     * ImageViews at 2 to 4.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public ViewPagerSymptomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must cover every index the private constructor reads, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPagerSymptomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, for the model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag ties the root to this binding; invalidateAll overwrites the flags' all-ones
        // start value with 0x2 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2; the model-driven views still refresh because executeBindings checks 0x3.
     * For example flags 0x2 satisfy both the 0x2 and 0x3 tests, so sizes and model values are all
     * applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes mDirtyFlags.
     */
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
     * Id 6 maps to the model; any other id returns false, and a non-null value of another type
     * fails at the cast.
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
     * Moves observation in slot 0 to the new object before storing it, sets bit 0x1, announces
     * property 6 and schedules a rebind; null is accepted.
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
     * Only fieldId 0, the all-properties signal, dirties the model; a single named property change
     * returns false with no rebind.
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
        // The locked copy-and-clear means a change during the bind sets new bits and gets its own
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.onAbdomenClick
        android.view.View.OnClickListener modelOnAbdomenClick = null;
        // model
        OverlayViewModel model = mModel;
        // model.symptomHeadache
        boolean modelSymptomHeadache = false;
        // model.symptomAbdomen
        boolean modelSymptomAbdomen = false;
        // model.onSkinClick
        android.view.View.OnClickListener modelOnSkinClick = null;
        // model.symptomSkin
        boolean modelSymptomSkin = false;
        // model.onHeadacheClick
        android.view.View.OnClickListener modelOnHeadacheClick = null;


        // Bit 0x1 or 0x2 reloads all six model values; for a null model they remain false and
        // null, leaving each image deactivated with a null click listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.onAbdomenClick
                    modelOnAbdomenClick = model.onAbdomenClick();
                    // read model.symptomHeadache
                    modelSymptomHeadache = model.isSymptomHeadache();
                    // read model.symptomAbdomen
                    modelSymptomAbdomen = model.isSymptomAbdomen();
                    // read model.onSkinClick
                    modelOnSkinClick = model.onSkinClick();
                    // read model.symptomSkin
                    modelSymptomSkin = model.isSymptomSkin();
                    // read model.onHeadacheClick
                    modelOnHeadacheClick = model.onHeadacheClick();
                }
        }

        // Runs only after invalidateAll: 4.0 for the first TextView, 3.3 for the other three.
        if ((dirtyFlags & 0x2L) != 0) {

            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView1, 4.0);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView5, 3.3);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView6, 3.3);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView7, 3.3);
        }
        // Index 2 takes the headache pair of state and listener, 3 the abdomen pair and 4 the skin
        // pair.
        if ((dirtyFlags & 0x3L) != 0) {

            SimpleBindingAdapter.setActivated(this.mboundView2, modelSymptomHeadache);
            this.mboundView2.setOnClickListener(modelOnHeadacheClick);
            SimpleBindingAdapter.setActivated(this.mboundView3, modelSymptomAbdomen);
            this.mboundView3.setOnClickListener(modelOnAbdomenClick);
            SimpleBindingAdapter.setActivated(this.mboundView4, modelSymptomSkin);
            this.mboundView4.setOnClickListener(modelOnSkinClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
