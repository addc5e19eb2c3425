/*
 * Timer task that, when run, calls restartTimer on its manager to restart the one-second
 * countdown.
 */
package unnamed;

import java.util.TimerTask;

class CountDownTask extends TimerTask {
    final BossManager manager;

    CountDownTask(BossManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.restartTimer();
    }
}
