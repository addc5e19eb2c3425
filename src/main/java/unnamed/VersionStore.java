package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the last synced version of one server list (for example "version_friends") in the
 * preferences, so a sync runs only when the server has a newer one.
 */
public class VersionStore {

    private final SharedPreferences prefs;
    private final String key;

    public VersionStore(Context context, String key) {
        this.prefs = context.getSharedPreferences("version_store", Context.MODE_PRIVATE);
        this.key = key;
    }

    public int getVersion() {
        return prefs.getInt(key, 0);
    }

    public boolean isUpdateNeeded(int newVersion) {
        return newVersion > getVersion();
    }

    public void setVersion(int version) {
        prefs.edit().putInt(key, version).apply();
    }
}
