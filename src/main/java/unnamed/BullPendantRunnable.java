/*
 * Runnable that starts the bob animation of a BullRoomHeadView, for posting to run later.
 */
package unnamed;

import com.valnetec.common.rooms.head.BullRoomHeadView;

public class BullPendantRunnable implements Runnable {
    final BullRoomHeadView headView;

    public BullPendantRunnable(BullRoomHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void run() {
        BullRoomHeadView.startBobAnimationOf(this.headView);
    }
}
