/*
 * Re-indexes the float service's items on each status event; the payload is cast to a status event
 * and otherwise unused.
 */
package unnamed;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatStatusEventListener implements EventListener {
    final FloatService service;

    public FloatStatusEventListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onEvent(String event, Object o) {
        onRefresh(event, (StatusEvent) o);
    }

    public void onRefresh(String event, StatusEvent value) {
        FloatService.indexItemsOf(service);
    }
}
