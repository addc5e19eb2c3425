/*
 * Event listener that refreshes the lucky bag count badge from the config service on every event,
 * whatever the event type.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.LuckyBagPopupWindow;

public class LuckyBagEventListener implements EventListener {
    final LuckyBagPopupWindow window;

    public LuckyBagEventListener(LuckyBagPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onEvent(String eventType, Object param) {
        // A non-null parameter that is not an IndexedValue throws ClassCastException here.
        updateBadge(eventType, (IndexedValue) param);
    }

    public void updateBadge(String eventType, IndexedValue indexedValue) {
        int configMode = ServiceLocator2.get(ConfigApi.class).getConfigMode();
        int configLevel = ServiceLocator2.get(ConfigApi.class).getConfigLevel();

        // The badge shows only when the config mode is nonzero and the config level is above zero;
        // otherwise it is hidden.
        if (configMode != 0 && configLevel > 0) {
            LuckyBagPopupWindow.getBagCountText(window).setVisibility(View.VISIBLE);
            // Counts of 100 or more are shown as "99"; for example, 150 shows "99" and 42 shows
            // "42".
            if (configMode >= 100) {
                LuckyBagPopupWindow.getBagCountText(window).setText("99");
            } else {
                LuckyBagPopupWindow.getBagCountText(window).setText(configMode + "");
            }
        } else {
            LuckyBagPopupWindow.getBagCountText(window).setVisibility(View.GONE);
        }
    }
}
