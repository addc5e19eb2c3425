/*
 * Refreshes the online award on the activity when run, the same call that RoomUpdateListener makes
 * on its event.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class VoiceRoomRunnable implements Runnable {

    final VoiceRoomActivity activity;

    public VoiceRoomRunnable(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VoiceRoomActivity.refreshOnlineAwardOf(activity);
    }
}
