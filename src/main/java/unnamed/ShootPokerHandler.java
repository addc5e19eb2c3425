/*
 * Runs the placing countdown on the manager's worker looper. Each tick posts the seconds left,
 * then either schedules the next tick a second later or, at zero, posts dismiss, which queues the
 * auto-submit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShootPokerHandler extends Handler {
    private final BullFightManager manager;

    ShootPokerHandler(BullFightManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once a result has gone out, the chain stops here by not rescheduling, and shooting is
        // cleared.
        if (manager.resultSent) {
            manager.shooting = false;
        } else {
            // 摆牌下注
            manager.notifyCountDown();

            // A countDown of 10 gives ticks showing 10 down to 0, about ten seconds in total,
            // before the dismiss.
            if (manager.countDown == 0) {
                // 最后会走到deliverResult
                manager.notifyShootPokerDismiss();
            } else {
                manager.countDown--;
                manager.shootHandler.sendEmptyMessageDelayed(BullFightManager.MSG_SHOOT_POKER_POLLING, 1000);
            }
        }
    }
}
