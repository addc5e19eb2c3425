/*
 * Refreshes the voice room's boss entry whenever its event fires; the event name and payload are
 * not read.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class VoiceRoomReloadListener implements EventListener {

    final VoiceRoomActivity activity;

    public VoiceRoomReloadListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        VoiceRoomActivity.refreshBossEntryOf(activity);
    }

}
