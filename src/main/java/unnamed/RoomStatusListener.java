/*
 * Calls refreshHuodongOf on the activity whenever its event fires; the payload is cast to
 * IndexedValue but never read.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomStatusListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomStatusListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        onRoomStatus(eventType, (IndexedValue) data);
    }

    public void onRoomStatus(String eventType, IndexedValue data) {
        VoiceRoomActivity.refreshHuodongOf(activity);
    }
}
