package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnetec.coco.ui.GiftMessageLayout;

/**
 * A gift bubble has faded out: its slot is free for the next gift, unless a new combo took it over
 * first.
 */
public class FadeOutListener extends AnimatorListenerAdapter {
    final GiftMessageLayout layout;
    final int slotIndex;

    public FadeOutListener(GiftMessageLayout layout, int slotIndex) {
        this.layout = layout;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GiftMessageLayout.onFadeOutEnd(layout, slotIndex, animation);
    }
}
