package unnamed;

/**
 * The client configuration service as CommonConfigManager implements it (its @Override names):
 * notice status, single config values by key, and whether game downloads are blocked for this
 * channel (anchor builds). The callers' other names are defaults.
 */
public interface AnchorService extends BaseCallback {
    void requestNoticeStatus(ResultCallback3<Integer> callback);

    void getCommonConfig(String key, ResultCallback3<String> callback);

    boolean isGameDownloadBlocked();

    default void fetchAnchorStatus(ResultCallback3<Integer> callback) {
        requestNoticeStatus(callback);
    }

    default void fetchReservation(String key, ResultCallback3<String> callback) {
        getCommonConfig(key, callback);
    }

    default void requestConfig(String key, ResultCallback3<String> callback) {
        getCommonConfig(key, callback);
    }

    /** Anchors' builds hide game downloads. */
    default boolean isAnchor() {
        return isGameDownloadBlocked();
    }
}
