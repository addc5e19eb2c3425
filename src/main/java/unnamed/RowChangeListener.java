package unnamed;

import java.util.ArrayList;

/**
 * T is the row type; the tracker calls this from the thread that reports progress.
 */
public interface RowChangeListener<T> {
    /**
     * 当前歌词行变化时调用
     *
     * @param rows  全部歌词行
     * @param index 当前歌词行的index
     * @param nextRow 下一个歌词行，当前为最后一行时为 null
     * @param rowDuration 当前行到下一行开始的时长，最后一行时为 {@link Long#MAX_VALUE}
     *
     */
    void onRowChanged(ArrayList<T> rows, int index, T nextRow, long rowDuration);
}
