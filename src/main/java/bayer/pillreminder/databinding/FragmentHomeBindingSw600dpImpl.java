/*
 * Binds the home screen contract of FragmentHomeBinding for a layout whose view table holds 15
 * slots. Besides the toolbar, it maps an ImageView by id into index 14 and passes it to the parent
 * constructor. State flows one way: setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of the bits, applies the matching
 * groups to views and to the two included child bindings, then runs those children. Apart from
 * that extra view, it differs from FragmentHomeBindingImpl only in two constants: the row at slot
 * 3 gets height 30.0 instead of 27.0, and txtquestion gets a top margin of 2.0 instead of 1.0.
 */
package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.qlairaApp.R;

public class FragmentHomeBindingSw600dpImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match mapBindings in the public constructor. The include in view slot 1
        // lands at index 12 and the one in slot 2 at index 11, as the private constructor's casts
        // expect.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"view_pill_schedule"},
            new int[] {12},
            new int[] {R.layout.view_pill_schedule});
        sIncludes.setIncludes(2, 
            new String[] {"view_board"},
            new int[] {11},
            new int[] {R.layout.view_board});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_toolbar, 13);
        // This layout also has an id-only ImageView, stored at index 14 next to the toolbar at 13;
        // both are filled by id lookup rather than by binding tags.
        sViewsWithIds.put(R.id.imv_home_bird, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final bayer.pillreminder.databinding.ViewBoardBinding mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings scans root once into an Object[15] indexed by the two static tables above.
     */
    public FragmentHomeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots: 0 home, 1 board, 2 blister, 3 rlPillSchedule.
        // Here the ImageView argument receives bindings[14], so the parent field for it is set for
        // this layout.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (bayer.pillreminder.databinding.ViewPillScheduleBinding) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the bound views are cleared once they are mapped. llTop, rlPillSchedule and
        // txtquestion come from the parent after the super call.
        this.llTop.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (bayer.pillreminder.databinding.ViewBoardBinding) bindings[11];
        // The board include becomes a child of this binding, and the methods below forward
        // invalidation, pending checks, lifecycle owner and execution to it and to rlPillSchedule.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.rlPillSchedule);
        this.txtquestion.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10 set. Since every group mask in executeBindings contains 0x10, the
        // first pass applies constants, listeners and model hand-offs together, with null models.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x10 alone already selects every group; the
                // children are invalidated before this binding asks for a rebind.
                mDirtyFlags = 0x10L;
        }
        mboundView2.invalidateAll();
        rlPillSchedule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock, then each child outside it; the first
        // pending source found returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (rlPillSchedule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes ids 3, 2 and 1 to setHome, setBoard and setBlister. Any other id leaves state
        // alone and returns false, and a mismatched object type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        // 3: home, 2: board, 1: blister
        if (3 == variableId) {
            setHome((bayer.pillreminder.home.HomeViewModel) variable);
        }
        else if (2 == variableId) {
            setBoard((bayer.pillreminder.home.BoardViewModel) variable);
        }
        else if (1 == variableId) {
            setBlister((bayer.pillreminder.home.BlisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHome(@Nullable bayer.pillreminder.home.HomeViewModel Home) {
        // Moves observation of slot 0 to the new model before storing it and marking bit 0x1, so
        // later callbacks from that model arrive through onFieldChange.
        updateRegistration(0, Home);
        this.mHome = Home;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 as setVariable; requestRebind then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBoard(@Nullable bayer.pillreminder.home.BoardViewModel Board) {
        // Mirrors setHome with slot 1, bit 0x2 and id 2; executeBindings passes the board only to
        // the board include.
        updateRegistration(1, Board);
        this.mBoard = Board;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBlister(@Nullable bayer.pillreminder.home.BlisterViewModel Blister) {
        // Mirrors setHome with slot 2, bit 0x4 and id 1; the blister is passed only to
        // rlPillSchedule.
        updateRegistration(2, Blister);
        this.mBlister = Blister;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding so their observation follows one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        rlPillSchedule.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot back to its typed handler; an unmatched slot returns false and
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHome((bayer.pillreminder.home.HomeViewModel) object, fieldId);
            case 1 :
                return onChangeBoard((bayer.pillreminder.home.BoardViewModel) object, fieldId);
            case 2 :
                return onChangeBlister((bayer.pillreminder.home.BlisterViewModel) object, fieldId);
            case 3 :
                return onChangeRlPillSchedule((bayer.pillreminder.databinding.ViewPillScheduleBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties changed
    private boolean onChangeHome(bayer.pillreminder.home.HomeViewModel Home, int fieldId) {
        // fieldId 0 marks the whole model dirty and returns true. Any other property id returns
        // false, so a single-property change does not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoard(bayer.pillreminder.home.BoardViewModel Board, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlister(bayer.pillreminder.home.BlisterViewModel Blister, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRlPillSchedule(bayer.pillreminder.databinding.ViewPillScheduleBinding RlPillSchedule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside one lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bayer.pillreminder.home.HomeViewModel home = mHome;
        // All three listeners stay null unless home is present and its group is dirty, and null is
        // then set on the icons, removing earlier handlers.
        android.view.View.OnClickListener homeOnMenstruationClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener homeOnSymptomsClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener homeOnSexClickAndroidViewViewOnClickListener = null;
        bayer.pillreminder.home.BoardViewModel board = mBoard;
        bayer.pillreminder.home.BlisterViewModel blister = mBlister;

        // Group for home or full refresh (mask 0x11). Example: flags 0x1 from setHome give 0x1 &
        // 0x11 = 0x1, so the three listeners are read from the new model.
        if ((dirtyFlags & 0x11L) != 0) {



            if (home != null) {
                // read home::onMenstruationClick
                homeOnMenstruationClickAndroidViewViewOnClickListener = home.onMenstruationClick();
                // read home::onSymptomsClick
                homeOnSymptomsClickAndroidViewViewOnClickListener = home.onSymptomsClick();
                // read home::onSexClick
                homeOnSexClickAndroidViewViewOnClickListener = home.onSexClick();
            }
        }
        // Applied only when bit 0x10 is set: heights, label text sizes, icon drawables, icon
        // margins of 3.0 each side and icon maximum width of 30.0.
        if ((dirtyFlags & 0x10L) != 0) {

            bayer.pillreminder.base.databinding.bindingadapter.LayoutBindingAdapter.setScreenHeight(this.llTop, 27.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView10, 3.3);
            // This row is given a screen height of 30.0, while llTop above keeps 27.0.
            bayer.pillreminder.base.databinding.bindingadapter.LayoutBindingAdapter.setScreenHeight(this.mboundView3, 30.0);
            this.mboundView5.setImageResource(R.drawable.icon_menstruation);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginLeft(this.mboundView5, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginRight(this.mboundView5, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.ImageBindingAdapter.setMaxWidth(this.mboundView5, 30.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView6, 3.3);
            this.mboundView7.setImageResource(R.drawable.icon_symptoms);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginLeft(this.mboundView7, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginRight(this.mboundView7, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.ImageBindingAdapter.setMaxWidth(this.mboundView7, 30.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView8, 3.3);
            this.mboundView9.setImageResource(R.drawable.icon_sex_details_normal);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginLeft(this.mboundView9, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginRight(this.mboundView9, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.ImageBindingAdapter.setMaxWidth(this.mboundView9, 30.0);
            // Top margin 2.0 here; the text size of 4.0 on the next line matches the other home
            // layout.
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginTop(this.txtquestion, 2.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtquestion, 4.0);
        }
        // Mask 0x12: board changed or full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView2.setBoard(board);
        }
        // Mask 0x11 again, after board, so the board include receives home in the same pass that
        // the icon listeners are replaced.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView2.setHome(home);
            this.mboundView5.setOnClickListener(homeOnMenstruationClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(homeOnSymptomsClickAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(homeOnSexClickAndroidViewViewOnClickListener);
        }
        // Mask 0x14: blister changed or full refresh; only the pill schedule include uses it.
        if ((dirtyFlags & 0x14L) != 0) {

            this.rlPillSchedule.setBlister(blister);
        }
        // The children execute last, after this pass has handed them board, home and blister, so
        // their views reflect those values at once.
        executeBindingsOn(mboundView2);
        executeBindingsOn(rlPillSchedule);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): board
        flag 2 (0x4L): blister
        flag 3 (0x8L): rlPillSchedule
        flag 4 (0x10L): constant bindings
    flag mapping end*/
}
