/*
 * Timer task that, on each run, lowers the owner's countdowns for its current state, and cancels
 * the owner's timer in any state other than 4 or 5.
 */
package unnamed;

import java.util.TimerTask;

/* 倒计时任务 */
class BossGameCountdownTask extends TimerTask {
    final BossManager owner;

    BossGameCountdownTask(BossManager bossManager) {
        super();
        owner = bossManager;
    }

    @Override
    public void run() {
        if (owner.state == 4) {
            owner.grabCountDown -= 1;
        } else if(owner.state == 5){
            // Box countdowns stop at zero, while grabCountDown keeps dropping below zero as long
            // as the state stays 4.
            if (owner.bigBoxCountDown > 0) {
                owner.bigBoxCountDown -= 1;
            }
            if (owner.smallBoxLastTime > 0) {
                owner.smallBoxLastTime -= 1;
            }
        }else
        {
            owner.timer.cancel();
        }
    }
}
