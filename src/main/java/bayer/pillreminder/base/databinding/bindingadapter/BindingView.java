package bayer.pillreminder.base.databinding.bindingadapter;

import android.view.View;

/**
 * Holds the listener type that SimpleBindingAdapter.setOnCreateListener hands a bound view to.
 */
public final class BindingView {

    private BindingView() {
    }

    /**
     * Called once the view has been bound, so a view model can keep a reference to it.
     */
    public interface OnCreateListener {
        void onCreate(View view);
    }
}
