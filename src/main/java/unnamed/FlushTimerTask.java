/*
 * Timer job that posts a flush message to the owning LogWriterThread's handler, so the flush runs
 * on that thread's looper and not on the timer thread.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class FlushTimerTask extends TimerTask
{

    final LogWriterThread owner;

    FlushTimerTask(LogWriterThread owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // 发送flush消息
        Message message = this.owner.handler.obtainMessage(6);
        this.owner.handler.sendMessage(message);
    }
}
