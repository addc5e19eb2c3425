package unnamed;

/**
 * The client configuration the room and gift screens read (CommonConfigManager): single values by
 * key, and whether game downloads are blocked for this channel. The other names are the callers'.
 */
public interface ChargeActionManager {
    boolean isGameDownloadBlocked();

    void getCommonConfig(String key, ResultCallback3<String> callback);

    default boolean isDownloadDisabled() {
        return isGameDownloadBlocked();
    }

    default void request(String key, ResultCallback3<String> callback) {
        getCommonConfig(key, callback);
    }

    default void queryAction(String key, ResultCallback3<String> callback) {
        getCommonConfig(key, callback);
    }
}
