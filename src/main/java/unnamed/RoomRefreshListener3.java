/*
 * Refreshes the activity's task unread indicator for every event it receives, ignoring the event
 * type and the payload.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomRefreshListener3 implements EventListener {

    final VoiceRoomActivity activity;

    public RoomRefreshListener3(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        VoiceRoomActivity.refreshTaskUnreadOf(activity);
    }
}
