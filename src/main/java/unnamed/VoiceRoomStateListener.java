/*
 * Refreshes the voice room's lucky bag when a room refresh event arrives; the payload is cast to
 * IndexedValue but not otherwise read.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class VoiceRoomStateListener implements EventListener {

    final VoiceRoomActivity activity;

    public VoiceRoomStateListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onRoomRefresh(eventName, (IndexedValue) data);
    }

    public void onRoomRefresh(String event, IndexedValue indexedValue) {
        VoiceRoomActivity.refreshLuckyBagOf(activity);
    }

}
