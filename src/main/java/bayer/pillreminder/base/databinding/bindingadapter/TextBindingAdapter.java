package bayer.pillreminder.base.databinding.bindingadapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text sizes as a percentage of the screen, and text that is only replaced when it changed.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    /**
     * Text size in pixels of percent of the screen height, e.g. 2.5 on a 1920 px high screen gives
     * 48 px.
     */
    public static void setScreenTextSizeOnHeight(TextView view, double percent) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (metrics.heightPixels * percent / 100.0));
    }

    /**
     * Text size in pixels of percent of the screen width.
     */
    public static void setScreenTextSizeOnWidth(TextView view, double percent) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (metrics.widthPixels * percent / 100.0));
    }

    /**
     * Sets the text only when it differs from what the view shows, so a rebind does not reset the
     * cursor of a field the user is typing in. Null counts as empty.
     */
    public static void setTextScreen(TextView view, String text) {
        String newText = text == null ? "" : text;
        if (!TextUtils.equals(view.getText(), newText)) {
            view.setText(newText);
        }
    }
}
