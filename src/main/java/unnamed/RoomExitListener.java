/*
 * For any event it receives, logs the event type and then finishes the room through the activity,
 * ignoring the payload.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomExitListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomExitListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        Logger.debug("VoiceRoomActivity", "roomExitListener onEvent " + eventType);
        VoiceRoomActivity.finishRoomOf(activity);
    }
}
