/*
 * Holds a dialog's image source, header and ordered content parts for data binding through
 * BaseObservable. init copies the matching properties from a Message and then takes the content
 * straight from it. The nested ItemViewModel wraps one ItemButton and forwards a click, as that
 * item's list index, to a Callback. It takes the Callback from the fragment if the fragment
 * implements it, or from setCallback.
 */
package bayer.pillreminder.dialog;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.databinding.recycler.simplicity.SimpleViewModel;

import java.util.ArrayList;
import java.util.List;

import org.modelmapper.ModelMapper;

public class MessageViewModel extends BaseObservable {

    private Integer mSrc;
    private String mHeader;
    private List<CharSequence> mContent;

    /**
     * ModelMapper copies properties whose names match. mContent is then assigned directly,
     * replacing whatever the mapping produced for it.
     */
    public void init(Message message) {
        ModelMapper modelMapper = new ModelMapper();
        modelMapper.map(message, this);
        // This is a reference assignment, so the view model and the Message share the same list
        // object.
        mContent = message.getContent();
    }

    public Integer getSrc() {
        return mSrc;
    }

    public void setSrc(Integer mSrc) {
        this.mSrc = mSrc;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String mHeader) {
        this.mHeader = mHeader;
    }

    public List<CharSequence> getContent() {
        return mContent;
    }

    public void setContent(List<CharSequence> mContent) {
        this.mContent = mContent;
    }
    /**
     * Wraps a single text in a new one-element list, so getContent always returns a list.
     */
    public void setContent(CharSequence text) {
        this.mContent = new ArrayList<>();
        this.mContent.add(text);
    }

    public static class ItemViewModel extends SimpleViewModel<ItemButton> {

        private Callback callback;
        private String title;

        /**
         * callback stays null unless the fragment implements Callback or setCallback is called
         * later, and a null callback makes clicks do nothing.
         */
        public ItemViewModel(Fragment fragment) {
            if (fragment instanceof Callback) {
                callback = (Callback) fragment;
            }
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public View.OnClickListener onClick() {
            return view -> {
                if (callback != null) {
                    // indexOf returns the first equal element's position, so equal duplicate items
                    // report the same index, and an item missing from the list reports -1.
                    callback.onMessageItemClick(getItems().indexOf(getItem()));
                }
            };
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public interface Callback {
            void onMessageItemClick(int index);
        }
    }
}
