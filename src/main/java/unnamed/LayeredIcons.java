/*
 * Draws several drawables stacked at the box's top-left corner, each at its own intrinsic size.
 * They are drawn in array order, so later layers paint over earlier ones.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

// 分层图标
public class LayeredIcons extends DrawableTile {

    private final Drawable[] layers;

    // 构造函数，传入可绘制图层数组
    public LayeredIcons(
            int x,
            Drawable... y
    ) {
        // The first layer also goes to the superclass. Calling with no drawables throws
        // ArrayIndexOutOfBoundsException.
        super(x, y[0]);
        this.layers = y;
    }

    // 绘制所有图层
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
        // 遍历所有图层并绘制
        for (Drawable layer : this.layers) {
            // Null entries are skipped, so a layer slot can be left empty.
            if (layer != null) {
                // 计算每个图层的边界并绘制
                layer.setBounds(left, top, left + layer.getIntrinsicWidth(), top + layer.getIntrinsicHeight());
                layer.draw(canvas);
            }
        }
    }
}
