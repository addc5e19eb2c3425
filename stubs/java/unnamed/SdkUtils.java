package unnamed;

import android.content.Context;

/**
 * Stand-in for the Baidu speech SDK's utility class (the SDK is not available here).
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static void requireContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /** No 16 kHz recognition without the SDK's native engine. */
    public static boolean supportsWideband() {
        return false;
    }

    /** The class of a recognizer status: its high 16 bits (0 states, 65536 record events, 131072+ errors). */
    public static int getCategory(int status) {
        return status & 0xFFFF0000;
    }
}
