/*
 * Reports the lyric's final row to every listener through onRowShown on the main thread.
 * LyricRowListener posts this task right after the row-changed task, so listeners see the row
 * change first.
 */
package unnamed;

import java.util.Iterator;

/**
 * 把最后一行通知给所有监听器的任务
 * <p>
 * - 当前行已是最后一行时，LyricRowListener 通过 postRowSelected(...) 提交本任务
 * - 遍历 listeners（加锁），调用 onRowSelected(LyricRowInfo)
 */
class RowSelectedListenersTask implements Runnable {
    final LyricRowInfo row;
    final LyricManager lyricManager;

    RowSelectedListenersTask(LyricManager lyricManager, LyricRowInfo row) {
        this.lyricManager = lyricManager;
        this.row = row;
    }

    public void run() {
        synchronized (lyricManager.listeners) {
            Iterator iterator = lyricManager.listeners.iterator();
            while (iterator.hasNext()) {
                LyricPlayerListener listener = (LyricPlayerListener) iterator.next();
                listener.onRowShown(row);
            }
        }
    }
}
