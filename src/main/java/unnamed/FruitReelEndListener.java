/*
 * When the coin animation for this index ends, sets that coin's progress on the renderer to -1.
 * Only the animation for index 0 also plays the gold-coin sound, so the sound plays once per win.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

class FruitReelEndListener extends AnimatorEndAdapter {
    final FruitRewardEventHandler owner;

    final int index;

    FruitReelEndListener(FruitRewardEventHandler fruitRewardEventHandler, int index) {
        owner = fruitRewardEventHandler;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // -1 lies outside the 0 to 1 range that the update listener feeds during the animation.
        FruitSurfaceView.getRenderer(owner.view).setCoinProgress(index, -1);
        if (index == 0) {
            AssetSoundPlayer.getInstance().play("fruit_sound/gold_coin.wav");
        }
    }
}
