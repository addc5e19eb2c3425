/*
 * Calls showDisconnectExitOf on the activity whenever its event fires; the payload is cast to
 * IndexedValue, so any other non-null type throws ClassCastException.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomResetListener implements EventListener {

    final VoiceRoomActivity activity;

    public RoomResetListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        onRoomReset(eventType, (IndexedValue) data);
    }

    public void onRoomReset(String eventType, IndexedValue data) {
        VoiceRoomActivity.showDisconnectExitOf(activity);
    }
}
