/*
 * Forwards each frame of one coin's animation to the renderer as that coin's progress.
 * FruitRewardEventHandler runs it on a float animator from 0 to 1, with one animator per coin
 * index.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

class FruitReelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FruitRewardEventHandler owner;

    final int index;

    FruitReelUpdateListener(FruitRewardEventHandler fruitRewardEventHandler, int index) {
        owner = fruitRewardEventHandler;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        FruitSurfaceView.getRenderer(owner.view).setCoinProgress(index,
                ((Float) animator.getAnimatedValue()).floatValue());
    }
}
