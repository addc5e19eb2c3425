/*
 * Runs on the looper it is given and, for each MSG_RECOG message, asks the manager's static
 * instance to start recognizing its current message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecognizeHandler extends Handler {

    public RecognizeHandler(Looper looper) {

        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case VoiceRecognizeManager.MSG_RECOG:

                if (VoiceRecognizeManager.instance != null) VoiceRecognizeManager.instance.startRecognize();

                break;
        }
    }
}
