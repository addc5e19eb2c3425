/*
 * Draws the tile's drawable at intrinsic size, centered horizontally in the box and centered
 * vertically inside an iconSize-tall slot that starts iconTopMargin below the top. Bottom and the
 * item sizes are unused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// 居中顶部图标
public class CenteredTopIcon extends DrawableTile {

    private final SeatLayoutConfig config;

    public CenteredTopIcon(
            int x,
            Drawable y,
            SeatLayoutConfig t
    ) {
        super(x, y);
        this.config = t;
    }

    // 重写draw方法来绘制顶部居中的图标
    @Override
    public void draw(
            Canvas canvas,
            int left,
            int top,
            int right,
            int bottom,
            int itemWidth,
            int itemHeight
    ) {
        // A 30x30 drawable with left 0, right 100, top 0, iconTopMargin 8 and iconSize 44 gets
        // iconLeft 35, iconTop 8 + 7 = 15, bounds (35, 15, 65, 45). A drawable taller than
        // iconSize rises above the slot.
        Drawable drawable = getDrawable2();
        // 计算图标的水平居中位置
        int iconLeft = left + ((right - left) - drawable.getIntrinsicWidth()) / 2;
        // 计算图标的垂直位置（顶部加上边距）
        int iconTop = top + this.config.iconTopMargin + ((this.config.iconSize - drawable.getIntrinsicHeight()) / 2);
        // 设置图标边界并绘制
        drawable.setBounds(iconLeft, iconTop, iconLeft + drawable.getIntrinsicWidth(), iconTop + drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }
}
