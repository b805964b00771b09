package bayer.pillreminder.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted and centred, and lets the user zoom it with two
 * fingers (up to {@link #MAX_ZOOM}) and move the zoomed image with one finger.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    /** Zoom on top of the fitted size; 1 is the fitted image. */
    private float mZoom = 1f;
    /** Position of the image's top-left corner in the view. */
    private float mTransX, mTransY;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
                float factor = zoom / mZoom;
                // keep the point under the fingers in place
                mTransX = detector.getFocusX() - (detector.getFocusX() - mTransX) * factor;
                mTransY = detector.getFocusY() - (detector.getFocusY() - mTransY) * factor;
                mZoom = zoom;
                updateMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mTransX -= distanceX;
                mTransY -= distanceY;
                updateMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed in, a pager around this view must not take the drag as a page swipe.
        if (mZoom > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void resetZoom() {
        mZoom = 1f;
        // Centred by the clamping in updateMatrix.
        mTransX = Float.MAX_VALUE;
        mTransY = Float.MAX_VALUE;
        updateMatrix();
    }

    /**
     * Applies zoom and position, keeping the image centred along an axis where it is smaller than
     * the view and keeping the view covered along an axis where it is larger.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        float scale = fit * mZoom;
        mTransX = clamp(mTransX, drawable.getIntrinsicWidth() * scale, viewWidth);
        mTransY = clamp(mTransY, drawable.getIntrinsicHeight() * scale, viewHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(mTransX, mTransY);
        setImageMatrix(matrix);
    }

    private static float clamp(float trans, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f;
        }
        return Math.max(viewSize - imageSize, Math.min(0f, trans));
    }
}
