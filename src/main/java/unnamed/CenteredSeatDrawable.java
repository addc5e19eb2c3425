/*
 * Draws its drawable at intrinsic size, centred on the seat view's centre point, and ignores the
 * padding and inner sizes passed to draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class CenteredSeatDrawable extends CenteredTopIcon {
    final RealityWolfSeatView seatView;

    public CenteredSeatDrawable(RealityWolfSeatView outer, int selfResId, Drawable selfDrawable, SeatLayoutConfig config) {
        super(selfResId, selfDrawable, config);
        this.seatView = outer;
    }

    @Override
    public void draw(Canvas canvas, final int paddingHor, final int paddingVer, final int paddingRight,
                     final int paddingBottom, int innerWidth, int innerHeight) {

        final Drawable selfDrawable = getDrawable2();

        // Half sizes use integer division. A centre of (100, 80) with a 41x30 drawable gives left
        // 80 and top 65, with bounds ending at right 121 and bottom 95.
        int left = RealityWolfSeatView.getCenterPos(seatView)[0] - selfDrawable.getIntrinsicWidth() / 2;
        int top = RealityWolfSeatView.getCenterPos(seatView)[1] - selfDrawable.getIntrinsicHeight() / 2;

        selfDrawable.setBounds(
                left,
                top,
                left + selfDrawable.getIntrinsicWidth(),
                top + selfDrawable.getIntrinsicHeight());
        selfDrawable.draw(canvas);
    }
}
