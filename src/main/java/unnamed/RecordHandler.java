/*
 * Main-thread side of the recorder timer. Message 0x111 pushes the recorder's volume level into
 * the popup, 0x112 dismisses the popup unless the button is still held, and 0x113 shows a
 * countdown from arg1. RecordTimerTask sends these as decimal 273 and 275.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valnetec.coco.floatwindow.view.AudioRecorderButton;

public class RecordHandler extends Handler {
    final AudioRecorderButton button;

    public RecordHandler(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x111:
                AudioRecorderButton.getPopup(this.button).setVolumeLevel(AudioRecorderButton.getRecorder(this.button).getVolumeLevel(6));
                break;
            case 0x112:
                if (!AudioRecorderButton.isActionDown(this.button)) {
                    AudioRecorderButton.getPopup(this.button).dismiss();
                }
                break;
            case 0x113:
                AudioRecorderButton.getPopup(this.button).showCountdown(msg.arg1);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
