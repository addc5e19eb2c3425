/*
 * Draws the tile's drawable at its intrinsic size, centered horizontally in the given box and
 * resting bottomMargin above the box's bottom edge. Only left, right and bottom affect placement;
 * top and the item sizes are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// 底部居中图标
public class BottomCenteredIcon extends DrawableTile {

    private final SeatLayoutConfig config;

    public BottomCenteredIcon(int x, Drawable y, SeatLayoutConfig t) {
        super(x, y);
        this.config = t;
    }

    /**
     * 重写draw方法来绘制底部居中的图标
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
        // With left 0, right 100, bottom 200, a 20x20 drawable and bottomMargin 4, iconLeft is 40
        // and the bounds become (40, 176, 60, 196).
        Drawable drawable = getDrawable2();
        // 计算图标的水平居中位置
        int iconLeft = left + ((right - left) - drawable.getIntrinsicWidth()) / 2;
        // 计算图标的垂直位置（距离底部 bottomMargin）
        int iconBottom = bottom - this.config.bottomMargin;
        // 设置图标边界并绘制
        drawable.setBounds(iconLeft, iconBottom - drawable.getIntrinsicHeight(), iconLeft + drawable.getIntrinsicWidth(), iconBottom);
        drawable.draw(canvas);
    }
}
