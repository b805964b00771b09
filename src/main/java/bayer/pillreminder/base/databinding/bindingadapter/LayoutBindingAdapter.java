package bayer.pillreminder.base.databinding.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

import bayer.pillreminder.base.android.ScreenUtils;

/**
 * Sizes a view as a percentage of the screen. Widths are taken from the screen width and heights
 * from the screen height, both as ScreenUtils reads them from the view's activity.
 */
public final class LayoutBindingAdapter {

    private LayoutBindingAdapter() {
    }

    /**
     * Sets the layout height to percent of the screen height. A view without layout params is left
     * alone.
     */
    public static void setScreenHeight(View view, double percent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = percentOfHeight(view, percent);
        view.setLayoutParams(params);
    }

    /**
     * Sets the layout width to percent of the screen width. A view without layout params is left
     * alone.
     */
    public static void setScreenWidth(View view, double percent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = percentOfWidth(view, percent);
        view.setLayoutParams(params);
    }

    /**
     * Percent of the screen width in pixels, e.g. 6.0 on a 1080 px wide screen gives 65.
     */
    static int percentOfWidth(View view, double percent) {
        return (int) Math.round(ScreenUtils.getScreenWidth(view.getContext()) * percent / 100.0);
    }

    /**
     * Percent of the screen height in pixels.
     */
    static int percentOfHeight(View view, double percent) {
        return (int) Math.round(ScreenUtils.getScreenHeight(view.getContext()) * percent / 100.0);
    }
}
