/*
 * Draws the tile's drawable at intrinsic size, flush with the box's right and top edges. Left,
 * bottom and the item sizes are unused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// 右侧对齐图标
public class RightAlignedIcon extends DrawableTile {

    public RightAlignedIcon(
            int x,
            Drawable y
    ) {
        super(x, y);
    }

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
        // With right 100, top 10 and a 24x24 drawable, the bounds are (76, 10, 100, 34).
        Drawable drawable = getDrawable2();
        // 设置图标的边界，使其右对齐
        drawable.setBounds(right - drawable.getIntrinsicWidth(), top, right, drawable.getIntrinsicHeight() + top);
        drawable.draw(canvas);
    }
}
