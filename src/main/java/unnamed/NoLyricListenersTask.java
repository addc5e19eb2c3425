/*
 * Tells every registered listener to fall back to onPlay on the main thread. It is posted whenever
 * updateProgress sets state 2, and holding the listeners lock keeps add and remove out during the
 * loop.
 */
package unnamed;

import java.util.Iterator;

/**
 * 没有可用歌词（缓存中没有或歌词没有行）时，向所有监听器回调 onPlay() 的任务
 * <p>
 * - 由 LyricManager.postNoLyric() 提交
 * - 遍历监听器时对 listeners 列表加锁
 */
class NoLyricListenersTask implements Runnable {
    final LyricManager lyricPlayer;

    NoLyricListenersTask(LyricManager lyricPlayer) {
        this.lyricPlayer = lyricPlayer;
    }

    public void run() {
        synchronized (this.lyricPlayer.listeners) {
            Iterator iterator = this.lyricPlayer.listeners.iterator();
            while (iterator.hasNext()) {
                LyricPlayerListener listener = (LyricPlayerListener) iterator.next();
                listener.onPlay();
            }
        }
    }
}
