/*
 * Refreshes the activity's room state for every event it receives, whatever the event type or
 * payload.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomNotifyListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomNotifyListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        VoiceRoomActivity.refreshRoomStateOf(activity);
    }
}
