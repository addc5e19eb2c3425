/*
 * ImageSpan that always draws its image vertically centered between the line's top and bottom,
 * whatever alignment was passed. It reports extraWidth more advance than the image, which leaves
 * blank space after it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** 垂直居中绘制并可附加额外占位宽度的ImageSpan */
public class PaddedImageSpan extends ImageSpan {

    /**
     * Extra pixels added to the span's width; 0 gives a plain image span width.
     */
    private int extraWidth = 0;

    public PaddedImageSpan(Context context, Bitmap bitmap, int verticalAlignment, int extraWidth) {
        super( context, bitmap, verticalAlignment );
        this.extraWidth = extraWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds the extra amount to the span's advance width, which widens the space it takes.
        return super.getSize( paint, text, start, end, fm ) + extraWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = getDrawable();
        // Save and restore keep the translation from affecting text drawn after the span.
        canvas.save();

        // Example: with top 0, bottom 60 and a 40 px high drawable, transY is (60 - 40) / 2 + 0 =
        // 10, leaving 10 px above and below.
        int transY = (bottom - top - drawable.getBounds().height()) / 2 + top;
        canvas.translate( x, transY );
        drawable.draw( canvas );
        canvas.restore();

    }

}
