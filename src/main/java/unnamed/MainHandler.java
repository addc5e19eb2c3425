/*
 * Handles SpeechRecognizer messages on the looper it is given, which is the main looper, and
 * routes each one by the category SdkUtils.getCategory derives from msg.what. Messages come from
 * EngineCallback, TimeoutHandler and the recognizer session, and all of them are dropped once the
 * listener is null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final SpeechRecognizer owner;

    MainHandler(SpeechRecognizer owner, Looper looper) {
        super(looper);
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {

        if (owner.listener != null) {
            int status = msg.what;
            int firstCode = SdkUtils.getCategory(status);
            switch (firstCode) {
                case 131072:
                case 196608:
                case 262144:
                case 327680:
                    // These categories go to handleIntResult with both the category and the full
                    // code.
                    owner.handleIntResult(firstCode, status);
                    break;
                case 0:
                    // Code 11 is an audio chunk, with arg1 holding the sample count.
                    if (status == 11) {
                        owner.sendAudioData(msg.obj, msg.arg1);
                        break;
                    }
                    owner.dispatchState(status);
                    break;
                case 65536:
                    // Bundle events are accepted only from the current session; messages tagged
                    // with an earlier session object are ignored.
                    if (owner.recognizer == msg.obj) {
                        Bundle data = msg.getData();
                        owner.handleBundleEvent(status, data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
