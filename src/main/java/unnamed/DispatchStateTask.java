/*
 * Catches up a single listener that registered after playback began. run reads the manager's state
 * and currentLyric when it executes on the main thread, not when it was posted, so it replays
 * whatever state is current by then.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 把 LyricManager 的当前状态分发给单个新注册的监听器
 * <p>
 * 由 LyricManager.postAddListener(...) 提交到主线程 Handler。
 * <p>
 * 根据 state 调用监听器的不同方法：
 * - 0: listener.onPause()
 * - 1: listener.onPrepared()
 * - 2: listener.onPlay()
 * - 3: 若有 currentLyric -> listener.onLyricLoaded(lyric)；否则 listener.onPlay()
 * - 4: 若有 currentLyric -> lrcLineHighlighter.refresh()；否则 listener.onPlay()
 * - 5: 若有 currentLyric 且行列表不为空 -> onRowChanged + onRowSelected 通知最后一行；否则 listener.onPlay()
 */
class DispatchStateTask implements Runnable {
    final LyricManager manager;
    final LyricPlayerListener listener;

    DispatchStateTask(LyricManager mgr, LyricPlayerListener listener) {
        this.manager = mgr;
        this.listener = listener;
    }

    public void run() {
        switch (this.manager.state) {
            case 0:
                this.listener.onPause();
                return;
            case 1:
                this.listener.onPrepared();
                return;
            case 2:
                this.listener.onPlay();
                return;
            case 3:
                if (this.manager.currentLyric != null) {
                    this.listener.onLyricLoaded(this.manager.currentLyric);
                    return;
                }
                this.listener.onPlay();
                return;
            case 4:
                if (this.manager.currentLyric != null) {
                    // refresh re-reports the tracker's current row through LyricRowListener. That
                    // sets state to 4 and posts a row change to every registered listener, not
                    // only this one. When there is no current row index, it does nothing.
                    this.manager.lrcLineHighlighter.refresh();
                    return;
                }
                this.listener.onPlay();
                return;
            case 5:
                if (this.manager.currentLyric != null) {
                    ArrayList<LyricRowInfo> lines = this.manager.currentLyric.getRows();
                    if (lines.isEmpty()) {
                        this.listener.onPlay();
                        return;
                    }
                    // Builds the same call shape the tracker uses for the last row: a null next
                    // row and Long.MAX_VALUE as the duration. For example, 12 rows give index 11.
                    this.listener.onRowChanged(this.manager.currentLyric, lines.size() - 1, null, Long.MAX_VALUE);
                    this.listener.onRowShown(lines.get(lines.size() - 1));
                    return;
                }
                this.listener.onPlay();
                return;
            default:
                return;
        }
    }
}
