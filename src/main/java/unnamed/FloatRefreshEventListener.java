/*
 * Re-indexes the float service's items whenever the event arrives; the event name and the value
 * are cast but otherwise unused.
 */
package unnamed;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatRefreshEventListener implements EventListener {
    final FloatService service;

    public FloatRefreshEventListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onEvent(String event, Object o) {
        onRefresh(event, (IndexedValue) o);
    }

    public void onRefresh(String event, IndexedValue value) {
        FloatService.indexItemsOf(service);
    }
}
