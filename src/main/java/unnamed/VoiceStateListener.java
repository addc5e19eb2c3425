package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The mic opened or closed elsewhere: the mic control shows it (1 open, 2 closed).
 */
public class VoiceStateListener implements VoiceMicStateListener {
    final VoiceRoomActivity activity;

    public VoiceStateListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMicStateChanged(int state) {
        VoiceRoomActivity.getMicControlButton(activity).setImageResource(state == 2
                ? com.valnetec.coco.R.drawable.icon_voice_microphone_open
                : com.valnetec.coco.R.drawable.icon_voice_microphone_close);
    }
}
