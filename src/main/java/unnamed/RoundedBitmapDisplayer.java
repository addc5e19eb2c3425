package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap with rounded corners; with no radius given the bitmap becomes a circle.
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {
    private final int cornerRadius;

    public RoundedBitmapDisplayer() {
        this(-1);
    }

    public RoundedBitmapDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(round(bitmap));
    }

    Bitmap round(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        float radius = cornerRadius < 0 ? Math.min(w, h) / 2f : cornerRadius;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return out;
    }
}
