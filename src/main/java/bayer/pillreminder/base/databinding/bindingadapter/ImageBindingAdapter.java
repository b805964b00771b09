package bayer.pillreminder.base.databinding.bindingadapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Image sizes as a percentage of the screen width.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    /**
     * Limits the image to percent of the screen width, keeping its aspect ratio.
     */
    public static void setMaxWidth(ImageView view, double percent) {
        view.setAdjustViewBounds(true);
        view.setMaxWidth(LayoutBindingAdapter.percentOfWidth(view, percent));
    }

    /**
     * Shows the drawable at percent of the screen width, with the height following the drawable's
     * aspect ratio. A drawable without an intrinsic size keeps the view's height.
     */
    public static void setScreenWidth(ImageView view, Drawable drawable, double percent) {
        view.setImageDrawable(drawable);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        int width = LayoutBindingAdapter.percentOfWidth(view, percent);
        params.width = width;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            params.height = Math.round((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
        view.setLayoutParams(params);
    }

    /**
     * The same as {@link #setScreenWidth(ImageView, Drawable, double)} for a drawable resource.
     */
    public static void setScreenWidth(ImageView view, int drawableRes, double percent) {
        setScreenWidth(view, AppCompatResources.getDrawable(view.getContext(), drawableRes), percent);
    }
}
