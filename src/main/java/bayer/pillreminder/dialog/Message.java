package bayer.pillreminder.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of one message dialog: a header, body paragraphs (plain or styled text) and the buttons,
 * whose list position is what a click reports.
 */
public class Message {

    private String mHeader;
    private List<CharSequence> mContent;
    private List<ItemButton> mItemButtons;

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public List<CharSequence> getContent() {
        return mContent;
    }

    public void setContent(List<CharSequence> content) {
        mContent = content;
    }

    /**
     * Replaces the body with this single paragraph.
     */
    public void setContent(CharSequence text) {
        mContent = new ArrayList<>();
        mContent.add(text);
    }

    public List<ItemButton> getItemButtons() {
        return mItemButtons;
    }

    public void setItemButtons(List<ItemButton> itemButtons) {
        mItemButtons = itemButtons;
    }
}
