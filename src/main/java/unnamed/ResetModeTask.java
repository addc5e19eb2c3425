/*
 * Timer task that switches the owner to state 5 when it runs, where box countdowns tick.
 */
package unnamed;

import java.util.TimerTask;

/* 将状态切换为 5 */
class ResetModeTask extends TimerTask {
    final BossManager owner;

    ResetModeTask(BossManager bossManager) {
        super();
        owner = bossManager;
    }

    @Override
    public void run() {
        owner.state = 5;
    }
}
