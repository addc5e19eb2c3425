package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device ids for the tracker config.
 */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    /**
     * The device id, or def when the context is missing.
     */
    public static String getId(Context context, String def) {
        return context == null ? def : DeviceUtil.getDeviceId(context);
    }

    /**
     * The system's ANDROID_ID, or "" when it has none.
     */
    public static String getLocalId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
