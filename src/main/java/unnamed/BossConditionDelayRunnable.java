/*
 * Delayed step posted by BossConditionDelayListener; when run, it opens the boss condition or
 * result fragment on the listener's activity, passing true.
 */
package unnamed;

import com.valnetec.common.game.boss.BossConditionOrResultFragment;

class BossConditionDelayRunnable implements Runnable {
    final BossConditionDelayListener listener;

    BossConditionDelayRunnable(BossConditionDelayListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        BossConditionOrResultFragment.start(this.listener.activity.getActivity(), true);
    }
}
