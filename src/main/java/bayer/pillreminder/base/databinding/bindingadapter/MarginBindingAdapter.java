package bayer.pillreminder.base.databinding.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets one margin of a view as a percentage of the screen: left and right of the screen width,
 * top and bottom of the screen height. Views whose parent gives no margin params are left alone.
 */
public final class MarginBindingAdapter {

    private MarginBindingAdapter() {
    }

    public static void setScreenMarginLeft(View view, double percent) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.leftMargin = LayoutBindingAdapter.percentOfWidth(view, percent);
            view.setLayoutParams(params);
        }
    }

    public static void setScreenMarginRight(View view, double percent) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.rightMargin = LayoutBindingAdapter.percentOfWidth(view, percent);
            view.setLayoutParams(params);
        }
    }

    public static void setScreenMarginTop(View view, double percent) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.topMargin = LayoutBindingAdapter.percentOfHeight(view, percent);
            view.setLayoutParams(params);
        }
    }

    public static void setScreenMarginBottom(View view, double percent) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null) {
            params.bottomMargin = LayoutBindingAdapter.percentOfHeight(view, percent);
            view.setLayoutParams(params);
        }
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }
}
