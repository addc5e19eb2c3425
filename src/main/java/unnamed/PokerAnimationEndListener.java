/*
 * Animator end listener that holds the layout reference but only forwards onAnimationEnd to
 * AnimatorEndAdapter, adding no behaviour of its own.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class PokerAnimationEndListener extends AnimatorEndAdapter {
    final BullFightBottomRelativeLayout layout;

    public PokerAnimationEndListener(BullFightBottomRelativeLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
