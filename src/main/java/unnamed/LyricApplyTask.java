package unnamed;

/**
 * 将加载得到的 LyricInfo 交给 LyricHandler 的任务
 */
class LyricApplyTask implements Runnable {
    final LyricLoadTask loadTask;
    final LyricHandler handler;
    final LyricInfo lyricInfo;

    /**
     * Holds the load task and handler only to forward the loaded LyricInfo; run() uses just the
     * handler and info.
     */
    LyricApplyTask(LyricLoadTask loadTask, LyricHandler handler, LyricInfo info) {
        this.loadTask = loadTask;
        this.handler = handler;
        lyricInfo = info;
    }

    public void run() {
        this.handler.onLyricLoaded(lyricInfo);
    }
}
