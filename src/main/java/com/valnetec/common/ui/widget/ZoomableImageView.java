package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ZoomGestureListener;
import unnamed.ZoomScaleListener;
import unnamed.ZoomState;

/**
 * Image view for full-screen pictures: the picture starts fitted and centred, pinching zooms
 * between 1x and 4x around the fingers, a zoomed picture can be dragged, a double tap zooms to 2x
 * or back, and a single tap counts as a click.
 */
public class ZoomableImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private ZoomState mode = ZoomState.INIT;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this, null));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this, null));
    }

    // Accessors used by the gesture listeners.
    public static void setMode(ZoomableImageView view, ZoomState mode) {
        view.mode = mode;
    }

    public static boolean isScaled(ZoomableImageView view) {
        return view.scale > 1f;
    }

    public static void setScale(ZoomableImageView view, float scale) {
        view.scale = scale;
    }

    public static float getDoubleTapScale(ZoomableImageView view) {
        return DOUBLE_TAP_SCALE;
    }

    /** Back to the fitted, centred picture. */
    public static void resetMatrix(ZoomableImageView view) {
        view.fitImage();
    }

    /** Scales by factor around (x, y), kept within 1x to 4x of the fitted picture. */
    public static void zoomAt(ZoomableImageView view, float x, float y, float factor) {
        float target = Math.max(1f, Math.min(MAX_SCALE, view.scale * factor));
        float applied = target / view.scale;
        view.scale = target;
        view.matrix.postScale(applied, applied, x, y);
        view.keepInside();
        view.setImageMatrix(view.matrix);
        if (target == 1f) {
            view.mode = ZoomState.INIT;
        }
    }

    /** A confirmed single tap: the view's click listener runs. */
    public boolean performSingleTap() {
        return performClick();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets an XML drawable before this class's fields exist.
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (scale > 1f) {
                    mode = ZoomState.DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZoomState.DRAG && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = scale > 1f ? ZoomState.DRAG : ZoomState.INIT;
                break;
            default:
                break;
        }
        // A zoomed picture keeps the gesture; a fitted one lets a pager take horizontal swipes.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        matrix.reset();
        scale = 1f;
        mode = ZoomState.INIT;
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float fit = Math.min((float) w / d.getIntrinsicWidth(), (float) h / d.getIntrinsicHeight());
            matrix.postScale(fit, fit);
            matrix.postTranslate((w - d.getIntrinsicWidth() * fit) / 2f, (h - d.getIntrinsicHeight() * fit) / 2f);
        }
        setImageMatrix(matrix);
    }

    /** No gap at an edge when the picture is wider or taller than the view; centred otherwise. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.width() <= getWidth()) {
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
    }
}
