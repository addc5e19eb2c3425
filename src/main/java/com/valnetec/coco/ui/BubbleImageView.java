/*
 * Draws the view's image clipped to a rounded speech-bubble outline with a triangular arrow on the
 * left or right edge. Every image setter turns its input into a Bitmap, and updateShader wraps it
 * in a clamped BitmapShader whose matrix, from updateMatrix, scales and centers the image to cover
 * the whole view; onSizeChanged rebuilds that matrix. onDraw builds the outline path for the
 * padded area and fills it with the shader paint, so the image shows only inside the bubble.
 * Bubble sizes start as dp defaults and can be overridden by XML attributes read once in
 * initAttributes.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.valnetec.coco.R;

import unnamed.DensityUtil;

public class BubbleImageView extends ImageView {

    private Paint paint;
    private BitmapShader shader;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private int bitmapWidth;
    private int bitmapHeight;
    private Rect bounds;
    private Matrix matrix;
    private Bitmap bitmap;

    /**
     * Pixel values converted from dp; these initializers run after the ImageView constructor
     * returns and act as fallbacks in initAttributes. arrowY is an absolute y coordinate in the
     * view, not one relative to the padded area.
     */
    private int bubbleRadius = dpToPx(10);
    private int arrowY = dpToPx(40);
    private int arrowWidth = dpToPx(20);
    private int arrowHeight = dpToPx(20);
    /**
     * Upward shift of the arrow tip: the tip sits at arrowY - arrowOffset, so 0 puts it level with
     * the upper base corner.
     */
    private int arrowOffset = 0;
    /**
     * 0 puts the arrow on the left edge; any other value puts it on the right.
     */
    private int bubbleDirection = 0;

    public BubbleImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Reads the styleable array by raw index: 4 radius, 2 arrow height, 3 offset, 0 arrow y, 1
     * arrow width, 5 direction. Missing attributes keep the defaults, and dimensions are truncated
     * to int. With a null set, as from the one-argument constructor, only the defaults apply.
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
            bubbleRadius = (int) array.getDimension(4, bubbleRadius);
            arrowHeight = (int) array.getDimension(2, arrowHeight);
            arrowOffset = (int) array.getDimension(3, arrowOffset);
            arrowY = (int) array.getDimension(0, arrowY);
            arrowWidth = (int) array.getDimension(1, arrowWidth);
            bubbleDirection = array.getInt(5, bubbleDirection);
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is assigned only in updateShader, once a bitmap has been converted.
        if (getDrawable() != null) {
            // The view size minus padding, in the view's own coordinates.
            RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getRight() - getLeft() - getPaddingRight(), getBottom() - getTop() - getPaddingBottom());
            Path path = new Path();
            if (bubbleDirection == 0) {
                buildLeftBubble(rect, path);
            } else {
                buildRightBubble(rect, path);
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Traces the outline clockwise, joining corners with quarter arcs of a 2*bubbleRadius square;
     * arcTo adds a line from the previous point to each arc. The body's right side is inset by
     * arrowWidth so the arrow tip can reach rect.right.
     */
    public void buildRightBubble(RectF rect, Path path) {
        path.moveTo(bubbleRadius, rect.top);
        path.lineTo(rect.width(), rect.top);
        path.arcTo(new RectF(rect.right - bubbleRadius * 2 - arrowWidth, rect.top, rect.right - arrowWidth, bubbleRadius * 2 + rect.top), 270, 90);
        // Arrow: down the body edge to arrowY, out to the tip, back at arrowY + arrowHeight.
        // Example: arrowY 40, offset 0, height 20 gives a base from y 40 to 60 with the tip at y
        // 40.
        path.lineTo(rect.right - arrowWidth, arrowY);
        path.lineTo(rect.right, arrowY - arrowOffset);
        path.lineTo(rect.right - arrowWidth, arrowY + arrowHeight);
        path.lineTo(rect.right - arrowWidth, rect.height() - bubbleRadius);
        path.arcTo(new RectF(rect.right - bubbleRadius * 2 - arrowWidth, rect.bottom - bubbleRadius * 2, rect.right - arrowWidth, rect.bottom), 0, 90);
        path.lineTo(rect.left, rect.bottom);
        path.arcTo(new RectF(rect.left, rect.bottom - bubbleRadius * 2, bubbleRadius * 2 + rect.left, rect.bottom), 90, 90);
        path.lineTo(rect.left, rect.top);
        path.arcTo(new RectF(rect.left, rect.top, bubbleRadius * 2 + rect.left, bubbleRadius * 2 + rect.top), 180, 90);
        path.close();
    }

    /**
     * Mirror of buildRightBubble: the body starts arrowWidth in from rect.left, and the arrow
     * points are visited bottom to top (arrowY + arrowHeight, tip, arrowY) to keep the clockwise
     * order.
     */
    public void buildLeftBubble(RectF rect, Path path) {
        // top edge and top-right corner
        path.moveTo(bubbleRadius + arrowWidth, rect.top);
        path.lineTo(rect.width(), rect.top);
        path.arcTo(new RectF(rect.right - bubbleRadius * 2, rect.top, rect.right, bubbleRadius * 2 + rect.top), 270, 90);
        // bottom-right corner, bottom edge and bottom-left corner
        path.lineTo(rect.right, rect.top);
        path.arcTo(new RectF(rect.right - bubbleRadius * 2, rect.bottom - bubbleRadius * 2, rect.right, rect.bottom), 0, 90);
        path.lineTo(rect.left + arrowWidth, rect.bottom);
        path.arcTo(new RectF(rect.left + arrowWidth, rect.bottom - bubbleRadius * 2, bubbleRadius * 2 + rect.left + arrowWidth, rect.bottom), 90, 90);
        // arrow on the left side
        path.lineTo(rect.left + arrowWidth, arrowY + arrowHeight);
        path.lineTo(rect.left, arrowY - arrowOffset);
        path.lineTo(rect.left + arrowWidth, arrowY);
        // top-left corner
        path.lineTo(rect.left + arrowWidth, rect.top);
        path.arcTo(new RectF(rect.left + arrowWidth, rect.top, bubbleRadius * 2 + rect.left + arrowWidth, bubbleRadius * 2 + rect.top), 180, 90);
        path.close();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size changes the cover scale, so the shader matrix is rebuilt from the new bounds.
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The superclass resolves the resource first; its drawable is then read back and
        // converted.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * A BitmapDrawable yields its own Bitmap. Other drawables are rendered into a new bitmap: 1x1
     * for a ColorDrawable, which the clamped shader stretches into a solid fill, or
     * DensityUtil.dpToPx(150) by dpToPx(200) otherwise. Null input or an OutOfMemoryError yields
     * null, and updateShader then keeps the previous shader.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable) {
                        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
// 创建图像
                    } else {
                        bitmap = Bitmap.createBitmap(DensityUtil.dpToPx(150.0F), DensityUtil.dpToPx(200.0F), BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(bitmap);
                    // The bounds make the drawable fill the whole new bitmap before it draws.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError e) {
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Does nothing for a null bitmap. Otherwise a new shader and paint replace the old ones; CLAMP
     * repeats edge pixels wherever the scaled image falls short, and invalidate schedules a
     * redraw.
     */
    private void updateShader() {
        if (bitmap != null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            updateMatrix();
            invalidate();
        }
    }

    /**
     * Center-crop: one uniform scale makes the bitmap cover the view, and the overflow is split
     * evenly. Aspect ratios are compared by cross-multiplying. Example: a 100x50 bitmap in a
     * 200x200 view gives 20000 > 10000, so scale = 200/50 = 4 and dx = (200 - 400)/2 = -100,
     * cropping 100 px from each side.
     */
    private void updateMatrix() {
        float dx = 0.0f;
        float dy = 0.0f;
        float scale = 1.0f;
        matrix = new Matrix();
        matrix.set(null);
        // Uses the full view size, without padding, while the bubble path is inset by padding.
        bounds = new Rect(0, 0, getRight() - getLeft(), getBottom() - getTop());
        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = (float) bounds.height() / (float) bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) bounds.width() / (float) bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // Offsets are snapped to whole pixels by adding 0.5 and truncating toward zero.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        shader.setLocalMatrix(matrix);
    }

    /**
     * Scales by the display density and truncates the fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
