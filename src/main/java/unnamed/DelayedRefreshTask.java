/*
 * Runnable posted by SwapResultCallback that calls invokeAutoSelectBull with true on that
 * callback's layout, reached through its package-private field.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

class DelayedRefreshTask implements Runnable {
    final SwapResultCallback owner;

    DelayedRefreshTask(SwapResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BullFightBottomRelativeLayout.invokeAutoSelectBull(owner.layout, true);
    }
}
