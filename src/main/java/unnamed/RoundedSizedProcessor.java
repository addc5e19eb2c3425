/*
 * Fits the bitmap into the box, then draws it through a clamped BitmapShader onto a new ARGB_8888
 * bitmap shaped as a rounded rectangle with the given radius.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales a bitmap into a width by height box (keeping its shape) and rounds its corners.
 */
public class RoundedSizedProcessor implements BitmapProcessor {
    private final int radius;
    private final int width;
    private final int height;

    public RoundedSizedProcessor(int radius, int width, int height) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        // Returned unchanged; this also keeps the divisions below from dividing by zero.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        // The smaller ratio wins so that both sides fit: a 400x200 image in a 100x100 box gives
        // min(0.25, 0.5) = 0.25, which makes it 100x50.
        float scale = Math.min(width * 1f / bitmap.getWidth(), height * 1f / bitmap.getHeight());
        // Rounding can reach 0 for a very thin image, and createBitmap rejects a zero size, so
        // each side is kept at 1 pixel or more.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }
}
