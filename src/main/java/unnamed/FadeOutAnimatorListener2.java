package unnamed;

import android.animation.Animator;

import com.valnetec.common.room.widget.GiftMessageLayout;

/**
 * A gift message slot finished fading out; a cancelled fade (a combo stacked on it) keeps the
 * slot busy.
 */
public class FadeOutAnimatorListener2 implements Animator.AnimatorListener {
    final GiftMessageLayout layout;
    final int slot;
    private boolean cancelled;

    public FadeOutAnimatorListener2(GiftMessageLayout layout, int slot) {
        this.layout = layout;
        this.slot = slot;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            GiftMessageLayout.onFadeOutEnd(layout, slot);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
