/*
 * Signals every registered listener that a lyric load has been queued. It is posted when
 * updateProgress sets state 1, and each listener's onPrepared runs on the main thread under the
 * listeners lock.
 */
package unnamed;

import java.util.Iterator;

/**
 * 通知所有已注册监听器“准备中”状态的任务
 * <p>
 * - 歌词开始异步加载时，由 LyricManager.postPrepare() 提交
 * - 持有 listeners 锁并遍历调用 LyricPlayerListener.onPrepared()
 */
class PrepareListenersTask implements Runnable {
    final LyricManager lyricPlaywer;

    PrepareListenersTask(LyricManager lyricPlayer) {
        this.lyricPlaywer = lyricPlayer;
    }

    public void run() {
        synchronized (this.lyricPlaywer.listeners) {
            Iterator iterator = this.lyricPlaywer.listeners.iterator();
            while (iterator.hasNext()) {
                LyricPlayerListener listener = (LyricPlayerListener) iterator.next();
                listener.onPrepared();
            }
        }
    }
}
