/*
 * Draws its drawable at intrinsic size, centred on the seat view's centre x, with its bottom edge
 * the configured bottomMargin above paddingBottom.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatTopDrawable extends DrawableTile {
    final RealityWolfSeatView seatView;

    public SeatTopDrawable(RealityWolfSeatView outer, int backgroundResId, Drawable background) {
        super(backgroundResId, background);
        this.seatView = outer;
    }

    @Override
    public void draw(Canvas canvas, final int paddingHor, final int paddingVer, final int paddingRight,
                     final int paddingBottom, int innerWidth, int innerHeight) {

        final Drawable backgroundDrawable = getDrawable2();

        // paddingBottom is used as a coordinate: a value of 200 with bottomMargin 10 and a 40-high
        // drawable gives a top of 150 and a bottom of 190.
        int top = paddingBottom - seatView.getConfigs().bottomMargin - backgroundDrawable.getIntrinsicHeight();
        // Halving uses integer division, so a 41-wide drawable at centre x 100 spans 80 to 121.
        int left = RealityWolfSeatView.getCenterPos(seatView)[0] - backgroundDrawable.getIntrinsicWidth() / 2;

        backgroundDrawable.setBounds(
                left,
                top,
                left + backgroundDrawable.getIntrinsicWidth(),
                top + backgroundDrawable.getIntrinsicHeight());
        backgroundDrawable.draw(canvas);
    }
}
