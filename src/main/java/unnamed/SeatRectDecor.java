/*
 * Draws the drawable as a seatSize square below topPadding, shrunk to fit the given area with its
 * aspect ratio kept. A zero seat size or an empty area draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class SeatRectDecor extends SeatDecorDrawable {

    public SeatRectDecor(Drawable drawable, int flag, SeatDecorConfig config) {
        super(drawable, flag, config);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        SeatDecorConfig config = this.getConfig();
        int drawWidth = config.seatSize;
        int drawHeight = config.seatSize;
        if (drawWidth > 0 && drawHeight > 0) {
            Drawable drawable = this.getDrawable2();
            int availableWidth = right - left;
            int availableHeight = bottom - top;
            if (availableWidth > 0 && availableHeight > 0) {
                // shrink to fit the available area, keeping the aspect ratio
                if (drawWidth > availableWidth || drawHeight > availableHeight) {
                    // For seatSize 132 in a 100x200 area, min(0.757, 1.515) gives a 100x100
                    // square.
                    float scale = Math.min(availableWidth * 1.0F / drawWidth, availableHeight * 1.0F / drawHeight);
                    drawWidth = (int) (drawWidth * scale);
                    drawHeight = (int) (drawHeight * scale);
                }

                // Horizontal placement does not add left. For example, a width of 200 and a 132
                // square give 34.
                int drawLeft = (availableWidth - drawWidth) / 2;
                int drawTop = config.topPadding + top;
                drawable.setBounds(drawLeft, drawTop, drawWidth + drawLeft, drawHeight + drawTop);
                drawable.draw(canvas);
            }
        }
    }
}
