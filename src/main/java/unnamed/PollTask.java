/*
 * Timer task that on each run sends a message with what = 1 to the log write handler, so the work
 * runs on that handler's thread and not the timer's.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class PollTask extends TimerTask {
    final LogWriteHandler handler;
    final LogWriterThread sink;

    PollTask(LogWriteHandler handler, LogWriterThread sink) {
        this.handler = handler;
        this.sink = sink;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }
}
