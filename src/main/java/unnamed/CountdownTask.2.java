package unnamed;

import java.util.TimerTask;

/**
 * Each run takes one second off the gift bag's remaining time and cancels the owner's timer once
 * it reaches zero or the bag is gone.
 */
class CountdownTask extends TimerTask {

    final EggActivityHandler owner;

    CountdownTask(EggActivityHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.giftBag != null && owner.giftBag.getRemainingSeconds() > 0L) {

            owner.giftBag.setRemainingSeconds( owner.giftBag.getRemainingSeconds() - 1L);
        }
        else {

            owner.countdownTimer.cancel();
        }
    }
}
