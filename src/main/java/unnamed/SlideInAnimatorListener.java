package unnamed;

import android.animation.Animator;

import com.valnetec.common.room.widget.GiftMessageLayout;

/**
 * A gift message finished sliding into its slot: it stays for its duration, then fades.
 */
public class SlideInAnimatorListener extends AnimatorEndAdapter {
    final GiftMessageLayout layout;
    final int slot;
    final int duration;

    public SlideInAnimatorListener(GiftMessageLayout layout, int slot, int duration) {
        this.layout = layout;
        this.slot = slot;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        GiftMessageLayout.onSlideInEnd(layout, slot, duration);
    }
}
