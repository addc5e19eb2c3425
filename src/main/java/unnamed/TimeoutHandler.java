/*
 * Runs on the main looper and turns the delayed 393216 message, which dispatchState arms for 45
 * seconds in mode 0, into message 131078 on mainHandler, which passes it on to the listener. reset
 * removes a pending 393216; any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TimeoutHandler extends Handler {
    final SpeechRecognizer owner;

    TimeoutHandler(SpeechRecognizer owner, Looper looper) {
        super(looper);
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 393216:
                Message notice = owner.mainHandler.obtainMessage(131078);
                notice.sendToTarget();
                break;
            default:
                break;
        }
    }
}
