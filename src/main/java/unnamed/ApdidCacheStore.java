package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device-token cache kept in the preferences file "apdid_cache": the apdid, the cache ttl and
 * the time each token key was last stored.
 */
public final class ApdidCacheStore {
    private static final String FILE = "apdid_cache";

    private ApdidCacheStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored ttl in ms, or -1 when none is stored (callers keep their default). */
    public static long getCacheTtl(Context context) {
        return prefs(context).getLong("cache_ttl", -1L);
    }

    /** When the key was last stored, in ms; 0 when never. */
    public static long getCachedTime(Context context, String key) {
        return prefs(context).getLong("time_" + key, 0L);
    }

    public static void setCachedTime(Context context, String key, long time) {
        prefs(context).edit().putLong("time_" + key, time).apply();
    }

    /** The stored apdid, or "" when there is none. */
    public static String getApdid(Context context) {
        return prefs(context).getString("apdid", "");
    }

    public static void setApdid(Context context, String apdid) {
        prefs(context).edit().putString("apdid", apdid).apply();
    }
}
