/*
 * Room base listener that finishes the hosting voice room activity whenever onRequestFinish is
 * called.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class ActivityFinishCallback extends VoiceRoomPresenter implements RoomBaseListener {
    final VoiceRoomActivity activity;

    ActivityFinishCallback(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish() {
        this.activity.finish();
    }
}
