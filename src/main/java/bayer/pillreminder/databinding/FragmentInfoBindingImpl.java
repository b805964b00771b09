/*
 * Builds the fragment_info binding. Its constructor collects views from the inflated tree into a
 * 46-slot array, passes them to FragmentInfoBinding, keeps five views that have no public field,
 * and clears the tags used to find them. No variables or observable fields are declared, so one
 * dirty bit (0x1) only records that a fixed set of layout adjustments still has to run.
 * invalidateAll sets that bit and requests a rebind. executeBindings then takes and clears the
 * flags under a lock and applies constant margin, padding and text-size values through
 * MarginBindingAdapter, PaddingBindingAdapter and TextBindingAdapter.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;

import com.bayer.ph.qlairaApp.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding  {

    /**
     * Null because no included layouts with their own bindings are declared, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indexes for views that are found by id rather than by binding tag.
     * mapBindings stores each such view at its mapped index, so R.id.layoutInfoMain ends up in
     * bindings[22].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes start at 22 because slots 0–21 hold the tagged views the constructor reads. They
        // end at 45, which is why the constructor asks mapBindings for 46 slots.
        sViewsWithIds.put(R.id.layoutInfoMain, 22);
        sViewsWithIds.put(R.id.glossary_cate, 23);
        sViewsWithIds.put(R.id.glossary_cate_ic_next, 24);
        sViewsWithIds.put(R.id.glossary_cate_description, 25);
        sViewsWithIds.put(R.id.medical_cate, 26);
        sViewsWithIds.put(R.id.layoutInfoHowDoPillsWork, 27);
        sViewsWithIds.put(R.id.layoutInfoIveMissedPill, 28);
        sViewsWithIds.put(R.id.layoutInfoContraception, 29);
        sViewsWithIds.put(R.id.layoutInfoRisksSidesEffects, 30);
        sViewsWithIds.put(R.id.layoutInfoFemaleCycle, 31);
        sViewsWithIds.put(R.id.layoutInfoDSTs, 32);
        sViewsWithIds.put(R.id.layoutOrientationAlarm, 33);
        sViewsWithIds.put(R.id.layoutOrientationDaten, 34);
        sViewsWithIds.put(R.id.layoutOrientationNutzung, 35);
        sViewsWithIds.put(R.id.layoutInfoNotification, 36);
        sViewsWithIds.put(R.id.imInfoImprintNotification, 37);
        sViewsWithIds.put(R.id.layoutInfoImprint, 38);
        sViewsWithIds.put(R.id.imInfoImprintNext, 39);
        sViewsWithIds.put(R.id.layoutInfoPrivacy, 40);
        sViewsWithIds.put(R.id.layoutInfoContact, 41);
        sViewsWithIds.put(R.id.llInfoContact, 42);
        sViewsWithIds.put(R.id.info_contact_ic_next, 43);
        sViewsWithIds.put(R.id.layoutInfoTerms, 44);
        sViewsWithIds.put(R.id.fragment_info_container, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView0 (the root, slot 0) and the text views in slots 12, 3, 4 and 5 have no public
     * field in FragmentInfoBinding, so they are kept here for executeBindings to adjust.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the tree under root once and places each view with a binding tag or a
     * listed id at its index, in an array sized 46 (highest index 45 plus one). The private
     * constructor then reads its views from that array.
     */
    public FragmentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's class in the layout, or a ClassCastException is thrown while
     * the binding is being built.
     */
    private FragmentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked. The array indexes follow
        // the base constructor's parameter order: for example, bindings[45] becomes
        // fragmentInfoContainer and bindings[1] becomes infoToolbar.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags that let mapBindings locate these views, leaving View.getTag() null on
        // them afterwards.
        this.infoToolbar.setTag(null);
        this.infoToolbarTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvInfoContact.setTag(null);
        this.tvInfoContactDes.setTag(null);
        this.tvInfoContraception.setTag(null);
        this.tvInfoDSTs.setTag(null);
        this.tvInfoFemaleCycle.setTag(null);
        this.tvInfoHowDoPillsWork.setTag(null);
        this.tvInfoImprint.setTag(null);
        this.tvInfoImprintDes.setTag(null);
        this.tvInfoIveMissedPill.setTag(null);
        this.tvInfoNotification.setTag(null);
        this.tvInfoNotificationDes.setTag(null);
        this.tvInfoPrivacy.setTag(null);
        this.tvInfoRisksSidesEffects.setTag(null);
        this.tvInfoTerms.setTag(null);
        this.tvOrientationAlarm.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // from the root later.
        setRootTag(root);
        // Marks the layout adjustments as pending, so they run on the next rebind rather than
        // inside the constructor.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1, the only bit executeBindings checks, which overwrites the
     * all-ones start value during construction. requestRebind schedules the pending bindings
     * instead of running them at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and true again after each
     * invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable objects are registered, so no field change can ever require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and zeroing mDirtyFlags together under the lock means an invalidateAll that arrives
     * while the views are being updated sets the bit again and triggers another pass, instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With bit 0x1 set, every adjustment below runs once. Because there are no variables, they
        // run at the first rebind and again after each invalidateAll, never in response to data.
        if ((dirtyFlags & 0x1L) != 0) {
                // The toolbar title gets a left margin argument of 2.0 and a text-size argument of
                // 2.5. Each adapter receives the view and the constant as a double and applies it.
                MarginBindingAdapter.setScreenMarginLeft(this.infoToolbarTitle, 2.0);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.infoToolbarTitle, 2.5);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView12, 2.5);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView3, 2.5);
                // mboundView4 receives 2.3, while the other unnamed text views receive 2.5.
                TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView4, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView5, 2.5);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoContact, 2.3);
                // tvInfoContactDes, tvInfoImprintDes and tvInfoNotificationDes each get the same
                // three calls: top margin 2.0, right padding 2.5 and text size 1.7.
                MarginBindingAdapter.setScreenMarginTop(this.tvInfoContactDes, 2.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.tvInfoContactDes, 2.5);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoContactDes, 1.7);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoContraception, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoDSTs, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoFemaleCycle, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoHowDoPillsWork, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoImprint, 2.3);
                MarginBindingAdapter.setScreenMarginTop(this.tvInfoImprintDes, 2.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.tvInfoImprintDes, 2.5);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoImprintDes, 1.7);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoIveMissedPill, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoNotification, 2.3);
                MarginBindingAdapter.setScreenMarginTop(this.tvInfoNotificationDes, 2.0);
                PaddingBindingAdapter.setScreenPaddingRight(this.tvInfoNotificationDes, 2.5);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoNotificationDes, 1.7);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoPrivacy, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoRisksSidesEffects, 2.3);
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvInfoTerms, 2.3);
                // tvOrientationAlarm gets only a text size; the layoutOrientation* containers
                // themselves are not adjusted here.
                TextBindingAdapter.setScreenTextSizeOnHeight(this.tvOrientationAlarm, 2.3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
