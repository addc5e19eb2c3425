package unnamed;

/**
 * Logs errors the device-token code swallows.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Logger2.error("ErrorLogger", "ignored error", t);
    }
}
