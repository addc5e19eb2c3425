package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * String helpers of the device-security code: emptiness checks, map look-ups with defaults.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Null-safe equality; two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Never null: an absent value reads as "". */
    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /** The value under key, or def when the map or the value is missing. */
    public static String getString(Map<String, String> map, String key, String def) {
        if (map == null) {
            return def;
        }
        String value = map.get(key);
        return value == null ? def : value;
    }

    public static String getOrDefault(Map<String, String> map, String key, String def) {
        return getString(map, key, def);
    }

    public static String getStringOrDefault(Map<String, String> map, String key, String def) {
        return getString(map, key, def);
    }

    /** Encrypts with the app's cipher key, as the stores do. */
    public static String encrypt(String s) throws Exception {
        return CipherUtil.encrypt(CipherUtil.getKey(), s);
    }

    public static String getStackTraceString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
