package unnamed;

public interface LyricPlayerListener {
    /** 准备就绪（可以播放了） */
    void onPrepared();

    /** 歌词装载完毕 */
    void onLyricLoaded(LyricInfo lyricInfo);

    /**
     * 显示行改变事件
     * @param lyricInfo  歌词信息数据定义
     * @param index       显示行的索引
     * @param rowInfo     显示行数据定义
     * @param time         当前显示行的进度
     */
    void onRowChanged(LyricInfo lyricInfo, int index, LyricRowInfo rowInfo, long time);
 
    /** 
     * 外部字幕显示 
     * @param rowInfo
     */
    void onRowShown(LyricRowInfo rowInfo);

    /** 播放 */
    void onPlay();

    /** 暂停 */
    void onPause();
}
