/*
 * Bridges RoomStateCallback to VoiceRoomActivity: each onRoomStateChanged call runs refreshRoomOf
 * on the held activity, the same refresh a successful seat join triggers.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The room's state changed: the room screen refreshes.
 */
public class RoomStateRefresher implements RoomStateCallback {
    final VoiceRoomActivity activity;

    public RoomStateRefresher(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomStateChanged() {
        VoiceRoomActivity.refreshRoomOf(activity);
    }
}
