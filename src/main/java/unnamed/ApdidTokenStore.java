/*
 * Holds a process-wide, in-memory set of five token strings and a string-keyed token cache, all in
 * static fields, with the getters, the cache methods and the bulk restores synchronized on the
 * class. restoreBaseTokens and restoreTokens load several tokens at once from an entity,
 * getTokenInfo packs the current five into a new ApdidTokenInfo, and clearAll resets everything to
 * empty strings. Cache entries are stored under the caller's key prefixed with "apdidTokenCache",
 * so cacheToken and getCachedToken must keep the same prefix to find each other's entries.
 * isCacheFresh does not read the map at all; it compares a timestamp kept by ApdidCacheStore with
 * the current time.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * token的内存缓存与存取
 */
public final class ApdidTokenStore {
    // token数据
    private static String apdidToken = "";
    /**
     * Each token starts as an empty string rather than null, and clearAll puts it back to empty.
     */
    private static String umidToken = "";
    private static String utdid = "";
    private static String extraToken = "";
    private static String sessionToken = "";
    /**
     * Every key in this map carries the "apdidTokenCache" prefix added by cacheToken and
     * getCachedToken.
     */
    private static Map<String, String> tokenCache = new HashMap<String, String>();

    public static synchronized String getCachedToken(final String key) {
        // Returns "" when the prefixed key is absent, and also when the stored value is one that
        // StringUtil.isNotEmpty rejects.
        String value = "";
        final String freshKey = "apdidTokenCache" + key;
        if (tokenCache.containsKey(freshKey)) {
            value = tokenCache.get(freshKey);
            if (!StringUtil.isNotEmpty(value)) {
                value = "";
            }
        }
        return value;
    }

    public static synchronized void ensureInit() {
    }

    /**
     * 恢复基础token：apdidToken、umidToken、utdid
     */
    public static synchronized void restoreBaseTokens(ApdidTokenBase baseTokens) {
        // A null entity leaves all tokens unchanged; only three of the five are overwritten, so
        // extraToken and sessionToken keep their previous values.
        if (baseTokens != null) {
            apdidToken = baseTokens.getApdidToken();
            umidToken = baseTokens.getUmidToken();
            utdid = baseTokens.getUtdid();
        }
    }

    /**
     * 恢复完整token
     */
    public static synchronized void restoreTokens(ApdidTokenInfo tokens) {
        // A null entity is ignored; otherwise all five tokens are replaced with whatever the
        // entity's getters return.
        if (tokens != null) {
            apdidToken = tokens.getApdidToken();
            umidToken = tokens.getUmidToken();
            extraToken = tokens.getExtraToken();
            sessionToken = tokens.getSessionToken();
            utdid = tokens.getUtdid();
        }
    }

    /**
     * 按key缓存token，覆盖已有的值
     */
    public static synchronized void cacheToken(String key, String value) {
        final String freshKey = "apdidTokenCache" + key;
        if (tokenCache.containsKey(freshKey)) {
            tokenCache.remove(freshKey);
        }
        tokenCache.put(freshKey, value);
    }

    /**
     * 缓存是否新鲜，做一次缓存缓存判断
     */
    public static synchronized boolean isCacheFresh(Context context, String key) {
        // Default freshness window: 24 * 3600 * 1000 = 86,400,000 ms, one day.
        long minupdate = 24 * 3600 * 1000;  //默认缓存一天
        try {
            // A non-negative TTL from ApdidCacheStore replaces the default, so a TTL of 0 makes
            // every check stale (0 < 0 is false); a negative TTL or any exception keeps one day.
            long ttl = ApdidCacheStore.getCacheTtl(context);
            if (ttl >= 0) {
                minupdate = ttl;
            }
        } catch (Throwable t) {
        }

        try {
            long lastUpdate = ApdidCacheStore.getCachedTime(context, key);
            // Math.abs counts a stored time in the future by its distance as well; e.g. a last
            // update 1,000 ms ago with the one-day window gives 1,000 < 86,400,000, so fresh.
            long updateTime = Math.abs(System.currentTimeMillis() - lastUpdate);
            if (updateTime < minupdate) {
                return true;
            }
        } catch (Throwable e) {
            // Any failure while reading the stored time is logged and the result is stale.
            ErrorLogger.log(e);
        }
        return false;
    }

    public synchronized static String getApdidToken() {
        return apdidToken;
    }

    public static void setApdidToken(String apdidToken) {
        ApdidTokenStore.apdidToken = apdidToken;
    }

    public synchronized static String getUmidToken() {
        return umidToken;
    }

    public static void setUmidToken(String umidToken) {
        ApdidTokenStore.umidToken = umidToken;
    }

    public synchronized static String getExtraToken() {
        return extraToken;
    }

    public static void setUtdid(String utdid) {
        ApdidTokenStore.utdid = utdid;
    }

    public synchronized static String getSessionToken() {
        return sessionToken;
    }

    public static void setExtraToken(String extraToken) {
        ApdidTokenStore.extraToken = extraToken;
    }

    public synchronized static String getUtdid() {
        return utdid;
    }

    public static void setSessionToken(String sessionToken) {
        ApdidTokenStore.sessionToken = sessionToken;
    }

    public synchronized static ApdidTokenInfo getTokenInfo() {
        // Built under the class lock so all five values come from one moment; the constructor
        // takes them in the order apdid, umid, utdid, extra, session.
        ApdidTokenInfo entity = new ApdidTokenInfo(apdidToken, umidToken, utdid, extraToken,
                sessionToken);
        return entity;
    }

    public static void clearAll() {
        // Empties the keyed cache as well as the five tokens.
        tokenCache.clear();
        apdidToken = "";
        umidToken = "";
        extraToken = "";
        sessionToken = "";
        utdid = "";
    }
}
