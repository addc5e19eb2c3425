/*
 * Draws an icon capped at maxTextWidth in the seat square's top-right corner, inset by textGap
 * from both edges.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class SeatRightDecor extends SeatDecorDrawable {

    public SeatRightDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        Drawable drawable = this.getDrawable2();
        SeatDecorConfig config = this.getConfig();
        int iconWidth = drawable.getIntrinsicWidth();
        int iconHeight = drawable.getIntrinsicHeight();
        if (iconWidth > config.maxTextWidth) {
            iconWidth = config.maxTextWidth;
        }

        if (iconHeight > config.maxTextWidth) {
            iconHeight = config.maxTextWidth;
        }

        // The seat square's right edge minus the icon width and gap. For viewWidth 200, seatSize
        // 132, icon 51 and gap 0: 34 + 132 - 51 = 115.
        int iconLeft = (viewWidth - config.seatSize) / 2 + config.seatSize - iconWidth - config.textGap;
        int seatTop = top + config.topPadding;
        int iconTop = seatTop + config.textGap;
        int iconRight = iconWidth + iconLeft;
        int iconBottom = iconHeight + iconTop;
        drawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        drawable.draw(canvas);
    }
}
