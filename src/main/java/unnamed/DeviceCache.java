package unnamed;

import android.content.Context;

/**
 * Cached device details, kept in the preferences file "device_cache".
 */
public final class DeviceCache {
    private DeviceCache() {
    }

    public static void clear(Context context) {
        context.getSharedPreferences("device_cache", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
