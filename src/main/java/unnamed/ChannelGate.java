/*
 * Works out once whether a feature is hidden. The answer is true only when PlatformUtils reports
 * the Yxy platform and AppUtils reports one of seven listed channel names, and it is cached in a
 * static field.
 */
package unnamed;

import android.text.TextUtils;

public class ChannelGate {
    private static Boolean cachedResult = null;

    public static boolean isHiddenFightBull2() {
        if (cachedResult == null) {
            // The field is set to false before checking, so later calls return the cached value
            // and the log line is written only on the first call.
            cachedResult = false;
            boolean isYxy = PlatformUtils.isYxyPlatform();
            String channel = null;
            if (isYxy) {
                channel = AppUtils.getChannel();
                if (!TextUtils.isEmpty(channel) && ("myapp".equals(channel) || "eoemarket".equals(channel) || "oppomobile".equals(channel) || "meizu".equals(channel) || "huawei".equals(channel) || "lenovo".equals(channel) || "appchina".equals(channel))) {
                    cachedResult = true;
                }
            }

            Logger2.logInfo("GlobalConfig", String.format("isHiddenFightBull()：isYxy = %s,channel = %s,isHiddenFightBull = %s", new Object[]{isYxy, channel, cachedResult}));
        }

        return cachedResult.booleanValue();
    }
}
