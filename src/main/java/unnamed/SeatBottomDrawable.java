/*
 * Draws its drawable at intrinsic size. It is pinned to the left padding on the left side and to
 * the right edge otherwise, and offset downward by the configuration's iconWidth.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatBottomDrawable extends DrawableTile {
    final RealityWolfSeatView seatView;

    public SeatBottomDrawable(RealityWolfSeatView outer, int backgroundResId, Drawable background) {
        super(backgroundResId, background);
        this.seatView = outer;
    }

    @Override
    public void draw(Canvas canvas, final int paddingHor, final int paddingVer, final int paddingRight,
                     final int paddingBottom, int innerWidth, int innerHeight) {
        final Drawable backgroundDrawable = getDrawable2();

        int left = paddingHor;
        if (!RealityWolfSeatView.isLeftSide(seatView)) {
            // paddingRight is used as the right edge coordinate: a value of 300 with a 60-wide
            // drawable puts the left edge at 240.
            left = paddingRight - backgroundDrawable.getIntrinsicWidth();
        }

        // The top is paddingVer plus the configuration's iconWidth, so the drawable starts that
        // far below the top padding.
        backgroundDrawable.setBounds(
                left,
                paddingVer + seatView.getConfigs().iconWidth,
                left + backgroundDrawable.getIntrinsicWidth(),
                paddingVer + seatView.getConfigs().iconWidth + backgroundDrawable.getIntrinsicHeight());
        backgroundDrawable.draw(canvas);

    }
}
