/*
 * When the reward text animation ends, detaches every listener from that animator, clears the
 * renderer's pending text and its offset, and redraws so that the text disappears.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

class FruitRewardEndListener extends AnimatorEndAdapter {
    final FruitRewardEventHandler owner;

    final ValueAnimator animator;

    FruitRewardEndListener(FruitRewardEventHandler fruitRewardEventHandler, ValueAnimator animator) {
        owner = fruitRewardEventHandler;
        this.animator = animator;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // After the listeners are removed, the finished animator holds no references to this
        // handler's listeners.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        FruitSurfaceView.getRenderer(owner.view).setPendingText(null);
        FruitSurfaceView.getRenderer(owner.view).setPendingTextOffset(0);
        owner.view.invalidate();
    }
}
