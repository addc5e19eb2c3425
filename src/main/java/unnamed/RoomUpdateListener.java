/*
 * Refreshes the online award on the activity whenever its event fires; the IndexedValue payload is
 * cast but never read.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomUpdateListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomUpdateListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        onRoomUpdate(eventType, (IndexedValue) data);
    }

    public void onRoomUpdate(String eventType, IndexedValue data) {
        VoiceRoomActivity.refreshOnlineAwardOf(activity);
    }
}
