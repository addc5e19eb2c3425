/*
 * Draws the drawable over the seat square widened by 2dp on each side, from top down seatSize
 * pixels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class SeatLeftDecor extends SeatFullDecor {

    public SeatLeftDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        SeatDecorConfig config = this.getConfig();
        // Integer halving comes before the float subtraction. For viewWidth 200, seatSize 132 and
        // density 3: 34 - 6 = 28, spanning 28 to 172.
        int inset = (int) ((float) ((viewWidth - config.seatSize) / 2) - 2.0F * config.density);
        super.draw(canvas, inset, top, viewWidth - inset, top + config.seatSize, viewWidth, viewHeight);
    }
}
