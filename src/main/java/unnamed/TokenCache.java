package unnamed;

import android.content.Context;

/**
 * Cached device tokens of the device-security client, kept in the preferences file "token_cache".
 */
public final class TokenCache {
    private TokenCache() {
    }

    public static void clear(Context context) {
        context.getSharedPreferences("token_cache", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
