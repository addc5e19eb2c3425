/*
 * Bounds the lyric cache by entry count: every entry costs 1, so LyricManager's maxSize of 10
 * keeps at most the ten most recently used lyrics.
 */
package unnamed;

import android.util.LruCache;

/**
 * LyricCache：LruCache 的简单实现，用于在内存中缓存已解析的 LyricInfo
 * <p>
 * - sizeOfLyric 对每个条目返回 1，因此 maxSize 即最大条目数
 */
class LyricCache extends LruCache {

    final LyricManager manager;

    LyricCache(LyricManager mgr, int maxSize) {
        super(maxSize);
        this.manager = mgr;
    }

    protected int sizeOf(Object key, Object value) {
        return sizeOfLyric((String) key, (LyricInfo) value);
    }

    protected int sizeOfLyric(String lrc, LyricInfo info) {
        return 1;
    }
}
