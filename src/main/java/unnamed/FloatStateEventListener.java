/*
 * Refreshes the float service's badges on any event, ignoring the event name and payload.
 */
package unnamed;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatStateEventListener implements EventListener {
    final FloatService service;

    public FloatStateEventListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onEvent(String event, Object o) {
        FloatService.refreshBadgesOf(service);
    }
}
