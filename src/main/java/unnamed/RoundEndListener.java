/*
 * Event listener that, for each event, first re-enables the layout's bet buttons and then calls
 * onShootBankerStart.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class RoundEndListener implements EventListener {
    final BullFightBottomRelativeLayout layout;

    public RoundEndListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String key, Object result) {
        // The payload must be an Integer or null or the cast throws; the value itself is not used.
        handleRoundEnd(key, (Integer) result);
    }

    public void handleRoundEnd(String key, Integer value) {
        BullFightBottomRelativeLayout.invokeEnableBetButtons(layout);
        layout.onShootBankerStart();
    }
}
