package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valnetec.coco.ui.AudioRecorderButton;

public class RecordHandler extends Handler {
    final AudioRecorderButton button;

    public RecordHandler(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 0x111, 0x112 and 0x113 equal the 273, 274 and 275 codes sent by the timer.
            case 0x111:
                AudioRecorderButton.getDialogManager(this.button).updateVoiceLevel(AudioRecorderButton.getAudioManager(this.button).getVoiceLevel(6));
                break;
            case 0x112:
                // The dialog is dismissed only if recording has already stopped.
                if (!AudioRecorderButton.isRecording(this.button)) {
                    AudioRecorderButton.getDialogManager(this.button).dismissDialog();
                }
                break;
            case 0x113:
                // arg1 holds the whole seconds left before the 60 s limit.
                AudioRecorderButton.getDialogManager(this.button).showTimeLimit(msg.arg1);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
