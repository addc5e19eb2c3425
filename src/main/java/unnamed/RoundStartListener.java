/*
 * Event listener that sets the layout's expression-shown flag to false on every event, ignoring
 * the key and the payload.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class RoundStartListener implements EventListener {
    final BullFightBottomRelativeLayout layout;

    public RoundStartListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String key, Object result) {
        BullFightBottomRelativeLayout.setExpressionShown(layout, false);
    }
}
