/*
 * Animator update listener that sets the boss GIF view's horizontal translation to each animated
 * value, so a float ValueAnimator drives a sideways slide of the boss.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.game.boss.BossMainFragment;

public class MainSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final BossMainFragment fragment;

    public MainSlideUpdateListener(BossMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects a float animator; an int-valued animator would fail this cast.
        float curValue = (float) animation.getAnimatedValue();
        BossMainFragment.getBossGifView(this.fragment).setTranslationX(curValue);
    }
}
