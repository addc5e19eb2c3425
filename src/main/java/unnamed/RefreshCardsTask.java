/*
 * Runnable that reads the bull index and bull pokers from BullFightService through ServiceLocator2
 * when it runs, not when it is created, and submits both through invokeSubmitBull.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.List;

public class RefreshCardsTask implements Runnable {
    final BullFightBottomRelativeLayout layout;

    public RefreshCardsTask(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        int bullCards = ServiceLocator2.getService(BullFightService.class).getBullIndex();
        List pokers = ServiceLocator2.getService(BullFightService.class).getBullPokers();
        BullFightBottomRelativeLayout.invokeSubmitBull(layout, bullCards, pokers);
    }
}
