package unnamed;

import java.util.ArrayList;

/**
 * 播放器监听器
 */
public interface PlayerListener<T> {

    /**
     * 开始播放
     */
    void onStart();

    /**
     * 播放出错
     */
    void onError(PlayerError error);

    /**
     * 播放队列改变
     */
    void onQueueChanged(ArrayList<T> queue);

    /**
     * 播放停止了
     */
    void onStop();

    /**
     * 暂停播放了
     */
    void onPause();

    /**
     * 播放的音乐发生了改变
     */
    void onMusicChanged();

    /**
     * 播放完成
     */
    void onComplete();

    /**
     * The playing song's position, in ms from its start.
     */
    default void onProgress(long positionMs) {
    }
}
