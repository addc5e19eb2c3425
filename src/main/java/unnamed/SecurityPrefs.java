package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device-security client's own values, kept in the preferences file "security_prefs": the
 * last arouse id (one per app start) and the cached device value.
 */
public final class SecurityPrefs {
    private static final String FILE = "security_prefs";

    private SecurityPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getArouseId(Context context) {
        return prefs(context).getString("arouse_id", "");
    }

    public static void saveArouseId(Context context, String arouseId) {
        prefs(context).edit().putString("arouse_id", arouseId).apply();
    }

    public static String getCachedValue(Context context) {
        return prefs(context).getString("cached_value", "");
    }
}
