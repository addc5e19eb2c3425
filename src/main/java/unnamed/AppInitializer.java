package unnamed;

import android.content.Context;

/**
 * Runs the app's startup hooks in the main process, after the network config and before the
 * asynchronous init task.
 */
public final class AppInitializer {
    private static boolean initialized;

    private AppInitializer() {
    }

    /**
     * A second call does nothing.
     */
    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        StartupInitializer.init(context.getApplicationContext());
        Logger2.info("AppInitializer", "startup hooks done");
    }
}
