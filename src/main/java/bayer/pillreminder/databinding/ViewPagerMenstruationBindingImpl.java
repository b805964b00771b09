/*
 * Keeps one view-pager page of eight views in step with an OverlayViewModel and a
 * BlisterViewModel. Setters and change callbacks from either model only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and writes values onto the views. The overlay bit drives the activated state, click listener and
 * create listener of the three ImageViews. The blister bit chooses the string in the first
 * TextView, and the bit set by invalidateAll also applies width-based text sizes to the four
 * TextViews.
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

import bayer.pillreminder.base.databinding.bindingadapter.BindingView;
import bayer.pillreminder.base.databinding.bindingadapter.SimpleBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;
import bayer.pillreminder.home.BlisterViewModel;
import bayer.pillreminder.overlay.OverlayViewModel;

import com.bayer.ph.qlairaApp.R;

public class ViewPagerMenstruationBindingImpl extends ViewPagerMenstruationBinding {

    /**
     * Both null: the layout has no included layouts and no extra id-mapped views, so mapBindings
     * returns only the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Filled from the bindings array by index 0 to 7: the LinearLayout root, TextViews at 1 and 5
     * to 7, and ImageViews at 2 to 4.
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

    public ViewPagerMenstruationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must cover every index the private constructor reads, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPagerMenstruationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the overlay and slot 1 the
        // blister, the same slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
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
        // setRootTag links the root view to this binding; invalidateAll then replaces the flags'
        // all-ones start value with 0x4 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, yet a full bind still follows because executeBindings tests the masks 0x5
     * and 0x6, which both contain 0x4; for example flags 0x4 pass all three checks, so model
     * values and text sizes are all applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; it turns false only once executeBindings has zeroed
     * mDirtyFlags.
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
     * Routes by variable id: 7 goes to setOverlay and 1 to setBlister, and any other id returns
     * false so callers can tell this layout lacks that variable. A non-null value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setOverlay((OverlayViewModel) variable);
        }
        else if (1 == variableId) {
            setBlister((BlisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation in slot 0 to the new model before storing it, so its later whole-object
     * changes reach onFieldChange; then sets bit 0x1, notifies property 7 and schedules a rebind.
     * A null overlay is accepted and binds defaults on the next pass.
     */
    @Override
    public void setOverlay(@Nullable OverlayViewModel Overlay) {
        updateRegistration(0, Overlay);
        this.mOverlay = Overlay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Same order as setOverlay, using slot 1, bit 0x2 and property id 1.
     */
    @Override
    public void setBlister(@Nullable BlisterViewModel Blister) {
        updateRegistration(1, Blister);
        this.mBlister = Blister;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Dispatches a change by the slot of the observed object, 0 for the overlay and 1 for the
     * blister; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverlay((OverlayViewModel) object, fieldId);
            case 1 :
                return onChangeBlister((BlisterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the all-properties signal, marks the overlay dirty; a change to one named
     * property returns false and causes no rebind.
     */
    private boolean onChangeOverlay(OverlayViewModel Overlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * As onChangeOverlay, but sets bit 0x2 so only blister-driven views refresh.
     */
    private boolean onChangeBlister(BlisterViewModel Blister, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter or change arriving during
        // the bind sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // overlay
        OverlayViewModel overlay = mOverlay;
        // blister
        BlisterViewModel blister = mBlister;
        // blister.periodDay ? @string/overlay_track_menstruation:@string/overlay_track_bleeding
        int javaLangStringBlisterPeriodDay = 0;
        // overlay.onLightCreate
        BindingView.OnCreateListener overlayOnLightCreate = null;
        // overlay.menstruationLight
        boolean overlayMenstruationLight = false;
        // overlay.onSevereClick
        android.view.View.OnClickListener overlayOnSevereClick = null;
        // overlay.menstruationSevere
        boolean overlayMenstruationSevere = false;
        // overlay.onNormalClick
        android.view.View.OnClickListener overlayOnNormalClick = null;
        // overlay.onSevereCreate
        BindingView.OnCreateListener overlayOnSevereCreate = null;
        // overlay.menstruationNormal
        boolean overlayMenstruationNormal = false;
        // overlay.onLightClick
        android.view.View.OnClickListener overlayOnLightClick = null;
        // overlay.onNormalCreate
        BindingView.OnCreateListener overlayOnNormalCreate = null;
        // blister.periodDay
        boolean blisterPeriodDay = false;


        // Bit 0x1 (overlay) or 0x4 (full invalidate) reloads all nine overlay values; with a null
        // overlay they stay false and null, so every image is deactivated and receives null
        // listeners.
        if ((dirtyFlags & 0x5L) != 0) {



                if (overlay != null) {
                    // read overlay.onLightCreate
                    overlayOnLightCreate = overlay.onLightCreate();
                    // read overlay.menstruationLight
                    overlayMenstruationLight = overlay.isMenstruationLight();
                    // read overlay.onSevereClick
                    overlayOnSevereClick = overlay.onSevereClick();
                    // read overlay.menstruationSevere
                    overlayMenstruationSevere = overlay.isMenstruationSevere();
                    // read overlay.onNormalClick
                    overlayOnNormalClick = overlay.onNormalClick();
                    // read overlay.onSevereCreate
                    overlayOnSevereCreate = overlay.onSevereCreate();
                    // read overlay.menstruationNormal
                    overlayMenstruationNormal = overlay.isMenstruationNormal();
                    // read overlay.onLightClick
                    overlayOnLightClick = overlay.onLightClick();
                    // read overlay.onNormalCreate
                    overlayOnNormalCreate = overlay.onNormalCreate();
                }
        }
        // Bit 0x2 (blister) or 0x4 picks the first TextView's string: a period day gives
        // overlay_track_menstruation, and any other case, including a null blister, gives
        // overlay_track_bleeding.
        if ((dirtyFlags & 0x6L) != 0) {



                if (blister != null) {
                    // read blister.periodDay
                    blisterPeriodDay = blister.isPeriodDay();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(blisterPeriodDay) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                javaLangStringBlisterPeriodDay = blisterPeriodDay ? R.string.overlay_track_menstruation : R.string.overlay_track_bleeding;
        }

        // Runs only after invalidateAll, so the width-based sizes (4.0 for the first TextView, 3.3
        // for the other three) are not reapplied on ordinary model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView1, 4.0);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView5, 3.3);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView6, 3.3);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView7, 3.3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setText receives a string resource id, which the TextView resolves; for example
            // flags 0x2 with periodDay true show the menstruation string.
            this.mboundView1.setText(javaLangStringBlisterPeriodDay);
        }
        // Each image takes its activated state, click listener and create listener from the
        // overlay: index 2 the light values, 3 the normal ones, 4 the severe ones.
        if ((dirtyFlags & 0x5L) != 0) {

            SimpleBindingAdapter.setActivated(this.mboundView2, overlayMenstruationLight);
            this.mboundView2.setOnClickListener(overlayOnLightClick);
            SimpleBindingAdapter.setOnCreateListener(this.mboundView2, overlayOnLightCreate);
            SimpleBindingAdapter.setActivated(this.mboundView3, overlayMenstruationNormal);
            this.mboundView3.setOnClickListener(overlayOnNormalClick);
            SimpleBindingAdapter.setOnCreateListener(this.mboundView3, overlayOnNormalCreate);
            SimpleBindingAdapter.setActivated(this.mboundView4, overlayMenstruationSevere);
            this.mboundView4.setOnClickListener(overlayOnSevereClick);
            SimpleBindingAdapter.setOnCreateListener(this.mboundView4, overlayOnSevereCreate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): overlay
        flag 1 (0x2L): blister
        flag 2 (0x4L): null
        flag 3 (0x8L): blister.periodDay ? @string/overlay_track_menstruation:@string/overlay_track_bleeding
        flag 4 (0x10L): blister.periodDay ? @string/overlay_track_menstruation:@string/overlay_track_bleeding
    flag mapping end*/
}
