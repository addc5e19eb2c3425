/*
 * Event listener that calls onBullOver on the layout for every event, ignoring both the key and
 * the payload.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class ResetListener implements EventListener {
    final BullFightBottomRelativeLayout layout;

    public ResetListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String key, Object result) {
        layout.onBullOver();
    }
}
