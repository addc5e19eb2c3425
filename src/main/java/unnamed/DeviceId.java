/*
 * Returns a device id cached in preferences, creating one through DeviceUtil and storing it
 * whenever the stored value is missing or empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

final class DeviceId {

    public static String getDeviceId(Context context) {
        String uid = PreferenceHelper.getString(context,
                "device_id", "");

        if (TextUtils.isEmpty(uid)) {
            uid = DeviceUtil.createDeviceId(context);
            PreferenceHelper.putString(context, "device_id", uid);
        }

        return uid;
    }
}
