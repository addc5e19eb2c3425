package unnamed;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's log set-up (the SDK is not available here); the logger is
 * kept but the absent SDK never writes to it.
 */
public class PushSdkConfig {
    private static PushLogCallback logger;

    public static void setLogger(Context context, PushLogCallback callback) {
        logger = callback;
    }
}
