/*
 * Draws the tile's drawable stretched to an iconSize square, centered horizontally in the box and
 * placed iconTopMargin below its top. The drawable's intrinsic size, the bottom edge and the item
 * sizes do not affect the result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// 居中图标
public class CenteredIcon extends DrawableTile {

    private final SeatLayoutConfig config;

    public CenteredIcon(int x, Drawable y, SeatLayoutConfig t) {
        super(x, y);
        this.config = t;
    }

    // 水平居中，返回居中后的左边位置
    protected int centerHorizontally(int left, int width, int itemWidth) {
        // Integer division rounds the offset toward zero: width 101 and itemWidth 44 give left +
        // 28. If itemWidth exceeds width, the offset goes negative and the icon starts left of the
        // box.
        return ((width - itemWidth) / 2) + left;
    }

    /**
     * 绘制方法
     */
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
        Drawable drawable = getDrawable2();
        // 计算图标位置，水平居中
        int iconLeft = centerHorizontally(left, right - left, this.config.iconSize);
        // 顶部边距
        int iconTop = top + this.config.iconTopMargin;
        // With left 0, right 100, top 10, iconSize 44 and iconTopMargin 8, the bounds are (28, 18,
        // 72, 62).
        drawable.setBounds(iconLeft, iconTop, iconLeft + this.config.iconSize, iconTop + this.config.iconSize);
        drawable.draw(canvas);
    }
}
