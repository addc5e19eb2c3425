/*
 * Keeps one shared logger and writes each engine command and its data as one info log line.
 */
package unnamed;

import android.content.Context;

/**
 * Records speech engine events in the app log.
 */
public final class EventLogger {
    private static EventLogger instance;
    private final Context context;

    private EventLogger(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so racing first calls build a single instance; only the first call's context
     * counts, and later ones are ignored.
     */
    public static synchronized EventLogger getInstance(Context context) {
        if (instance == null) {
            instance = new EventLogger(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String cmd, String data) {
        Logger2.info("EventLogger", "event %s: %s", cmd, data);
    }
}
