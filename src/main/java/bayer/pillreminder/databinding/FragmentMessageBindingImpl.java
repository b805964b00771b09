package bayer.pillreminder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.qlairaApp.R;

/**
 * Binds a MessageViewModel to the dialog body: its image resource and its header. Each one is
 * hidden while the model has none. The two lists are found by id and filled by the caller. Dirty
 * bits: 0x1 message, 0x2 full rebind.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The lists have no binding expression, so they are mapped by id into slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.rv_buttons, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local: slot 0, the message.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imvMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: message
        if (5 == variableId) {
            setMessage((bayer.pillreminder.dialog.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable bayer.pillreminder.dialog.MessageViewModel Message) {
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((bayer.pillreminder.dialog.MessageViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties changed
    private boolean onChangeMessage(bayer.pillreminder.dialog.MessageViewModel Message, int fieldId) {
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
        // localize variables for thread safety
        // message
        bayer.pillreminder.dialog.MessageViewModel message = mMessage;
        // message.src
        java.lang.Integer messageSrc = null;
        // message.header
        java.lang.String messageHeader = null;
        // message.src == null ? View.GONE : View.VISIBLE
        int messageSrcJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // message.header == null ? View.GONE : View.VISIBLE
        int messageHeaderJavaLangObjectNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null message counts as one without image and header, so both views are hidden.
                if (message != null) {
                    // read message.src
                    messageSrc = message.getSrc();
                    // read message.header
                    messageHeader = message.getHeader();
                }
            messageSrcJavaLangObjectNullViewGONEViewVISIBLE = (messageSrc == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            messageHeaderJavaLangObjectNullViewGONEViewVISIBLE = (messageHeader == null) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a missing image into 0, which clears the view.
            this.imvMessage.setImageResource(androidx.databinding.ViewDataBinding.safeUnbox(messageSrc));
            this.imvMessage.setVisibility(messageSrcJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHeader, messageHeader);
            this.txtHeader.setVisibility(messageHeaderJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            bayer.pillreminder.base.databinding.bindingadapter.PaddingBindingAdapter.setScreenPadding(this.txtHeader, 2.2);
            bayer.pillreminder.base.databinding.bindingadapter.TextBindingAdapter.setScreenTextSizeOnWidth(this.txtHeader, 4.5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
