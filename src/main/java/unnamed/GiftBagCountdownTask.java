package unnamed;

import java.util.TimerTask;

/**
 * Each run takes one second off the gift bag's remaining time (EggActivityHandler keeps it in the
 * record's createTime) and cancels the owner's timer once it reaches zero or the bag is gone.
 */
class GiftBagCountdownTask extends TimerTask {

    final EggActivityHandler owner;

    GiftBagCountdownTask(EggActivityHandler owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.giftBag != null && owner.giftBag.getCreateTime() > 0L) {

            owner.giftBag.setCreateTime(owner.giftBag.getCreateTime() - 1L);
        }
        else {

            owner.countdownTimer.cancel();
        }
    }
}
