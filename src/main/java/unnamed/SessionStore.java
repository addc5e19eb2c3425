package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

/**
 * The values kept for the signed-in session only, in their own preferences file; clear drops
 * them all when the session ends.
 */
public class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public static void clearAll() {
        INSTANCE.clear();
    }

    public void clear() {
        Context context = CocoCoreApplication.getContext();
        if (context != null) {
            context.getSharedPreferences("session", Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
