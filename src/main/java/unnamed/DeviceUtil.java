package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device ids: the ANDROID_ID when the system has one, else a new random id.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The system's ANDROID_ID, or a new id when it is missing.
     */
    public static String getDeviceId(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(id) ? createDeviceId(context) : id;
    }

    /**
     * A new random id of 32 hex digits; callers store it.
     */
    public static String createDeviceId(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
