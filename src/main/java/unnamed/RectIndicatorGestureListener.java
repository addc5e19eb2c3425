package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnetec.common.ui.widget.RectIndicator;

/**
 * Finds the item under a tap of a RectIndicator through the hit areas of its last draw and tells
 * the item click listener.
 */
public class RectIndicatorGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RectIndicator indicator;

    public RectIndicatorGestureListener(RectIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claims the gesture so the tap that follows reaches onSingleTapUp.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        long[] flags = RectIndicator.getClickRectFlags(indicator);
        CharSequence[] items = RectIndicator.getItems(indicator);
        for (int i = 0; i < flags.length && i < items.length; i++) {
            if (ShapeRegionCodec.containsPoint(flags[i], (int) e.getX(), (int) e.getY())) {
                if (RectIndicator.getOnItemClickListener(indicator) != null) {
                    RectIndicator.getOnItemClickListener(indicator).onItemClick(indicator, i, items[i]);
                }
                return true;
            }
        }
        return false;
    }
}
