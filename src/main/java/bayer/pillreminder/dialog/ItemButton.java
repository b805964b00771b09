package bayer.pillreminder.dialog;

/**
 * A button of a message dialog. Buttons are told apart by identity (their index in the list), so
 * equals is deliberately not overridden.
 */
public class ItemButton {

    private String mTitle;

    /**
     * For ModelMapper, which creates an ItemButton when it copies a button onto a row view model.
     */
    public ItemButton() {
    }

    public ItemButton(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
