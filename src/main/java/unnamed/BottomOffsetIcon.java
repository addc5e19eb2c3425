/*
 * Draws the tile's drawable at intrinsic size with its bottom edge fixed at top + iconTopMargin +
 * iconSize, so drawables of different heights share one baseline. Horizontal centering uses
 * config.iconSize, not the drawable's width, so a wider drawable extends right of center.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// 底部偏移图标
public class BottomOffsetIcon extends DrawableTile {

    private final SeatLayoutConfig config;

    public BottomOffsetIcon(int x, Drawable y, SeatLayoutConfig t) {
        super(x, y);
        this.config = t;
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
        // 计算图标的水平居中位置
        int iconLeft = left + ((right - left) - this.config.iconSize) / 2;
        // 计算图标的底部位置（顶部加上 iconTopMargin 和 iconSize）
        int iconBottom = top + this.config.iconTopMargin + this.config.iconSize;
        // With left 0, right 100, top 0, iconSize 44, iconTopMargin 8 and a 30x30 drawable:
        // iconLeft 28, iconBottom 52, bounds (28, 22, 58, 52).
        Drawable drawable = getDrawable2();
        // 设置图标边界并绘制
        drawable.setBounds(iconLeft, iconBottom - drawable.getIntrinsicHeight(), iconLeft + drawable.getIntrinsicWidth(), iconBottom);
        drawable.draw(canvas);
    }
}
