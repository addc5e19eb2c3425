package unnamed;

/**
 * Where a CocoGifView's load stands: nothing asked yet, loading (spinner shown), loaded, or failed
 * (retry image shown; a tap loads again).
 */
public enum LoadState {
    NONE,
    LOADING,
    SUCCESS,
    FAILED
}
