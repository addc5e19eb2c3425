package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnetec.coco.ui.GiftMessageLayout;

/**
 * A gift bubble has slid in: its number shows and its fade-out is timed.
 */
public class SlideInListener extends AnimatorListenerAdapter {
    final GiftMessageLayout layout;
    final int slotIndex;
    final int fadeDuration;

    public SlideInListener(GiftMessageLayout layout, int slotIndex, int fadeDuration) {
        this.layout = layout;
        this.slotIndex = slotIndex;
        this.fadeDuration = fadeDuration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GiftMessageLayout.onSlideInEnd(layout, slotIndex, fadeDuration);
    }
}
