package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A recorded voice note is sent to the room with its length in whole seconds.
 */
public class VoiceRecordFinishListener implements VoiceRecordCallback {
    final VoiceRoomActivity activity;

    public VoiceRecordFinishListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(float duration, String path) {
        VoiceRoomActivity.sendVoiceMessageOf(activity, (int) duration, path);
    }
}
