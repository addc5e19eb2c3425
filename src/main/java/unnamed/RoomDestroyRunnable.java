/*
 * Shows the boss grab box when run, unless the activity is null or already destroyed, so a run
 * that arrives after teardown does nothing.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class RoomDestroyRunnable implements Runnable {

    final VoiceRoomActivity activity;

    public RoomDestroyRunnable(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null && !activity.isDestroyed()) {
            activity.showBossGrabBox();
        }
    }
}
