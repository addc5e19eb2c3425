package unnamed;

/**
 * Stand-in for the Xiaomi push SDK's logger interface (the SDK is not available here).
 */
public interface PushLogCallback {
    void logError(String message, Throwable throwable);

    void logInfo(String message);
}
