/*
 * Centres its icon on the seat view's centre x, using the configured icon size and ignoring the
 * width and margin arguments. A centre of 120 with a size of 40 gives a left edge of 100.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatCenterDrawable extends CenteredIcon {

    final RealityWolfSeatView seatView;

    public SeatCenterDrawable(RealityWolfSeatView outer, int selfResId, Drawable selfDrawable, SeatLayoutConfig config) {
        super(selfResId, selfDrawable, config);
        this.seatView = outer;
    }

    @Override
    protected int centerHorizontally(int w, int innerWidth, int paddingLeft) {
        return RealityWolfSeatView.getCenterPos(seatView)[0] - seatView.configs.iconSize / 2;
    }
}
