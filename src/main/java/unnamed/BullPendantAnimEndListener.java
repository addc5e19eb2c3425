/*
 * Ends one pendant value-change animation on a BullRoomHeadView and starts the next queued value,
 * so queued changes play one at a time, oldest first.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.rooms.head.BullRoomHeadView;

public class BullPendantAnimEndListener extends AnimatorEndAdapter {
    final BullRoomHeadView headView;

    public BullPendantAnimEndListener(BullRoomHeadView bullRoomHeadView) {
        this.headView = bullRoomHeadView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Skipped when no popup exists or the view is detached (no window token), so the queue
        // then stays as it is.
        if (BullRoomHeadView.getChangePopup(this.headView) != null && this.headView.getWindowToken() != null) {
            BullRoomHeadView.getChangePopup(this.headView).dismiss();
            if (BullRoomHeadView.getPendingQueue(this.headView).size() > 0) {
                BullRoomHeadView.showChangeValueOf(this.headView, (String) BullRoomHeadView.getPendingQueue(this.headView).removeFirst());
            }
        }
    }
}
