/*
 * Delivers one row change to every listener on the main thread. Its fields are fixed when
 * postRowChanged builds it, so listeners get the lyric captured at posting time. currentLine
 * carries the tracker's next row, which is null at the last row, and duration is the gap to that
 * next start, or Long.MAX_VALUE at the last row.
 */
package unnamed;

import java.util.Iterator;

/**
 * 将“当前歌词行变化”的通知分发到所有已注册 LyricPlayerListener 的任务
 * <p>
 * - LyricRowTracker 回调到 LyricRowListener，后者调用 LyricManager.postRowChanged(...)
 * - 本任务把 LyricInfo、行索引、下一行与到下一行的时长逐一传给监听器（onRowChanged）
 * - 遍历 listeners 时对 listeners 持锁
 */
class RowChangedListenersTask implements Runnable {
    final LyricInfo lyricInfo;
    final int rowIndex;
    final LyricRowInfo currentLine;
    final long duration;
    final LyricManager manager;

    RowChangedListenersTask(LyricManager manager, LyricInfo lyricInfo, int rowIndex, LyricRowInfo currentLine, long duration) {
        this.manager = manager;
        this.lyricInfo = lyricInfo;
        this.rowIndex = rowIndex;
        this.currentLine = currentLine;
        this.duration = duration;
    }

    public void run() {
        synchronized (manager.listeners) {
            Iterator iterator = this.manager.listeners.iterator();
            while (iterator.hasNext()) {
                LyricPlayerListener listener = (LyricPlayerListener) iterator.next();
                listener.onRowChanged(lyricInfo, rowIndex, currentLine, duration);
            }
        }
    }
}
