/*
 * On each frame of the reward text animation, passes the animator's integer value to the renderer
 * as the pending text's offset and redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

class FruitRewardUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FruitRewardEventHandler owner;

    FruitRewardUpdateListener(FruitRewardEventHandler fruitRewardEventHandler) {
        owner = fruitRewardEventHandler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, which holds because FruitRewardEventHandler
        // builds it with ofInt.
        int offset = ((Integer) animator.getAnimatedValue()).intValue();
        FruitSurfaceView.getRenderer(owner.view).setPendingTextOffset(offset);
        owner.view.invalidate();
    }
}
