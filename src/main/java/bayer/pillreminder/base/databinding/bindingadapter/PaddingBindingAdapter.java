package bayer.pillreminder.base.databinding.bindingadapter;

import android.view.View;

/**
 * Sets a view's padding as a percentage of the screen: left and right of the screen width, top
 * and bottom of the screen height. The sides not named keep their padding.
 */
public final class PaddingBindingAdapter {

    private PaddingBindingAdapter() {
    }

    /**
     * All four sides.
     */
    public static void setScreenPadding(View view, double percent) {
        int horizontal = LayoutBindingAdapter.percentOfWidth(view, percent);
        int vertical = LayoutBindingAdapter.percentOfHeight(view, percent);
        view.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public static void setScreenPaddingLeft(View view, double percent) {
        view.setPadding(LayoutBindingAdapter.percentOfWidth(view, percent), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setScreenPaddingRight(View view, double percent) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                LayoutBindingAdapter.percentOfWidth(view, percent), view.getPaddingBottom());
    }
}
