package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether speech recognition can run here: the device needs a microphone.
 */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    public static boolean isSupported(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
