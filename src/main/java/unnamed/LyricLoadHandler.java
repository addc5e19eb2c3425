package unnamed;

/**
 * 歌词加载回调（实现 LyricCallback<LyricInfo>）
 * <p>
 * 收到 LyricLoader 加载到的 LyricInfo 后：
 * - 将歌词放入缓存 lyricCache
 * - 调用 resetSyncTime()，使下次 updateProgress 时重新同步歌词
 */
class LyricLoadHandler implements LyricCallback<LyricInfo> {

    final LyricManager LyricManager;

    LyricLoadHandler(LyricManager LyricManager) {
        this.LyricManager = LyricManager;
    }

    /**
     * The key is getDisplayName(); updateProgress looks up by fileHash, so the two must match or
     * the load is never found.
     */
    public void onLyricReady(LyricInfo lyricInfo) {
        LyricManager.lyricCache.put(lyricInfo.getDisplayName(), lyricInfo);
        // Zeroing lastSyncTime makes the next updateProgress read the new cache entry.
        LyricManager.resetSyncTime();
    }
}
