package bayer.pillreminder.dialog;

import android.app.Activity;

import bayer.pillreminder.BR;
import bayer.pillreminder.base.databinding.recycler.simplicity.SimpleAdapter;

import com.bayer.ph.qlairaApp.R;

import javax.inject.Inject;

/**
 * The buttons of a message dialog, one row_message row per ItemButton. A click on a row reports
 * the button's index to the callback of the item view model.
 */
public class MessageAdapter extends SimpleAdapter<ItemButton, MessageViewModel.ItemViewModel> {

    private final Activity mActivity;
    private final MessageViewModel.ItemViewModel mItemViewModel;

    @Inject
    public MessageAdapter(Activity activity, MessageViewModel.ItemViewModel itemViewModel) {
        super(activity, R.layout.row_message, BR.item);
        mActivity = activity;
        mItemViewModel = itemViewModel;
        setViewModel(itemViewModel);
    }

    /**
     * Must be set before the rows bind: each row copies the item view model, callback included.
     */
    public void setCallback(MessageViewModel.ItemViewModel.Callback callback) {
        mItemViewModel.setCallback(callback);
    }

    /**
     * A new adapter for the same activity, with its own item view model and no buttons yet.
     */
    MessageAdapter newAdapter() {
        return new MessageAdapter(mActivity, new MessageViewModel.ItemViewModel(null));
    }
}
