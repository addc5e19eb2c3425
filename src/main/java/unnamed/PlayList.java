package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放队列，提供队列的本身操作，并负责记录队列索引
 */
public interface PlayList<T> {

    /**
     * 切换到下一首
     */
    void next();

    /**
     * 切换到上一首
     */
    void previous();

    /**
     * 如果需要播放第一首就可以调用该方法
     */
    void first();

    /**
     * 切换到最后一首
     */
    void last();

    /**
     * 添加一首歌曲
     */
    void add(T musicPath);

    /**
     * 从队列中移除一首
     */
    void removeAt(int index);

    /**
     * 从队列中移除指定歌曲
     */
    boolean remove(T musicPath);

    /**
     * 在指定位置插入多首歌曲
     */
    void insertAll(List<T> musicPath, int index, int position);

    /**
     * 当前播放的歌曲
     */
    T getCurrent();

    /**
     * 重置
     */
    void reset();

    /**
     * 队列的大小
     */
    int size();

    /**
     * 当前的index
     */
    int getIndex();

    /**
     * The list holding the queue items.
     */
    ArrayList<T> getList();


    /**
     * Returns an item chosen by the given mode value.
     */
    T get(int repeatMode);

    void shuffle();

    /**
     * 播放模式
     */
    int getPlayMode();

    /**
     * 判断队列是否为空
     */
    boolean isEmpty();

    /**
     * 是否为循环模式
     */
    boolean isLooping();

    /**
     * clear play queue
     */
    void clear();

    /**
     * Adds a listener to receive updates from the player.
     *
     * @param listener the listener to add
     */
    void addListener(PlayerListener listener);

    /**
     * Removes a listener
     *
     * @param listener the listener to remove
     */
    boolean removeListener(PlayerListener listener);

    /**
     * Converts queue items of type T into MusicTrack entries.
     */
    ArrayList<MusicTrack> toMusicList(ArrayList<T> list);

}
