/*
 * Draws the seat avatar horizontally centred in the view and vertically centred in the seat square
 * that starts topPadding below top. Each side is capped at maxIconSize.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class SeatAvatarDecor extends SeatDecorDrawable {

    public SeatAvatarDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        Drawable drawable = this.getDrawable2();
        SeatDecorConfig config = this.getConfig();
        // Filtering and anti-aliasing smooth the bitmap when it is scaled into the capped bounds.
        drawable.setFilterBitmap(true);
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getPaint().setAntiAlias(true);
        }

        int iconWidth = drawable.getIntrinsicWidth();
        int iconHeight = drawable.getIntrinsicHeight();
        // Width and height are capped separately, so a large non-square drawable can lose its
        // aspect ratio.
        if (iconWidth > config.maxIconSize) {
            iconWidth = config.maxIconSize;
        }

        if (iconHeight > config.maxIconSize) {
            iconHeight = config.maxIconSize;
        }

        // The shift binds more loosely than the minus, so this halves (viewWidth - iconWidth). For
        // example, viewWidth 200 and iconWidth 42 give 79 + left.
        int iconLeft = (viewWidth - iconWidth >> 1) + left;
        int seatTop = config.topPadding + top;
        int iconTop = (config.seatSize - iconHeight >> 1) + seatTop;
        drawable.setBounds(iconLeft, iconTop, iconWidth + iconLeft, iconHeight + iconTop);
        drawable.draw(canvas);
    }
}
