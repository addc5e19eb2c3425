/*
 * Draws its drawable at intrinsic size at the top padding. It is inset by the configuration's
 * offsetX from the left edge on the left side, or from the right edge otherwise.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatNumberDrawable extends DrawableTile {
    final RealityWolfSeatView seatView;

    public SeatNumberDrawable(RealityWolfSeatView outer, int backgroundResId, Drawable background) {
        super(backgroundResId, background);
        this.seatView = outer;
    }

    @Override
    public void draw(Canvas canvas, final int paddingHor, final int paddingVer, final int paddingRight,
                     final int paddingBottom, int innerWidth, int innerHeight) {
        final Drawable backgroundDrawable = getDrawable2();

        final int offsetX = seatView.getConfigs().offsetX;

        int orginalX = offsetX;

        if (!RealityWolfSeatView.isLeftSide(seatView)) {
            // With paddingRight 300, offsetX 48 and a 30-wide drawable, the left edge is 300 - 48
            // - 30 = 222, so the right edge lands at 252.
            orginalX = paddingRight - offsetX - backgroundDrawable.getIntrinsicWidth();
        }

        backgroundDrawable.setBounds(
                orginalX,
                paddingVer,
                orginalX + backgroundDrawable.getIntrinsicWidth(),
                paddingVer + backgroundDrawable.getIntrinsicHeight());
        backgroundDrawable.draw(canvas);
    }
}
