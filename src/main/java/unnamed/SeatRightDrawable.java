/*
 * Centres its icon on the seat view's centre x using the drawable's own intrinsic width, and
 * ignores the arguments. A centre of 120 with a 40-wide drawable gives a left edge of 100.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatRightDrawable extends CenteredIcon {

    final RealityWolfSeatView seatView;

    public SeatRightDrawable(RealityWolfSeatView outer, int selfResId, Drawable selfDrawable, SeatLayoutConfig config) {
        super(selfResId, selfDrawable, config);
        this.seatView = outer;
    }

    @Override
    protected int centerHorizontally(int w, int innerWidth, int horMargin) {
        return RealityWolfSeatView.getCenterPos(seatView)[0] - getDrawable2().getIntrinsicWidth() / 2;
    }
}
