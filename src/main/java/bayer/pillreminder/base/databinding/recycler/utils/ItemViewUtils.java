/*
 * Helpers that style a RecyclerView with an item animator that has change animations turned off,
 * an optional nine-patch shadow, and a divider painted under every visible row. RecyclerViewUtils
 * calls all three before it attaches an adapter.
 */
package bayer.pillreminder.base.databinding.recycler.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.qlairaApp.R;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;

public class ItemViewUtils {

    protected static void setDefaultAnimator(RecyclerView recyclerView) {
        final RefactoredDefaultItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();
        // Changed items are rebound in place, without the cross-fade of change animations.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
    }

    protected static void addShadowDecoration(RecyclerView recyclerView) {
        if (!RecyclerViewUtils.supportsViewElevation()) {
            final Drawable shadow = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.material_shadow);
            // The shadow drawable must be a nine-patch, or this cast throws ClassCastException.
            final ItemShadowDecorator decor = new ItemShadowDecorator((NinePatchDrawable) shadow);
            recyclerView.addItemDecoration(decor);
        }
    }

    protected static void addDividerDecoration(RecyclerView recyclerView) {
        // The drawable is loaded once and shared by every row. Its bounds are reset for each child
        // before it is drawn.
        final Drawable divider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.rv_divider);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();
                final int childCount = parent.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Example: a child with bottom 200, bottomMargin 8 and a divider 2 pixels tall
                    // gets top 208 and bottom 210, spanning the width between the paddings.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        });
    }
}
