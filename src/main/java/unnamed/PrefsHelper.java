package unnamed;

import android.content.Context;

/**
 * The app's preferences under the name the core managers use: the same file and methods as
 * PreferenceStore, plus the per-user keys of payment, search and recommendation.
 */
public class PrefsHelper extends PreferenceStore {
    private static PrefsHelper instance;

    protected PrefsHelper(Context context) {
        super(context);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper of(Context context) {
        return getInstance(context);
    }

    /** Download records, keyed by game name. */
    public static PrefsHelper getDownloadPrefs(Context context) {
        return getInstance(context);
    }

    public static String diamondKey(Object uid) {
        return "diamond_" + uid;
    }

    public static String goldKey(Object uid) {
        return "gold_" + uid;
    }

    public static String firstPayKey(Object uid) {
        return "first_pay_" + uid;
    }

    /** The voice team search history (the same key as PreferenceStore.getUserKey). */
    public static String getHistoryKey(Object uid) {
        return getUserKey(uid);
    }

    public static String getSearchHistoryKey(Object uid) {
        return getUserKey(uid);
    }

    /** The MD5 of the phone numbers last sent for friend recommendation. */
    public static String keyForUser(Object uid) {
        return recommendDigestKey(uid);
    }
}
