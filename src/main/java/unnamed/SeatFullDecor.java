/*
 * Stretches its drawable over exactly the bounds it is given; SeatLeftDecor and SeatRingDecor work
 * out bounds and draw through this method.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class SeatFullDecor extends SeatDecorDrawable {

    public SeatFullDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        Drawable drawable = this.getDrawable2();
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
