package unnamed;

import java.util.ArrayList;

/**
 * LyricManager 的内部监听器，用于处理 LyricRowTracker 的回调。
 * <p>
 * 行为概述：
 * - 当前行变化时，把 LyricManager 的 state 设为 4，并通过 LyricManager.postRowChanged(...) 通知监听者
 * - 如果下一行为 null（当前为最后一行）且歌词行列表不为空，则把 state 设为 5，并把最后一行通过 postRowSelected(...) 通知监听者
 */
class LyricRowListener implements RowChangeListener<LyricRowInfo> {


    final LyricManager lyricManager;

    LyricRowListener(LyricManager lyricManager) {
        this.lyricManager = lyricManager;
    }

    /**
     * State is set to 4 before posting, so a listener added in between is replayed with a refresh.
     */
    public void onRowChanged(ArrayList<LyricRowInfo> lyricLines, int rowIndex, LyricRowInfo currentLine, long duration) {
        this.lyricManager.state = 4;
        this.lyricManager.postRowChanged(this.lyricManager.currentLyric, rowIndex, currentLine, duration);
        // A null next row means the last row is current; state 5 lets late listeners get the final
        // row too.
        if (currentLine == null && lyricLines.size() > 0) {
            this.lyricManager.state = 5;
            this.lyricManager.postRowSelected(lyricLines.get(lyricLines.size() - 1));
        }

    }
}
