/*
 * Runnable that calls invokeSubmitBull on the layout with index -1 and a new empty Poker list, so
 * each run passes its own list.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

import java.util.ArrayList;

public class ClearCardsTask implements Runnable {
    final BullFightBottomRelativeLayout layout;

    public ClearCardsTask(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        BullFightBottomRelativeLayout.invokeSubmitBull(layout, -1, new ArrayList<Poker>());
    }
}
