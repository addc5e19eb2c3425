/*
 * Schedules a boss refresh in the voice room whenever its event fires, ignoring the event's
 * contents.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class VoiceRoomUpdateListener implements EventListener {

    final VoiceRoomActivity activity;

    public VoiceRoomUpdateListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        activity.scheduleBossRefresh();
    }

}
