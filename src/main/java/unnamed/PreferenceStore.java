package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one SharedPreferences file for the whole app (PrefsHelper reads and
 * writes the same file). A value stored under another type than the one read gives the default.
 * Per-user keys are built by the static xxxKey(uid) methods.
 */
public class PreferenceStore {
    static final String FILE_NAME = "coco_preferences";
    private static final String TAG = "PreferenceStore";

    private final SharedPreferences prefs;

    protected PreferenceStore(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance under both names: PrefsHelper's. */
    public static PreferenceStore getInstance(Context context) {
        return PrefsHelper.getInstance(context);
    }

    public static PreferenceStore get(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore of(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore from(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore forContext(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getShared(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getSharedInstance(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getDefault(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getAppStore(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getGameStore(Context context) {
        return getInstance(context);
    }

    public static PreferenceStore getUserStore(Context context) {
        return getInstance(context);
    }

    // ---- per-user keys

    private static String userKey(String name, Object uid) {
        return name + "_" + uid;
    }

    /** The ids of the games last used for a voice team, a JSON array, newest last. */
    public static String recentGameKey(Object uid) {
        return userKey("recent_games", uid);
    }

    public static String recentGamesKey(Object uid) {
        return recentGameKey(uid);
    }

    public static String buildKey(Object uid) {
        return recentGameKey(uid);
    }

    /** The voice team search history, a JSON array of {"key": ...}. */
    public static String getUserKey(Object uid) {
        return userKey("vt_search_history", uid);
    }

    public static String buildUserKey(Object uid) {
        return getUserKey(uid);
    }

    /** The voice team filter history. */
    public static String filterHistoryKey(Object uid) {
        return userKey("vt_filter_history", uid);
    }

    /** The last title given to a voice room. */
    public static String roomTitleKey(Object uid) {
        return userKey("room_title", uid);
    }

    public static String roomNameKey(Object uid) {
        return roomTitleKey(uid);
    }

    public static String roseCountKey(Object uid) {
        return userKey("rose_count", uid);
    }

    public static String lollyCountKey(Object uid) {
        return userKey("lolly_count", uid);
    }

    public static String exchangeEnabledKey(Object uid) {
        return userKey("exchange_enabled", uid);
    }

    /** The MD5 of the phone numbers last sent for friend recommendation. */
    public static String recommendDigestKey(Object uid) {
        return userKey("recommend_digest", uid);
    }

    // ---- reads

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return wrongType(key, defaultValue);
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return wrongType(key, defaultValue);
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return wrongType(key, defaultValue);
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    private float getFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return wrongType(key, defaultValue);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return wrongType(key, defaultValue);
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /**
     * The value read as the default's type (Integer, Long, Float, Boolean or String); with a null
     * default, whatever is stored.
     */
    public <T> T get(String key, T defaultValue) {
        Object value;
        if (defaultValue instanceof Integer) {
            value = getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            value = getString(key, (String) defaultValue);
        } else {
            value = prefs.getAll().get(key);
        }
        return (T) value;
    }

    private <T> T wrongType(String key, T defaultValue) {
        Logger2.warn(TAG, "%s holds another type than asked", key);
        return defaultValue;
    }

    // ---- writes

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the value under its own type; other objects are stored as their text, null removes
     * the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, value.toString());
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    // ---- values of the signed-in user

    /** The signed-in user's uid as text ("-1" when none is stored). */
    public String getUid() {
        return String.valueOf(getInt("uid", -1));
    }

    private String currentUserKey(String name) {
        return userKey(name, getUid());
    }

    /** Unread system messages. */
    public int getUnreadCount() {
        return getInt(currentUserKey("sys_msg_unread"), 0);
    }

    public int getUnreadMessageCount() {
        return getUnreadCount();
    }

    public void setUnreadCount(int count) {
        putInt(currentUserKey("sys_msg_unread"), count);
    }

    public void setSysMsgVersion(int version) {
        putInt(currentUserKey("sys_msg_version"), version);
    }

    /** The last confirmed system message version, 0 before any. */
    public int getSysMsgVersion() {
        return getInt(currentUserKey("sys_msg_version"), 0);
    }

    public int getNewFriendCount() {
        return getInt(currentUserKey("new_friend_count"), 0);
    }

    public int getPhotoCount() {
        return getInt(currentUserKey("photo_count"), 0);
    }

    public void setPhotoCount(int count) {
        putInt(currentUserKey("photo_count"), count);
    }

    public int getFollowVersion() {
        return getInt(currentUserKey("follow_version"), 0);
    }

    public void setFollowVersion(int version) {
        putInt(currentUserKey("follow_version"), version);
    }

    public void setGroupConfirmVersion(int groupId, int version) {
        putInt(currentUserKey("group_confirm_version_" + groupId), version);
    }

    /** A cache key of older builds, dropped on upgrade. */
    public String getCacheKey() {
        return "REF_CONFIG_CACHE";
    }
}
