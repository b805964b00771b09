package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the board texts of BoardViewModel and its crying-bird flag. The board reads its values
 * from the home view model, so a change of either one rebinds all texts. Dirty bits: 0x1 board,
 * 0x2 home, 0x4 full rebind. Only a full rebind sets the screen-relative sizes.
 */
public class ViewBoardBindingImpl extends ViewBoardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ViewBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the title, the bird, day, date, time and am/pm, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed locals: slot 0 is board and slot 1 is home.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 2: board, 3: home
        if (2 == variableId) {
            setBoard((bayer.pillreminder.home.BoardViewModel) variable);
        }
        else if (3 == variableId) {
            setHome((bayer.pillreminder.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoard(@Nullable bayer.pillreminder.home.BoardViewModel Board) {
        updateRegistration(0, Board);
        this.mBoard = Board;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHome(@Nullable bayer.pillreminder.home.HomeViewModel Home) {
        updateRegistration(1, Home);
        this.mHome = Home;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBoard((bayer.pillreminder.home.BoardViewModel) object, fieldId);
            case 1 :
                return onChangeHome((bayer.pillreminder.home.HomeViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties changed
    private boolean onChangeBoard(bayer.pillreminder.home.BoardViewModel Board, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHome(bayer.pillreminder.home.HomeViewModel Home, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // board
        bayer.pillreminder.home.BoardViewModel board = mBoard;
        // board.title
        java.lang.String boardTitle = null;
        // board.pillDay
        java.lang.String boardPillDay = null;
        // board.pillDate
        java.lang.String boardPillDate = null;
        // board.pillHourMinute
        java.lang.String boardPillHourMinute = null;
        // board.pillAmPm
        java.lang.String boardPillAmPm = null;
        // board.birdCried
        boolean boardBirdCried = false;

        // Board (0x1), home (0x2) or a full rebind (0x4). The board derives every value from the
        // home view model, so a change of home alone also reads them again.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null board leaves every text null and the bird calm.
                if (board != null) {
                    // read board.title
                    boardTitle = board.getTitle();
                    // read board.pillDay
                    boardPillDay = board.getPillDay();
                    // read board.pillDate
                    boardPillDate = board.getPillDate();
                    // read board.pillHourMinute
                    boardPillHourMinute = board.getPillHourMinute();
                    // read board.pillAmPm
                    boardPillAmPm = board.getPillAmPm();
                    // read board.birdCried
                    boardBirdCried = board.isBirdCried();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, boardTitle);
            bayer.pillreminder.base.databinding.bindingadapter.SimpleBindingAdapter.setActivated(this.mboundView2, boardBirdCried);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, boardPillDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, boardPillDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, boardPillHourMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, boardPillAmPm);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView1, 4.5);
            bayer.pillreminder.base.databinding.bindingadapter.ImageBindingAdapter.setMaxWidth(this.mboundView2, 18.0);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginRight(this.mboundView2, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView3, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView4, 4.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView5, 9.0);
            bayer.pillreminder.base.databinding.bindingadapter.MarginBindingAdapter.setScreenMarginLeft(this.mboundView5, 3.0);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView6, 4.0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): board
        flag 1 (0x2L): home
        flag 2 (0x4L): null
    flag mapping end*/
}
