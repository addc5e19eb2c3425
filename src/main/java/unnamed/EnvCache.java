package unnamed;

import android.content.Context;

/**
 * Cached environment details, kept in the preferences file "env_cache".
 */
public final class EnvCache {
    private EnvCache() {
    }

    public static void clear(Context context) {
        context.getSharedPreferences("env_cache", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
