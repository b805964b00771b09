/*
 * Binds a message row: a FrameLayout root acts as the click target and a TextView shows the title,
 * both filled from the item variable. Two dirty bits drive it: 0x1 means the item was set or
 * reported a full change, and 0x2 means invalidateAll ran. setItem and onChangeItem raise 0x1 and
 * lead to a rebind. executeBindings takes the bits and reads the title and click listener from the
 * item. It applies the fixed clickable flag, padding and text size only under 0x2, and pushes the
 * listener and text under either bit.
 */
package bayer.pillreminder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.SimpleBindingAdapter;
import bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter;
import bayer.pillreminder.dialog.MessageViewModel;

public class RowMessageBindingImpl extends RowMessageBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * -1 marks every bit pending until the constructor's invalidateAll sets the flags to exactly
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    public RowMessageBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowMessageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field is reserved, id 0, for observing the item.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2, yet executeBindings tests 0x3 for the item values, so the title and
            // listener are refreshed as well as the fixed styling.
            mDirtyFlags = 2L;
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
        // 4 is the variable id of "item"
        if (4 == variableId) {
            setItem((MessageViewModel.ItemViewModel) variable);
        }
        else {
            // Any id other than the item's is ignored and reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setItem(@Nullable MessageViewModel.ItemViewModel Item) {
        // Moves the change listener from the previous item, if any, to this one as local field 0,
        // so its later notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 alone skips the one-time styling block in executeBindings and only refreshes
            // the text and listener.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the item's variable id, the same one setVariable checks, so property callbacks on
        // this binding learn that item changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered; any other id returns false and asks
                // for no rebind.
                return onChangeItem((MessageViewModel.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the framework schedule a rebind; a change reported for one specific
     * property returns false, and the row keeps its old text and listener.
     */
    private boolean onChangeItem(MessageViewModel.ItemViewModel Item, int fieldId) {
        // field id 0 stands for a change of all properties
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        MessageViewModel.ItemViewModel item = mItem;
        // Both values default to null, so a null item clears the text and removes the click
        // listener.
        android.view.View.OnClickListener itemOnClick = null;

        // Example: on a new binding, setItem(x) gives 0x2 | 0x1 = 0x3 and every block runs; a
        // later setItem on its own gives 0x1, which still passes this test.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item::onClick
                    itemOnClick = item.onClick();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll; the constants 2.2 and 3.9 are handed to the helper
            // adapters unchanged.
            SimpleBindingAdapter.setClickable(this.mboundView0, true);
            PaddingBindingAdapter.setScreenPadding(this.mboundView1, 2.2);
            TextBindingAdapter.setScreenTextSizeOnWidth(this.mboundView1, 3.9);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Setting a null listener removes any earlier one, while the root remains clickable
            // from the 0x2 block.
            this.mboundView0.setOnClickListener(itemOnClick);
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
    }
}
