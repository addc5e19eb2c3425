package unnamed;

import com.valnetec.coco.app.CocoApplication;

/**
 * After the LD login the float window's service is started; the event payload is not used.
 */
public class FloatServiceStartHandler implements EventListener {
    final CocoApplication app;

    public FloatServiceStartHandler(CocoApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(String event, Object data) {
        app.startFloatService();
    }
}
