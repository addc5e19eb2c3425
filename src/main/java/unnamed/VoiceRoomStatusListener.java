/*
 * Shows the voice room's boss main view whenever its event fires, ignoring the event's contents.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class VoiceRoomStatusListener implements EventListener {

    final VoiceRoomActivity activity;

    public VoiceRoomStatusListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        activity.showBossMain();
    }

}
