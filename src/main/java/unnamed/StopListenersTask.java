package unnamed;

import java.util.Iterator;

/**
 * 通知所有已注册监听器停止的 Runnable 任务
 * <p>
 * - 持有 listeners 列表的同步锁，遍历所有 LyricPlayerListener 并调用 onPause()
 * - 由 LyricManager.postRelease() 提交到主线程 Handler
 */
class StopListenersTask implements Runnable {
    final LyricManager mgr;

    StopListenersTask(LyricManager mgr) {
        this.mgr = mgr;
    }

    public void run() {
        // Holding the lock stops add and remove from changing the list during iteration; a
        // callback that changes the list would still throw.
        synchronized (this.mgr.listeners) {
            Iterator iterator = this.mgr.listeners.iterator();
            while (iterator.hasNext()) {
                LyricPlayerListener listener = (LyricPlayerListener) iterator.next();
                listener.onPause();
            }
        }
    }
}
