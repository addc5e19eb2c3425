package unnamed;

import com.valnetec.coco.app.CocoApplication;

public class UserStatusHandler implements EventListener {
    final CocoApplication app;

    public UserStatusHandler(CocoApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(String event, Object data) {
        // The data must be a LoginStatusEvent; any other type makes the cast throw.
        onStatusEvent(event, (LoginStatusEvent) data);
    }

    public void onStatusEvent(String event, LoginStatusEvent statusEvent) {
        // The result is discarded, but a null status throws here.
        statusEvent.status.intValue();
    }
}
