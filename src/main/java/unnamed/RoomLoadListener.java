/*
 * Refreshes the activity's lolly count for every event it receives, without reading the event type
 * or the payload.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomLoadListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomLoadListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        VoiceRoomActivity.refreshLollyCountOf(activity);
    }
}
