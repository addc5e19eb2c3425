/*
 * Applies remote drawing events to the sketch pad. Every event, even a null one, first sets
 * drawing enabled from ChatChannel's connection state.
 */
package unnamed;

import com.valnetec.common.drawingboard.SketchPadView;

import org.json.JSONObject;

public class SketchPadEventListener implements EventListener {
    final SketchPadView view;

    public SketchPadEventListener(SketchPadView view) {
        this.view = view;
    }

    @Override
    public void onEvent(String event, Object data) {
        this.handleEvent(event, (PaintEvent2)data);
    }

    public void handleEvent(String event, PaintEvent2 paintEvent) {
        SketchPadView.setDrawEnabled(view, ServiceLocator2.get(ChatChannel.class).isConnected());
        // Remote points are parsed and applied only when a payload is present and local drawing is
        // off after that update. Otherwise nothing is drawn.
        if (paintEvent != null && !SketchPadView.isDrawEnabled(this.view)) {
            JSONObject pointsJson = JsonUtils.parseObject(paintEvent.data);
            view.applyRemotePoints(pointsJson);
        }
    }
}
