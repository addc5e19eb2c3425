package unnamed;

import android.content.Context;

/**
 * Stand-in for the Baidu speech SDK's settings store (the SDK is not available here): nothing is
 * kept, and the input volume is the default.
 */
public final class VoiceConfigStore {
    private VoiceConfigStore() {
    }

    public static void saveLastStatus(Context context, int status) {
    }

    public static int getVolume(Context context) {
        return 100;
    }
}
