/*
 * Moves a view inside a frame layout on each animation frame by copying the animated x and y
 * values into its left and top margins, then asking the parent to lay out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatPositionAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FloatService service;
    final FrameLayout.LayoutParams params;
    final View target;

    public FloatPositionAnimatorUpdater(FloatService service, FrameLayout.LayoutParams params, View target) {
        this.service = service;
        this.params = params;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must supply integer values named y and x, or these casts fail.
        params.topMargin = (Integer) animation.getAnimatedValue("y");
        params.leftMargin = (Integer) animation.getAnimatedValue("x");
        if (target.getParent() != null) {
            target.getParent().requestLayout();
        }
    }
}
