/*
 * Plays a normal attack effect on the fragment's normal effect view, then runs the fragment's
 * shared blood animator starting from the boss GIF view's current translationX.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.R;
import com.valnetec.common.game.boss.BossMainFragment;

class TranslateAttackRunnable implements Runnable {

    final BossAttackCallback outer;
    final String text;

    TranslateAttackRunnable(BossAttackCallback callback, String text) {
        this.outer = callback;
        this.text = text;
    }

    @Override
    public void run() {
        GifEngine.getInstance().display(BossMainFragment.getNormalEffectView(outer.fragment),
                text, R.color.transparent);

        float startXPosition = BossMainFragment.getBossGifView(outer.fragment).getTranslationX();
        // The animator is built once with a sine interpolator, the fragment's update listener and
        // a TranslateEndListener; later runs reuse it and cancel any run in progress, which also
        // delivers onAnimationEnd to its listeners.
        if (BossMainFragment.getBloodAnimator(outer.fragment) == null) {
            BossMainFragment.setBloodAnimator(outer.fragment, new ValueAnimator());
            BossMainFragment.getBloodAnimator(outer.fragment).setInterpolator(SineInterpolator.DEFAULT);
            BossMainFragment.getBloodAnimator(outer.fragment).addUpdateListener(BossMainFragment.getBloodUpdateListener(outer.fragment));
            BossMainFragment.getBloodAnimator(outer.fragment).addListener(new TranslateEndListener(this));
        } else {
            BossMainFragment.getBloodAnimator(outer.fragment).cancel();
        }
        // The end value is capped at 10 and the duration is twice the distance in ms, e.g. from 4
        // the target is 10 over 12 ms.
        final float stopXPosition = Math.min(startXPosition + 10f,
                10f);
        BossMainFragment.getBloodAnimator(outer.fragment).setFloatValues(startXPosition, stopXPosition);
        BossMainFragment.getBloodAnimator(outer.fragment).setDuration((long) ((stopXPosition - startXPosition) * 2f));
        BossMainFragment.getBloodAnimator(outer.fragment).start();
    }
}
