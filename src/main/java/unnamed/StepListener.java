/*
 * Event listener that logs each game step at error level under the BullFightPokerPanel tag and
 * then hands the step to invokeHandleGameStatus on the layout.
 */
package unnamed;

import android.util.Log;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class StepListener implements EventListener {
    final BullFightBottomRelativeLayout layout;

    public StepListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String key, Object result) {
        // The payload must be an Integer or null, or the cast throws; the key is ignored.
        handleStep(key, (Integer) result);
    }

    public void handleStep(String key, Integer step) {
        String tag2 = "BullFightPokerPanel";
        Log.e(tag2, "--------- current step  :" + step);
        BullFightBottomRelativeLayout.invokeHandleGameStatus(layout, step);
    }
}
