package unnamed;

import android.content.Context;
import android.text.TextUtils;

final class DeviceId {

    public static String getDeviceId(Context context) {
        String uid = PrefsUtil.getString(context,
                "device_id", "");

        if (TextUtils.isEmpty(uid)) {
            uid = DeviceUtil.createDeviceId(context);
            PrefsUtil.putString(context, "device_id", uid);
        }

        return uid;
    }
}
