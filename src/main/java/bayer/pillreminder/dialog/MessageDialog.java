package bayer.pillreminder.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import bayer.pillreminder.databinding.FragmentMessageBinding;

import com.bayer.ph.qlairaApp.R;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows a Message: header, body paragraphs and a list of buttons. A tap on a button reports the
 * button's index to the Callback; dismissing is up to the callback. The dialog cannot be cancelled
 * with back or an outside tap, so every dialog ends through one of its buttons.
 * <p>
 * The injected instance is a template: callers show clones of it, each with its own message.
 */
public class MessageDialog extends DialogFragment implements Cloneable {

    public static final String TAG_NAME = "MessageDialog";

    @Inject
    MessageViewModel mMessageViewModel;

    @Inject
    MessageAdapter mMessageAdapter;

    private Message mMessage;
    private Callback mCallback;

    @Inject
    public MessageDialog() {
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mMessage == null || mMessageViewModel == null) {
            // Recreated by the FragmentManager (e.g. after a configuration change): the message
            // and the callback lived only in the lost instance, so there is nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        FragmentMessageBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);

        mMessageViewModel.init(mMessage);
        binding.setMessage(mMessageViewModel);

        binding.rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvContent.setAdapter(new HtmlTextAdapter(mMessageViewModel.getContent()));

        mMessageAdapter.setModels(mMessage.getItemButtons() != null
                ? mMessage.getItemButtons() : new ArrayList<>());
        mMessageAdapter.setCallback(index -> {
            if (mCallback != null) {
                mCallback.onMessageItemClick(index);
            }
        });
        binding.rvButtons.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvButtons.setAdapter(mMessageAdapter);

        return binding.getRoot();
    }

    /**
     * A new dialog that was never added to a FragmentManager, with the same message and callback
     * and a view model and button adapter of its own, so it can be shown while this one still is.
     * (Object.clone would copy the fragment's identity and lifecycle state as well.)
     */
    @Override
    public Object clone() {
        MessageDialog dialog = new MessageDialog();
        dialog.mMessageViewModel = new MessageViewModel();
        dialog.mMessageAdapter = mMessageAdapter != null ? mMessageAdapter.newAdapter() : null;
        dialog.mMessage = mMessage;
        dialog.mCallback = mCallback;
        return dialog;
    }

    public interface Callback {
        void onMessageItemClick(int index);
    }
}
