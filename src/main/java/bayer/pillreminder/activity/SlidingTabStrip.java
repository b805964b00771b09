/*
 * Lays the tab cells out in a row and paints a bar along the strip's bottom edge under the
 * selected cell. onViewPagerPageChanged stores the position and scroll offset and invalidates, and
 * onDraw reads both to place the bar.
 */
package bayer.pillreminder.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bayer.ph.qlairaApp.R;

/**
 * Holds the tab cells of SlidingTabLayout side by side and draws the indicator under the selected
 * tab, sliding it towards the next tab while the pager moves.
 */
class SlidingTabStrip extends LinearLayout {

    private final Paint mIndicatorPaint = new Paint();
    private int mSelectedPosition;
    private float mSelectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Needed because a LinearLayout without a background otherwise skips onDraw, and the bar
        // would never appear.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.blue_tab));
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        View selected = getChildAt(mSelectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
            View next = getChildAt(mSelectedPosition + 1);
            // Moves each edge part way to the next cell: offset 0.25, edges 0–200, next 200–400
            // gives 50–250.
            left += mSelectionOffset * (next.getLeft() - left);
            right += mSelectionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // A twentieth of the height, at least 2 px: 48 px high gives 2.4.
        float thickness = Math.max(2f, height / 20f);
        canvas.drawRect(left, height - thickness, right, height, mIndicatorPaint);
    }
}
