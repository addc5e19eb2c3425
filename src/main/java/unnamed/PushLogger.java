/*
 * Forwards push SDK log calls to the app logger under the MiPushManager tag, with errors passing
 * their throwable.
 */
package unnamed;

/**
 * 小米推送打印日志
 */
final class PushLogger implements PushLogCallback {
    @Override
    public void logError(String message, Throwable throwable) {
        Logger2.error("MiPushManager", message, throwable);
    }

    @Override
    public void logInfo(String message) {
        Logger2.info("MiPushManager", message);
    }
}
