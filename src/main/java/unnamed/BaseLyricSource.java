/*
 * Shared base for lyric sources. It derives a task id from the display name and works out, once
 * per instance, the file path where the lyric belongs, recording a slot number as the lyric id
 * while doing so. Subclasses supply the display name, the search text and the parsing. The id is
 * set only inside the path builder, so getLyricPath must run before getLyricId for the id to mean
 * anything.
 */
package unnamed;

import android.text.TextUtils;

public abstract class BaseLyricSource<T> implements LyricSource {

    private String cachedPath;
    private int lyricId;
    /** 是否将歌词缓存到临时目录 */
    private boolean useCacheDir = false;

    @Override
    public final int getLyricId() {
        return this.lyricId;
    }

    @Override
    public int getTaskId() {
        // Equal display names give equal ids, which LyricLoader uses to skip a task whose id is
        // still queued. A hash of Integer.MIN_VALUE stays negative after Math.abs, and addTask
        // drops any id not above 0.
        return Math.abs(getDisplayName().hashCode());
    }

    @Override
    public String getLyricPath() {
        // An empty cached value counts as missing, so an empty built path would be rebuilt on the
        // next call.
        if (TextUtils.isEmpty(this.cachedPath)) {
            this.cachedPath = buildLyricPath();
        }
        return this.cachedPath;
    }

    private String buildLyricPath() {
        String lyricFile;
        // In the cache directory, slots name_1.lrc up to name_MAX are tried in order and the first
        // absent one is used. With MAX_LYRIC_FILES at 2 and both files present, slot 2 is reused
        // and lyricId becomes 2.
        if (useCacheDir) {
            String lyricDir = LyricLoader.getCacheDir();
            for (int i = 1; i <= LyricLoader.MAX_LYRIC_FILES; i++) {
                lyricFile = lyricDir + getDisplayName() + "_" + i + ".lrc";
                if (!FileUtils2.exists(lyricFile)) {
                    this.lyricId = i;
                    return lyricFile;
                }
            }
            lyricFile = lyricDir + getDisplayName() + "_" + LyricLoader.MAX_LYRIC_FILES + ".lrc";
            FileUtils2.createFile(lyricFile);
            this.lyricId = LyricLoader.MAX_LYRIC_FILES;
            return lyricFile;
        }
        // Without the cache directory, which is the default, the id is 0 and the path is name.lrc
        // in the main lyric directory.
        this.lyricId = 0;
        return LyricLoader.getLyricDir() + getDisplayName() + ".lrc";
    }

    public final String[] findLocalLyrics(int count) {
        return LyricFinder.findLocalLyrics(getDisplayName(), count);
    }
}
