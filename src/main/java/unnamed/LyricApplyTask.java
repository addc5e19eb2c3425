/*
 * Runnable that hands the LyricInfo captured at construction to the LyricTask's deliver method, on
 * whichever thread runs it.
 */
package unnamed;

/**
 * 将加载得到的 LyricInfo 交给 LyricTask 的任务
 */
class LyricApplyTask implements Runnable {
    final LyricHandler loadTask;
    final LyricTask handler;
    final LyricInfo lyricInfo;

    LyricApplyTask(LyricHandler loadTask, LyricTask handler, LyricInfo info) {
        this.loadTask = loadTask;
        this.handler = handler;
        lyricInfo = info;
    }

    public void run() {
        this.handler.deliver(lyricInfo);
    }
}
