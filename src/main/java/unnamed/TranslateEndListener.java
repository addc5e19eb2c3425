/*
 * When the blood animator ends, animates the boss GIF view's translationX back to 0 over twice its
 * current offset in ms, e.g. 20 ms from an offset of 10.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.game.boss.BossMainFragment;

class TranslateEndListener extends AnimatorEndAdapter {

    final TranslateAttackRunnable runnable;

    TranslateEndListener(TranslateAttackRunnable r) {
        runnable = r;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BossMainFragment.getBossGifView(runnable.outer.fragment).animate().translationX(0f).
                setDuration((long) (BossMainFragment.getBossGifView(runnable.outer.fragment).getTranslationX() * 2f)).start();
    }
}
