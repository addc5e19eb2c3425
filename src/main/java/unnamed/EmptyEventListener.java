/*
 * An EventListener whose onEvent ignores both the event type and the payload, so registering it
 * has no effect on the activity.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class EmptyEventListener implements EventListener {

    final VoiceRoomActivity activity;

    public EmptyEventListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {}
}
