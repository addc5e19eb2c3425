/*
 * Draws a small icon, capped at maxBadgeSize, at the lower-left corner of the seat square, its
 * bottom innerPadding above contentTop.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class SeatBottomIconDecor extends SeatDecorDrawable {

    public SeatBottomIconDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        Drawable drawable = this.getDrawable2();
        int height = bottom - top;
        SeatDecorConfig config = this.getConfig();
        int iconWidth = drawable.getIntrinsicWidth();
        int iconHeight = drawable.getIntrinsicHeight();
        if (iconWidth > config.maxBadgeSize) {
            iconWidth = config.maxBadgeSize;
        }

        if (iconHeight > config.maxBadgeSize) {
            iconHeight = config.maxBadgeSize;
        }

        // The seat square's left edge plus innerPadding. For example, viewWidth 200, seatSize 132
        // and padding 0 give 34.
        int iconLeft = (viewWidth - config.seatSize) / 2 + config.innerPadding;
        // contentTop acts as the seat square's bottom, so the icon sits inside the square's lower
        // edge.
        int iconTop = config.contentTop - iconHeight - config.innerPadding;
        drawable.setBounds(iconLeft, iconTop, iconWidth + iconLeft, iconHeight + iconTop);
        drawable.draw(canvas);
    }
}
