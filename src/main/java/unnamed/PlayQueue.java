package unnamed;

import java.util.ArrayList;

/**
 * 播放队列
 */
public interface PlayQueue {

    /**
     * 当前播放列表的数组
     */
    MusicTrack[] toArray();

    /**
     * 播放状态
     */
    PlayMode getStatus();

    /**
     * 播放列表的大小
     */
    int getSize();

    /**
     * 获取某个位置的歌曲
     */
    MusicTrack getMusic(int index);

    /**
     * Position of the given song in the queue.
     */
    int indexOf(MusicTrack song);

    /**
     * 当前列表的播放模式
     */
    int getPlayMode();

    /**
     * 当前的位置
     */
    int getPosition();

    /**
     * 当前播放索引
     */
    int getCurrentIndex();

    /**
     * 设置当前播放索引
     */
    void setCurrentIndex(int index);

    /**
     * @param song 准备播放的歌曲
     */
    boolean add(MusicTrack song);

    /**
     * Inserts the tracks at the given position.
     */
    void insertAll(ArrayList<MusicTrack> list, int index);

    /**
     * Returns the tracks that pass this queue's filter.
     */
    ArrayList<MusicTrack> filterMusic(ArrayList<MusicTrack> musicFiles);

    /**
     * Sets the callback that receives the loaded list.
     */
    void setListCallback(ListLoadCallback<MusicTrack> myListCallback);

    /**
     * 移除某个位置的{@link MusicTrack}
     */
    MusicTrack removeAt(int index);

    /**
     * 获取随机模式
     */
    int getShuffleMode();

    /**
     * 获取循环模式
     */
    int getRepeatMode();

}
