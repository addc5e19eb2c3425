package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Hides the room's tip bar once its time is up.
 */
public class HideTipRunnable implements Runnable {
    final VoiceRoomActivity activity;

    public HideTipRunnable(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkShowVoiceTeamBar();
    }
}
