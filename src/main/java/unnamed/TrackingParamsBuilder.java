/*
 * Copies a few known keys from the input map into a new map under fixed keys from AC1 to AC9, and
 * adds a cached apdid for the context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class TrackingParamsBuilder {
    /**
     * Each call builds and returns a new map, and missing input keys become empty strings. The
     * method is synchronized, so calls on a class lock run one at a time.
     */
    public static synchronized Map<String, String> buildParams(Context context, Map<String, String> map) {
        HashMap hashMap = new HashMap();
        String string = StringUtil.getStringOrDefault(map, "tid", "");
        String string2 = StringUtil.getStringOrDefault(map, "utdid", "");
        String string3 = StringUtil.getStringOrDefault(map, "userId", "");
        String string4 = StringUtil.getStringOrDefault(map, "appName", "");
        String string5 = StringUtil.getStringOrDefault(map, "appKeyClient", "");
        String string6 = StringUtil.getStringOrDefault(map, "tmxSessionId", "");
        String apdid = ApdidCacheStore.getApdid(context);
        hashMap.put("AC1", string);
        hashMap.put("AC2", string2);
        // AC3 and AC7 are always put as empty strings, so the result always has all nine keys.
        hashMap.put("AC3", "");
        hashMap.put("AC4", apdid);
        hashMap.put("AC5", string3);
        hashMap.put("AC6", string6);
        hashMap.put("AC7", "");
        hashMap.put("AC8", string4);
        hashMap.put("AC9", string5);
        return hashMap;
    }
}
