/*
 * Timer task that sets the owner's state to 5 when run, the box countdown phase.
 */
package unnamed;

import java.util.TimerTask;

/* 将状态切换为 5 */
class ResetStateTask extends TimerTask {
    final BossManager owner;

    ResetStateTask(BossManager bossManager) {
        super();
        owner = bossManager;
    }

    @Override
    public void run() {
        owner.state = 5;
    }
}
