package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.CropLayoutRunnable;
import unnamed.CropMode;
import unnamed.CropOverlay;
import unnamed.ZoomAnimationTask;

/**
 * The image of the crop screen (CropImageActivity) with a crop frame (CropOverlay) over it. The
 * bitmap is fitted into the view (baseMatrix) and can be zoomed (suppMatrix); the frame starts as
 * the largest rectangle of the screen's aspect that fits the image, and can be moved (drag inside)
 * or resized (drag an edge).
 * <p>
 * Cropping works on a snapshot of the window: prepare() hides the frame, the caller draws the
 * window into a bitmap, and crop(snapshot) cuts the frame's rectangle out of it.
 */
public class CropImageView extends ImageView {
    /** The crop frame; null until a bitmap is shown and the view is laid out. */
    public CropOverlay highlightView;
    /** Posts the zoom animation's frames. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private Bitmap bitmap;
    private int aspectX = 1;
    private int aspectY = 1;
    private float maxZoom = 4f;
    private Runnable onLayoutRunnable;
    private int touchHandle = 1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    /** The frame's width:height; 0 on either side leaves the frame free. */
    public void setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    public boolean isFixedAspect() {
        return aspectX > 0 && aspectY > 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows a bitmap fitted into the view; resetSupp drops any zoom. The crop frame is made once the
     * view has a size (at once, or after its layout).
     */
    public void setImageBitmapResetBase(Bitmap bm, boolean resetSupp) {
        bitmap = bm;
        super.setImageBitmap(bm);
        if (getWidth() <= 0) {
            onLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    fitAndMakeFrame(resetSuppPending);
                }
            };
            resetSuppPending = resetSupp;
            return;
        }
        fitAndMakeFrame(resetSupp);
    }

    private boolean resetSuppPending;

    private void fitAndMakeFrame(boolean resetSupp) {
        if (bitmap == null) {
            setImageMatrix(getImageViewMatrix());
            return;
        }
        computeBaseMatrix(bitmap, baseMatrix);
        if (resetSupp) suppMatrix.reset();
        setImageMatrix(getImageViewMatrix());
        maxZoom = Math.max(1f, Math.max(bitmap.getWidth() / (float) getWidth(), bitmap.getHeight() / (float) getHeight()) * 4f);
        makeHighlight();
    }

    private void computeBaseMatrix(Bitmap bm, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bm.getWidth();
        float h = bm.getHeight();
        matrix.reset();
        float scale = Math.min(viewWidth / w, viewHeight / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    /** The matrix the image is drawn with: the fit, then the zoom. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The initial frame: 4/5 of the image's shorter fit, of the screen's aspect, centred. */
    private void makeHighlight() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        int cropWidth = Math.min(width, height) * 4 / 5;
        int cropHeight = cropWidth;
        if (isFixedAspect()) {
            if (aspectX > aspectY) {
                cropHeight = cropWidth * aspectY / aspectX;
            } else {
                cropWidth = cropHeight * aspectX / aspectY;
            }
        }
        float x = (width - cropWidth) / 2f;
        float y = (height - cropHeight) / 2f;
        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        CropOverlay overlay = new CropOverlay(this);
        overlay.initialize(getImageViewMatrix(), imageRect, cropRect, false, isFixedAspect());
        overlay.setActive(true);
        highlightView = overlay;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = onLayoutRunnable;
        if (r != null) {
            onLayoutRunnable = null;
            r.run();
        } else if (changed && bitmap != null && highlightView != null) {
            computeBaseMatrix(bitmap, baseMatrix);
            setImageMatrix(getImageViewMatrix());
            new CropLayoutRunnable(this).run();
        }
    }

    /** The current zoom (1 = fitted). */
    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** Zooms to scale (1 = fitted, at most the max zoom) about a point of the view. */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(1f, Math.min(maxZoom, scale));
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        if (highlightView != null) {
            highlightView.matrix.set(getImageMatrix());
            highlightView.syncCropRect();
        }
        invalidate();
    }

    /** Zooms to scale over durationMs, a frame at a time (ZoomAnimationTask). */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        float deltaPerMs = (scale - startScale) / durationMs;
        handler.post(new ZoomAnimationTask(this, durationMs, System.currentTimeMillis(), startScale, deltaPerMs, centerX, centerY));
    }

    /** Keeps the frame in sight: zooms in on a small frame, about its centre. */
    public static void centerBasedOn(CropImageView view, CropOverlay overlay) {
        if (overlay == null || overlay.cropRect == null) return;
        Rect r = overlay.cropRect;
        float widthZoom = view.getWidth() / (float) Math.max(1, r.width()) * .6f;
        float heightZoom = view.getHeight() / (float) Math.max(1, r.height()) * .6f;
        float zoom = Math.min(widthZoom, heightZoom) * view.getScale();
        zoom = Math.max(1f, zoom);
        if (Math.abs(zoom - view.getScale()) / zoom > .1) {
            view.zoomTo(zoom, r.centerX(), r.centerY(), 300f);
        }
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightView != null) {
            highlightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlightView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchHandle = highlightView.getHandleAt(event.getX(), event.getY());
                if (touchHandle != 1) {
                    highlightView.setMode(touchHandle == 32 ? CropMode.Move : CropMode.Grow);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchHandle != 1) {
                    highlightView.resizeByHandle(touchHandle, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchHandle = 1;
                highlightView.setMode(CropMode.None);
                return true;
            default:
                return true;
        }
    }

    /** Hides the frame before a snapshot of the window is taken for crop(). */
    public void prepare() {
        if (highlightView != null) {
            highlightView.setHidden(true);
        }
        invalidate();
    }

    /** The frame's rectangle in this view's own coordinates (empty without a frame). */
    public Rect getCropRect() {
        return highlightView == null || highlightView.cropRect == null ? new Rect() : new Rect(highlightView.cropRect);
    }

    /**
     * Cuts the frame's rectangle out of a snapshot of the window (its decor view's drawing cache),
     * clipped to the snapshot; shows the frame again.
     */
    public Bitmap crop(Bitmap windowSnapshot) {
        Rect r = getCropRect();
        int[] loc = new int[2];
        getLocationInWindow(loc);
        r.offset(loc[0], loc[1]);
        if (!r.intersect(0, 0, windowSnapshot.getWidth(), windowSnapshot.getHeight()) || r.isEmpty()) {
            throw new IllegalStateException("crop frame outside the window");
        }
        Bitmap out = Bitmap.createBitmap(windowSnapshot, r.left, r.top, r.width(), r.height());
        if (highlightView != null) {
            highlightView.setHidden(false);
        }
        invalidate();
        return out;
    }
}
