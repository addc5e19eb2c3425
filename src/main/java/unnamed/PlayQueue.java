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
     * 播放模式
     */
    PlayMode getPlayMode();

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
     * The next index under the play mode (SINGLE repeats the current one); -1 when empty.
     */
    int getNextIndex();

    /**
     * The index before the current one, whatever the mode; -1 when empty.
     */
    int getSimplePrevIndex();

    /**
     * 当前播放索引
     */
    int getCurrentIndex();

    /**
     * 设置当前播放索引
     */
    void setCurrentIndex(int index);

    /**
     * Removes the song; false when it was not queued.
     */
    boolean remove(MusicTrack song);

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
     * The previous index under the play mode; -1 when empty.
     */
    int getPrevIndex();

    /**
     * The index after the current one, whatever the mode; -1 when empty.
     */
    int getSimpleNextIndex();

}
