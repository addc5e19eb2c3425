/*
 * Applies the messages RecordingTimer sends, keyed by what, to AudioRecorderButton's popup and
 * recording state. The no-argument constructor binds it to the Looper of the thread that creates
 * it, so handling runs on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valnetec.coco.floatwindow.view.AudioRecorderButton;

public class RecorderHandler extends Handler {
	
	final AudioRecorderButton recorderButton;
	
	public RecorderHandler(AudioRecorderButton recorderButton) {
		super();
		this.recorderButton = recorderButton;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 刷新音量
		case 273:
			// getVolumeLevel is called with 6, and its result goes straight to the popup's volume
			// icon.
			AudioRecorderButton.getPopup(recorderButton).setVolumeLevel(AudioRecorderButton.getRecorder(recorderButton).getVolumeLevel(6));
			break;

		// 关闭弹窗
		case 274:
			// The popup stays open while the finger is still down.
			if (!AudioRecorderButton.isActionDown(recorderButton)) {
				AudioRecorderButton.getPopup(recorderButton).dismiss();
			}
			break;

		// 倒计时
		case 275:
			// arg1 holds the whole seconds left, as RecordingTimer computes them.
			AudioRecorderButton.getPopup(recorderButton).showCountdown(msg.arg1);
			break;

		// 达到最长录音时间
		case 276:
			AudioRecorderButton.finishButtonRecording(recorderButton);
			AudioRecorderButton.resetButton(recorderButton);
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
