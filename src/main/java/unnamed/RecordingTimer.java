/*
 * Tick task for AudioRecorderButton. Each run posts itself again 100 ms later on the button's
 * handler, adds 0.1 s to the record time while the finger is down and asks for a volume refresh.
 * It also handles the countdown from 50 s and the limit at 60 s. It stops only when the button's
 * state is 1 at the end of a run.
 */
package unnamed;

import android.os.Message;

import com.valnetec.coco.floatwindow.view.AudioRecorderButton;

public class RecordingTimer implements Runnable {
	
	final AudioRecorderButton recorderButton;

	
	public RecordingTimer(AudioRecorderButton recorderButton) {
		this.recorderButton = recorderButton;
	}
	
	@Override
	public void run() {
		// The next tick is scheduled first; the state check at the end cancels it once recording
		// is over.
		AudioRecorderButton.getRecordHandler(recorderButton).postDelayed(this, 100);

		if (AudioRecorderButton.isActionDown(recorderButton)) {
			AudioRecorderButton.setRecordTime(recorderButton, AudioRecorderButton.getRecordTime(recorderButton) + 0.1f);
		}

		// 刷新音量
		AudioRecorderButton.getRecordHandler(recorderButton).sendEmptyMessage(273);

		// 录音满50秒后开始倒计时,最长60秒
		if (AudioRecorderButton.getRecordTime(recorderButton) >= 50 && AudioRecorderButton.getState(recorderButton) != 3) {
			Message msg = Message.obtain();
			msg.what = 275;
			// Seconds left, truncated: at 52.3 s this sends 7.
			msg.arg1 = (int) (60.0f - AudioRecorderButton.getRecordTime(recorderButton));

			AudioRecorderButton.getRecordHandler(recorderButton).sendMessage(msg);
		}

		// At the limit the time is pinned to 60 before the button resets and recording finishes.
		if (AudioRecorderButton.getRecordTime(recorderButton) >= 60.0f) {

			AudioRecorderButton.setRecordTime(
					recorderButton,
					60.0f);

			AudioRecorderButton.resetButton(recorderButton);

			AudioRecorderButton.finishButtonRecording(recorderButton);

		}

		if (AudioRecorderButton.getState(recorderButton) == 1) {
			AudioRecorderButton.getRecordHandler(recorderButton).removeCallbacks(
					this);
		}
	}

}
