/*
 * Broadcasts a loaded lyric to every registered listener on the main thread, holding the listeners
 * lock so addListener and removeListener wait. Callbacks must not add or remove listeners: the
 * lock is reentrant, and ArrayList's iterator throws on such changes.
 */
package unnamed;

import java.util.Iterator;

/**
 * 歌词准备好时向所有监听器广播 onLyricLoaded(...) 的任务
 * <p>
 * - 遍历 listeners 时持有 listeners 锁
 * - 回调 listener.onLyricLoaded(lyricInfo)
 */
class LyricReadyListenersTask implements Runnable {
    final LyricInfo lyricInfo;
    final LyricManager lyricManager;

    LyricReadyListenersTask(LyricManager lyricManager, LyricInfo info) {
        this.lyricManager = lyricManager;
        this.lyricInfo = info;
    }

    public void run() {
        synchronized (lyricManager.listeners) {
            Iterator iterator = this.lyricManager.listeners.iterator();
            while (iterator.hasNext()) {
                LyricPlayerListener listener = (LyricPlayerListener) iterator.next();
                listener.onLyricLoaded(lyricInfo);
            }
        }
    }
}
