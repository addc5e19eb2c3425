/*
 * Draws the tile's drawable centered on the seat view's seat center, scaling its intrinsic size by
 * getScreenScale() / 3. All drawing arguments are ignored; the position comes only from
 * getSeatCenter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valnetec.common.game.wolf.WolfSeatView;

// 座椅图标项
public class SeatIconItem extends DrawableTile {

    final WolfSeatView seatView;

    public SeatIconItem(WolfSeatView wolfSeatView, int drawableId, Drawable drawable) {
        super(drawableId, drawable);
        this.seatView = wolfSeatView;
    }

    /**
     * 以座位中心为中心，按屏幕缩放比例绘制图标
     */
    @Override
    public void draw(
            Canvas canvas,
            int centerX,
            int centerY,
            int textBoundsLeft,
            int textBoundsTop,
            int textWidth,
            int textHeight
    ) {
        int[] scaledIconPosition = new int[2];
        // The seat view fills index 0 with x and index 1 with y, and these are used as the icon's
        // center.
        this.seatView.getSeatCenter(scaledIconPosition);

        Drawable iconDrawable = getDrawable2();
        float intrinsicIconScale = 3.0f;
        float screenScale = DensityUtil.getScreenScale();

        // As named here, scaledWidth holds the scaled height. A 90x60 drawable at screen scale 2
        // becomes 60x40 after int truncation. With center (200, 300), the bounds are (170, 280,
        // 230, 320).
        int intrinsicWidth = (int) (((float) iconDrawable.getIntrinsicWidth()) * (screenScale / intrinsicIconScale));
        int scaledWidth = (int) (((float) iconDrawable.getIntrinsicHeight()) * (screenScale / intrinsicIconScale));

        int adjustedX = scaledIconPosition[0] - (intrinsicWidth / 2);
        int adjustedY = scaledIconPosition[1] - (scaledWidth / 2);

        iconDrawable.setBounds(adjustedX, adjustedY, adjustedX + intrinsicWidth, adjustedY + scaledWidth);
        iconDrawable.draw(canvas);
    }

}
