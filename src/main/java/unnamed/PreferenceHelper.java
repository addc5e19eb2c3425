package unnamed;

import android.content.Context;

/**
 * The app's preferences under another caller's name: the same file and methods as
 * PreferenceStore, plus static one-value helpers on that same file.
 */
public class PreferenceHelper extends PreferenceStore {
    private static PreferenceHelper instance;

    protected PreferenceHelper(Context context) {
        super(context);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public static String getString(Context context, String key, String def) {
        return getInstance(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        getInstance(context).putString(key, value);
    }

    public static void remove(Context context, String key) {
        getInstance(context).remove(key);
    }
}
