/*
 * Paints a bitmap clipped to a circle by filling a circle with a clamped BitmapShader of it, so no
 * intermediate bitmap is made; alpha and colour filter go straight to the one Paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap as a circle of the given radius, centred in the bounds, with an optional
 * margin; the bitmap is scaled to fill the circle.
 */
public class CircleBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final float radius;
    private final int margin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBitmapDrawable(Bitmap bitmap, int radius, int margin, boolean filter) {
        this.bitmap = bitmap;
        this.radius = radius;
        this.margin = margin;
        paint.setFilterBitmap(filter);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The circle fits the smaller side of the bounds less the margin; if that leaves nothing,
        // as with empty bounds, the fixed radius is used. Example: bounds 100x80 with margin 4
        // give r = 36.
        float r = Math.min(b.width(), b.height()) / 2f - margin;
        if (r <= 0) {
            r = radius;
        }
        // Scales the bitmap so its shorter side equals the diameter, then centres it; e.g. a
        // 200x100 bitmap with r = 36 gives scale 0.72, and the circle drawn in bitmap space has
        // radius 50, half the short side.
        float scale = 2 * r / Math.min(bitmap.getWidth(), bitmap.getHeight());
        canvas.save();
        canvas.translate(b.exactCenterX() - bitmap.getWidth() * scale / 2, b.exactCenterY() - bitmap.getHeight() * scale / 2);
        canvas.scale(scale, scale);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, r / scale, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the diameter of the radius given, used when the view sizes the
        // drawable by it.
        return (int) (radius * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (radius * 2);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
