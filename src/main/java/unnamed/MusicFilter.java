package unnamed;

/**
 * 主要是用于要播放的歌曲通过一定的过滤条件过滤掉
 */
public interface MusicFilter<T> {
    /**
     * 判断歌曲是否通过过滤
     */
    boolean accept(T musicPath);
}
