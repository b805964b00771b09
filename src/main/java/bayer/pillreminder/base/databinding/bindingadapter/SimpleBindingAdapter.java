package bayer.pillreminder.base.databinding.bindingadapter;

import android.view.View;

/**
 * Plain view properties set from bindings.
 */
public final class SimpleBindingAdapter {

    private SimpleBindingAdapter() {
    }

    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    public static void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }

    /**
     * Hands the view to the listener; a null listener does nothing.
     */
    public static void setOnCreateListener(View view, BindingView.OnCreateListener listener) {
        if (listener != null) {
            listener.onCreate(view);
        }
    }
}
