/*
 * Ticks every 100 ms on the button's handler while recording. It adds 0.1 per tick while the
 * button is held and requests a volume refresh. Once the time reaches 50 it sends a countdown; at
 * 60 it caps the time, finishes and resets the recording. It reschedules itself first and removes
 * that pending run when the state is 1.
 */
package unnamed;

import android.os.Message;

import com.valnetec.coco.floatwindow.view.AudioRecorderButton;

public class RecordTimerTask implements Runnable {
    final AudioRecorderButton button;

    public RecordTimerTask(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // Reposting before the checks keeps the loop running unless the state-1 check below
        // removes the callback.
        AudioRecorderButton.getRecordHandler(this.button).postDelayed(this, 100);
        if (AudioRecorderButton.isActionDown(this.button)) {
            AudioRecorderButton.setRecordTime(this.button, AudioRecorderButton.getRecordTime(this.button) + 0.1f);
        }
        AudioRecorderButton.getRecordHandler(this.button).sendEmptyMessage(273);
        // The countdown is skipped while the state is 3.
        if (AudioRecorderButton.getRecordTime(this.button) >= 50 && AudioRecorderButton.getState(this.button) != 3) {
            Message msg = Message.obtain();
            msg.what = 275;
            // The remaining time is truncated to an int, so a time of 52.3 sends 7.
            msg.arg1 = (int) (60 - AudioRecorderButton.getRecordTime(this.button));
            AudioRecorderButton.getRecordHandler(this.button).sendMessage(msg);
        }
        if (AudioRecorderButton.getRecordTime(this.button) >= 60) {
            AudioRecorderButton.setRecordTime(this.button, 60);
            AudioRecorderButton.finishButtonRecording(this.button);
            AudioRecorderButton.resetButton(this.button);
        }
        if (AudioRecorderButton.getState(this.button) == 1) {
            AudioRecorderButton.getRecordHandler(this.button).removeCallbacks(this);
            return;
        }
    }
}
