/*
 * Implements the pill schedule binding: it maps the layout's views into a 51-slot array, observes
 * one BlisterViewModel and pushes its state into the views. The model's caution and pause flags
 * set the visibility of the take-pill area, a close image, a text view and a linear layout. Its
 * two click listeners go onto the close image and that text view, and its next blister time and
 * paused-day count fill two formatted strings. setBlister and model notifications set 0x1 in
 * mDirtyFlags, and invalidateAll sets 0x2. executeBindings clears them under the lock, redoes
 * model values on either bit, and applies fixed sizes and margins only on 0x2.
 */
package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.qlairaApp.R;

public class ViewPillScheduleBindingImpl extends ViewPillScheduleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 15 to 50 for views located by id alone: table_pill and the 35 day
     * images. Slots 0 to 14 hold the views the bindings write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Unnamed views held only for binding, from slots 9 to 14. mboundView9 is the image that gets
     * the close drawable and the close-caution listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Pending-change bits, where 0x1 means the blister or its field 0 changed and 0x2 means a full
     * rebind. Access is synchronized on this, and the constructor's invalidateAll replaces the
     * initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Keys are R.id values and values are slot indices in the bindings array. For example,
        // imgDay10 maps to 26, which is the slot the constructor passes as its imgDay10 argument.
        sViewsWithIds.put(R.id.table_pill, 15);
        sViewsWithIds.put(R.id.imgDay0, 16);
        sViewsWithIds.put(R.id.imgDay1, 17);
        sViewsWithIds.put(R.id.imgDay2, 18);
        sViewsWithIds.put(R.id.imgDay3, 19);
        sViewsWithIds.put(R.id.imgDay4, 20);
        sViewsWithIds.put(R.id.imgDay5, 21);
        sViewsWithIds.put(R.id.imgDay6, 22);
        sViewsWithIds.put(R.id.imgDay7, 23);
        sViewsWithIds.put(R.id.imgDay8, 24);
        sViewsWithIds.put(R.id.imgDay9, 25);
        sViewsWithIds.put(R.id.imgDay10, 26);
        sViewsWithIds.put(R.id.imgDay11, 27);
        sViewsWithIds.put(R.id.imgDay12, 28);
        sViewsWithIds.put(R.id.imgDay13, 29);
        sViewsWithIds.put(R.id.imgDay14, 30);
        sViewsWithIds.put(R.id.imgDay15, 31);
        sViewsWithIds.put(R.id.imgDay16, 32);
        sViewsWithIds.put(R.id.imgDay17, 33);
        sViewsWithIds.put(R.id.imgDay18, 34);
        sViewsWithIds.put(R.id.imgDay19, 35);
        sViewsWithIds.put(R.id.imgDay20, 36);
        sViewsWithIds.put(R.id.imgDay21, 37);
        sViewsWithIds.put(R.id.imgDay22, 38);
        sViewsWithIds.put(R.id.imgDay23, 39);
        sViewsWithIds.put(R.id.imgDay24, 40);
        sViewsWithIds.put(R.id.imgDay25, 41);
        sViewsWithIds.put(R.id.imgDay26, 42);
        sViewsWithIds.put(R.id.imgDay27, 43);
        sViewsWithIds.put(R.id.imgDay28, 44);
        sViewsWithIds.put(R.id.imgDay29, 45);
        sViewsWithIds.put(R.id.imgDay30, 46);
        sViewsWithIds.put(R.id.imgDay31, 47);
        sViewsWithIds.put(R.id.imgDay32, 48);
        sViewsWithIds.put(R.id.imgDay33, 49);
        sViewsWithIds.put(R.id.imgDay34, 50);
    }

    public ViewPillScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 51 slots: 0 to 14 for bound views and 15 to 50 for the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51,
                sIncludes, sViewsWithIds));
    }

    private ViewPillScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's string order, not slot order. imgDay0 and imgDay1 come
        // from slots 16 and 17, then imgDay10 from 26 and imgDay2 from 18. The root RelativeLayout
        // is slot 0, rlTakePill is 8, tablePill is 15, and txtDay0 to txtDay6 are slots 1 to 7.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TableLayout) bindings[15]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Only views that carry binding expressions have their tags cleared; the day images and
        // the table keep theirs.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlPillSchedule.setTag(null);
        this.rlTakePill.setTag(null);
        this.txtDay0.setTag(null);
        this.txtDay1.setTag(null);
        this.txtDay2.setTag(null);
        this.txtDay3.setTag(null);
        this.txtDay4.setTag(null);
        this.txtDay5.setTag(null);
        this.txtDay6.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first executeBindings applies both the model values and the fixed
        // sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing; a pending 0x1 is absorbed because the model block
            // runs on any bit of 0x3.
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
        // Variable id 1 is the only one accepted; other ids return false.
        if (1 == variableId) {
            setBlister((bayer.pillreminder.home.BlisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBlister(@Nullable bayer.pillreminder.home.BlisterViewModel Blister) {
        // Observation slot 0 now follows the new model, so its notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Blister);
        this.mBlister = Blister;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners under id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBlister((bayer.pillreminder.home.BlisterViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBlister(bayer.pillreminder.home.BlisterViewModel Blister, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the blister dirty; any other id is ignored and returns false.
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
            // Snapshot and clear under the lock, so changes made while this pass runs are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // blister
        bayer.pillreminder.home.BlisterViewModel blister = mBlister;
        // blister.onTakePillClick()
        android.view.View.OnClickListener blisterOnTakePillClick = null;
        // blister.onCloseCautionClick()
        android.view.View.OnClickListener blisterOnCloseCautionClick = null;
        // blister.isPauseShown() ? View.GONE : View.VISIBLE
        int blisterIsPauseShownViewGONEViewVISIBLE = 0;
        // blister.isPauseShown() ? View.VISIBLE : View.GONE
        int blisterIsPauseShownViewVISIBLEViewGONE = 0;
        // blister.isCautionClosed() ? View.GONE : View.VISIBLE
        int blisterIsCautionClosedViewGONEViewVISIBLE = 0;
        // message_start_blister with blister.nextBlisterTime
        java.lang.String messageStartBlister = null;
        // message_day_pill_pause with blister.numberOfPausedDay
        java.lang.String messageDayPillPause = null;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean blisterCautionClosed = false;
            boolean blisterPauseShown = false;
            java.lang.String blisterNextBlisterTime = null;
            int blisterNumberOfPausedDay = 0;
            // With a null blister every value keeps its default: caution not closed, pause not
            // shown, null time and listeners, and zero paused days.
            if (blister != null) {
                blisterCautionClosed = blister.isCautionClosed();
                blisterPauseShown = blister.isPauseShown();
                blisterNextBlisterTime = blister.getNextBlisterTime();
                blisterOnCloseCautionClick = blister.onCloseCautionClick();
                blisterOnTakePillClick = blister.onTakePillClick();
                blisterNumberOfPausedDay = blister.getNumberOfPausedDay();
            }
            // runtime visibility lookup flags
            if (blisterCautionClosed) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if (blisterPauseShown) {
                dirtyFlags |= 0x8L | 0x20L;
            } else {
                dirtyFlags |= 0x4L | 0x10L;
            }
            // With caution closed and pause shown, rlTakePill is GONE, mboundView11 is VISIBLE,
            // and mboundView10 and mboundView9 are GONE. With both flags false, each of these gets
            // the opposite.
            blisterIsCautionClosedViewGONEViewVISIBLE = blisterCautionClosed ? android.view.View.GONE : android.view.View.VISIBLE;
            blisterIsPauseShownViewVISIBLEViewGONE = blisterPauseShown ? android.view.View.VISIBLE : android.view.View.GONE;
            // Gives the same result as pauseShown ? GONE : VISIBLE, written with the condition
            // negated.
            blisterIsPauseShownViewGONEViewVISIBLE = !blisterPauseShown ? android.view.View.VISIBLE : android.view.View.GONE;
            // Format arguments come straight from the locals, so a null blister formats with a
            // null time and zero days.
            messageStartBlister = this.mboundView14.getResources().getString(R.string.message_start_blister, blisterNextBlisterTime);
            messageDayPillPause = this.mboundView13.getResources().getString(R.string.message_day_pill_pause, blisterNumberOfPausedDay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView10 and mboundView9 share the pause-hidden visibility. When the blister is
            // null, their listeners are set to null.
            this.mboundView10.setVisibility(blisterIsPauseShownViewGONEViewVISIBLE);
            this.mboundView10.setOnClickListener(blisterOnTakePillClick);
            this.mboundView11.setVisibility(blisterIsPauseShownViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, messageDayPillPause);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, messageStartBlister);
            this.mboundView9.setVisibility(blisterIsPauseShownViewGONEViewVISIBLE);
            this.mboundView9.setOnClickListener(blisterOnCloseCautionClick);
            this.rlTakePill.setVisibility(blisterIsCautionClosedViewGONEViewVISIBLE);
        }
        // Fixed sizes, margins and the close drawable depend on no variable, so they are applied
        // only on a full rebind. A later setBlister sets only 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            bayer.pillreminder.base.databinding.bindingadapter.LayoutBindingAdapter.setScreenHeight(this.mboundView10, 8.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView10, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.LayoutBindingAdapter.setScreenWidth(this.mboundView10, 80.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView12, 2.5);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView13, 2.5);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnHeight(this.mboundView14, 2.5);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginRight(this.mboundView9, 2.0);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginTop(this.mboundView9, 2.0);
            // The close drawable is loaded through AppCompatResources from mboundView9's own
            // context and passed with the width factor.
            bayer.pillreminder.base.databinding.bindingadapter.ImageBindingAdapter.setScreenWidth(this.mboundView9, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), R.drawable.btn_close), 6.0);
            // All seven day labels get the same width-based text size factor.
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay0, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay1, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay2, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay3, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay4, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay5, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtDay6, 4.0);
        }
    }
}
