/*
 * Event listener that passes each event's integer payload straight to layout.setTimeCountDown; the
 * key is ignored.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

// 倒计时监听器
public class CountDownListener implements EventListener {
    final BullFightBottomRelativeLayout layout;

    public CountDownListener(BullFightBottomRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String key, Object result) {
        // The payload must be an Integer or null; any other type throws ClassCastException.
        handleCountDown(key, (Integer) result);
    }

    public void handleCountDown(String key, Integer value) {
        layout.setTimeCountDown(value);
    }
}
