package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws the drawable as a ring square 3dp larger than the seat on every side, centred horizontally
 * around the seat square.
 */
public class SeatRingDecor extends SeatFullDecor {

    public SeatRingDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        SeatDecorConfig config = this.getConfig();
        // Truncated to an int, so density 2.75 gives 8.
        int padding = (int) (3.0F * config.density);
        int ringWidth = config.seatSize + padding * 2;
        int ringHeight = config.seatSize + padding * 2;
        int ringLeft = (viewWidth - ringWidth) / 2;
        // At density 3, padding 9 and topPadding 6 give top - 3, which is 9px above the seat's top
        // at top + 6.
        int ringTop = top - (padding - config.topPadding);
        super.draw(canvas, ringLeft, ringTop, ringWidth + ringLeft, ringHeight + ringTop, viewWidth, viewHeight);
    }
}
