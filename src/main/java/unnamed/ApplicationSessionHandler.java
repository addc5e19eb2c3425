/*
 * Event listener that starts the application's voice service on each event, after casting the
 * event data to IndexedValue.
 */
package unnamed;

import com.valnetec.coco.app.CocoApplication;

public class ApplicationSessionHandler implements EventListener {
    final CocoApplication app;

    public ApplicationSessionHandler(CocoApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(String event, Object data) {
        // Data of any other type makes the cast throw ClassCastException before the service is
        // started.
        onSessionEvent(event, (IndexedValue) data);
    }

    public void onSessionEvent(String event, IndexedValue data) {
        app.startVoiceService();
    }
}
