/*
 * Event listener that stops the application's voice service whenever any event reaches it,
 * ignoring the event name and data.
 */
package unnamed;

import com.valnetec.coco.app.CocoApplication;

public class ApplicationResumeHandler implements EventListener<Object> {
    final CocoApplication app;

    public ApplicationResumeHandler(CocoApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(String event, Object data) {
        app.stopVoiceService();
    }
}
