/*
 * Maps a spin animator's float value to a vertical scroll offset on the renderer and redraws the
 * view on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitSpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FruitSurfaceView view;

    public FruitSpinUpdateListener(FruitSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float percent = (Float) animator.getAnimatedValue();
        int offset;
        // Negative values are scaled by 50 dp and the others by 10 dp, both negated. So -0.5 gives
        // +25 dp in pixels, and 0.5 gives -5 dp.
        if (percent < 0) {
            offset = (int) (percent * -DensityUtil.dip2px(50.0f));
        } else {
            offset = (int) (percent * -DensityUtil.dip2px(10.0f));
        }
        FruitSurfaceView.getRenderer(view).setScrollOffset(offset);
        view.invalidate();
    }
}
