/*
 * Completes one half of a card flip. When the animation ends, the view is drawn with the given
 * card. If the view is turned to a positive Y angle, that angle is mirrored to its negative and
 * the layout is asked to rotate the card again from there.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;
import com.valnetec.common.room.widget.PokerOverlayView;

public class PokerFlipEndListener extends AnimatorListenerAdapter {
    final BullFightBottomRelativeLayout layout;
    final PokerOverlayView pokerView;
    final Poker card;

    public PokerFlipEndListener(BullFightBottomRelativeLayout layout, PokerOverlayView pokerView, Poker card) {
        super();
        this.layout = layout;
        this.pokerView = pokerView;
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        pokerView.setPokerSingle(card);
        float temp = pokerView.getRotationY();
        // Example: ending at 90 sets -90 and hands -90 and 0 to invokeRotatePoker. An angle of 0
        // or below stops here, so the second run of this listener does not repeat the step.
        if (temp > 0) {
            pokerView.setRotationY(-temp);
            BullFightBottomRelativeLayout.invokeRotatePoker(layout, pokerView, card, -temp, 0);
        }
    }
}
