/*
 * Passes audio chunks posted by VoiceRecordThread to the recorder's listener on the send thread's
 * looper, so listener work runs off the recording thread. obj carries a copied sample array and
 * arg1 its length.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SendDataHandler extends Handler {
    final VoiceRecorder2 recorder;

    SendDataHandler(VoiceRecorder2 recorder, Looper looper) {
        super(looper);
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message message) {

        int what = message.what;
        int sampleCount = message.arg1;
        switch (what) {
            case VoiceRecordThread.SEND_DATA_MESSAGE:
                // The listener is cleared once recording ends, and messages that arrive after that
                // are dropped.
                if (recorder.listener != null) {
                    recorder.listener.onAudioData(recorder, (short[]) message.obj, sampleCount);

                }

        }
    }
}
