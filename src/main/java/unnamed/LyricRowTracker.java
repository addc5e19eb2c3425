/*
 * Maps a playback position to the index of the current row in a start-sorted list and reports
 * changes to a RowChangeListener. updatePosition calls locateRow, which returns at once while the
 * position stays inside currentRange. Otherwise locateRow searches, stores the new range and
 * index, and calls back when a row is found. setRows replaces the list and resets the range, and
 * refresh re-sends the current row.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 基于时间的歌词行选择器
 * <p>
 * 功能概述：
 * - 给定一组已按 startTime 排序的 TimedRow（歌词行），根据当前播放时间选择当前行
 * - 播放时间仍落在上一次记录的当前行区间内时，不重新查找也不回调
 * - 需要切换行时，按播放时间在上次区间之前或之后缩小线性查找的范围
 * - 找到当前行时回调 RowChangeListener
 * <p>
 * 边界处理：
 * - 最后一行 duration == 0 时，lastRowEnd 为 Long.MAX_VALUE
 * - 播放时间在第一行之前或没有找到行时，currentIndex 为 -1，不回调
 * - 播放时间已超过最后一行结束时间时不再更新
 */
public class LyricRowTracker<T extends TimedRow> {
    private long lastRowEnd;
    private ArrayList<T> rows = new ArrayList<T>();
    private RowChangeListener<T> listener;
    private volatile int currentIndex = -1;
    /**
     * Half-open [start, end) span of the current row. With the reset value [0,1), position 0
     * triggers no search, while any position from 1 ms on does.
     */
    private volatile long[] currentRange = new long[2];

    public LyricRowTracker(RowChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 在播放进度发生变化时调用，若播放时间超出了当前行的时间范围，则更新当前的歌词行
     *
     * @param position 单位毫秒
     */
    public void updatePosition(long position) {
        locateRow(position);
    }

    /**
     * 设置decode后的歌词列表
     *
     * @param rows 歌词列表
     */
    public synchronized void setRows(ArrayList<T> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        if (this.rows.size() > 0) {
            long lastRowEnd;
            T lastRow = this.rows.get(rows.size() - 1);
            if (lastRow.getDuration() == 0) {

                lastRowEnd = Long.MAX_VALUE;
            } else {
                lastRowEnd = lastRow.getStartTime() + lastRow.getDuration();
            }
            this.lastRowEnd = lastRowEnd;
        } else {
            this.lastRowEnd = 0;
        }
        resetRange();
    }

    public void resetRange() {
        currentRange[0] = 0;
        currentRange[1] = 1;
        currentIndex = -1;
    }

    public void refresh () {
        notifyRowAt(currentIndex);
    }

    private void notifyRowAt(int index) {
        int size = rows.size();
        if (index >= 0 && index < size) {
            T current = rows.get(index), next = index >= size - 1 ? null : rows.get(index + 1);
            listener.onRowChanged(rows, index, next,
                    next == null ? Long.MAX_VALUE : (next.getStartTime() - current.getStartTime()));
        }
    }

    private void locateRow(long time) {

        int size = rows.size();
        if (size == 0 || !isOutsideCurrentRange(time)) {
            return;
        }

        T firstRow = this.rows.get(0), lastRow = this.rows.get(size - 1);
        long start = 0, end;
        int currentRowIndex;
        search:
        {
            if (time < firstRow.getStartTime()) {// 播放时间在第一行之前
                currentRowIndex = -1;
                start = 0;
                end = firstRow.getStartTime();
            } else if (time <= lastRow.getStartTime()) {
                int i = 0, k = size - 1;
                // Uses the previous index to search only before or after it. For example, with
                // rows at 0, 5000 and 9000, index 0 and range [0,5000), a time of 6000 starts the
                // loop at 1 and finds row 1 with range [5000,9000).
                if (currentIndex >= 0 && currentIndex < size) {
                    if (time < currentRange[0]) {// 在当前行之前
                        k = currentIndex;
                    } else if (time >= currentRange[1]) {// 在当前行之后
                        i = currentIndex + 1;
                    }
                }
                for (; i < k; i++) {
                    T row = rows.get(i), next = rows.get(i + 1);
                    if (time >= row.getStartTime() && time < next.getStartTime()) {
                        start = row.getStartTime();
                        end = next.getStartTime();
                        currentRowIndex = i;
                        break search;
                    }
                }
                // Not found: index -1 and range [0,0). Every time lies outside that range, so the
                // next call searches again.
                currentRowIndex = -1;
                end = 0;
            } else {// 播放时间在最后一行的开始时间之后
                currentRowIndex = size - 1;
                start = lastRow.getStartTime();
                end = lastRow.getDuration() == 0 ? Long.MAX_VALUE : (lastRow.getDuration() + start);
            }
        }
        currentRange[0] = start;
        currentRange[1] = end;
        currentIndex = currentRowIndex;
        // The callback receives the next row, not the current one, with null and Long.MAX_VALUE
        // for the last row. In the example above, 6000 reports the row at 9000 and a duration of
        // 4000.
        if (currentRowIndex >= 0 && currentRowIndex < size) {
            T current = rows.get(currentRowIndex),
                    next = currentRowIndex >= size - 1 ? null : rows.get(currentRowIndex + 1);
            listener.onRowChanged(rows, currentRowIndex, next,
                    next == null ? Long.MAX_VALUE : (next.getStartTime() - current.getStartTime()));
        }
    }

    private boolean isOutsideCurrentRange(long time) {
        boolean outside = time < currentRange[0] || time >= currentRange[1];
        // Past the last row's end, later times trigger nothing. A last row at 60000 lasting 5000
        // makes 70000 a no-op, while seeking back below 60000 searches again.
        return currentRange[1] == lastRowEnd && time > lastRowEnd ? false : outside;
    }
}
