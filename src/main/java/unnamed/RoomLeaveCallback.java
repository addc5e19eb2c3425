/*
 * Finish callback that also listens for seat changes and, for any code, switches the activity to
 * gift web play mode.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomLeaveCallback extends ActivityFinishCallback implements RoomSeatListener {
    final VoiceRoomActivity roomActivity;

    public RoomLeaveCallback(VoiceRoomActivity activity) {
        super(activity);
        this.roomActivity = activity;
    }

    @Override
    public void onSeatChanged(int code) {
        this.roomActivity.setPlayGiftWebMode();
    }
}
