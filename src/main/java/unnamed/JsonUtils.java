/*
 * Every read goes through value(), which maps a null object, null key or JSON null to Java null;
 * number() and bool() convert that raw value and the public getters fall back to their defaults.
 * Writes go through wrap(), which turns maps, collections, object arrays and byte[] into org.json
 * values, and toMap/toList undo this through unwrap(). Many public names are plain aliases of one
 * method and behave the same.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe reads and writes of org.json values. A null object, a missing key, JSON null or a
 * value that does not convert gives the default (null for objects, arrays and getString; "" for
 * optString); numbers also convert from numeric text. Parsing bad text gives null.
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";

    // ---- parsing

    public static JSONObject parse(String text) {
        // Empty or null text gives null without a log entry; only text that fails to parse is
        // logged.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Logger2.warn(TAG, "not a JSON object: %s", text);
            return null;
        }
    }

    /**
     * parseObject, parseJson and toJsonObject all just call parse.
     */
    public static JSONObject parseObject(String text) {
        return parse(text);
    }

    public static JSONObject parseJson(String text) {
        return parse(text);
    }

    public static JSONObject toJsonObject(String text) {
        return parse(text);
    }

    public static JSONArray parseArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            Logger2.warn(TAG, "not a JSON array: %s", text);
            return null;
        }
    }

    public static JSONArray toJsonArray(String text) {
        return parseArray(text);
    }

    // ---- typed reads

    private static Object value(JSONObject json, String key) {
        // Every typed read starts here, so JSON null counts as missing everywhere.
        if (json == null || key == null) {
            return null;
        }
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * A string is trimmed and read as a Double, e.g. " 12.5 " gives 12.5; a boolean or nested
     * value is logged and gives null, as does text that does not parse.
     */
    private static Number number(JSONObject json, String key) {
        Object value = value(json, key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                Logger2.warn(TAG, "%s is not a number: %s", key, value);
            }
        } else if (value != null) {
            Logger2.warn(TAG, "%s is not a number: %s", key, value);
        }
        return null;
    }

    /**
     * Accepts a Boolean or text equal to true/false in any case; String.valueOf(null) is "null",
     * so a missing value matches neither and gives null.
     */
    private static Boolean bool(JSONObject json, String key) {
        Object value = value(json, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        Number number = number(json, key);
        // intValue cuts a decimal toward zero, so 7.9 or "7.9" reads as 7.
        return number != null ? number.intValue() : defaultValue;
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        return getInt(json, key, defaultValue);
    }

    public static Integer getInteger(JSONObject json, String key, Integer defaultValue) {
        Number number = number(json, key);
        return number != null ? Integer.valueOf(number.intValue()) : defaultValue;
    }

    public static Integer optInteger(JSONObject json, String key, Integer defaultValue) {
        return getInteger(json, key, defaultValue);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        Object value = value(json, key);
        // Numeric text is tried as a long first so large ids keep every digit; read through
        // Double, "9007199254740993" would come back as 9007199254740992. Text such as "12.7"
        // fails here and falls to number(), giving 12.
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                // read as a decimal below
            }
        }
        Number number = number(json, key);
        return number != null ? number.longValue() : defaultValue;
    }

    public static long optLong(JSONObject json, String key, long defaultValue) {
        return getLong(json, key, defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        Boolean value = bool(json, key);
        return value != null ? value.booleanValue() : defaultValue;
    }

    public static boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        return getBoolean(json, key, defaultValue);
    }

    /**
     * The value as text; null when there is none.
     */
    public static String getString(JSONObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        Object value = value(json, key);
        // Any non-null value is turned to text by toString, so 5 gives "5" and a nested object
        // gives its JSON text.
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * The value as text; "" when there is none.
     */
    public static String optString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        return getString(json, key, defaultValue);
    }

    /**
     * The value converted to the default's type (Integer, Long, Double, Float, Boolean or String);
     * the default when it is missing or does not convert.
     */
    public static <T> T getValue(JSONObject json, String key, T defaultValue) {
        // Branches on the default's runtime class, so the default picks the conversion; e.g. a
        // default of 0L with "42" stored gives 42L, and a default of 1.0f with 2.5 stored gives
        // 2.5f.
        Object result;
        if (defaultValue instanceof Integer) {
            result = getInteger(json, key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = Long.valueOf(getLong(json, key, (Long) defaultValue));
        } else if (defaultValue instanceof Double || defaultValue instanceof Float) {
            Number number = number(json, key);
            if (number == null) {
                result = defaultValue;
            } else {
                result = defaultValue instanceof Double ? (Object) Double.valueOf(number.doubleValue()) : Float.valueOf(number.floatValue());
            }
        } else if (defaultValue instanceof Boolean) {
            result = Boolean.valueOf(getBoolean(json, key, (Boolean) defaultValue));
        } else if (defaultValue instanceof String) {
            result = getString(json, key, (String) defaultValue);
        } else {
            // Other default types, and a null default, take the raw value only when it is an
            // instance of the default's class (any class when the default is null), otherwise the
            // default.
            Object value = value(json, key);
            result = value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? value : defaultValue;
        }
        return (T) result;
    }

    public static <T> T opt(JSONObject json, String key, T defaultValue) {
        return getValue(json, key, defaultValue);
    }

    public static <T> T getOrDefault(JSONObject json, String key, T defaultValue) {
        return getValue(json, key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        Object value = value(json, key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        // A string holding object text is parsed as well; text that is not an object gives null.
        return value instanceof String ? parse((String) value) : null;
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    public static JSONObject getObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        Object value = value(json, key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        // Same for arrays: a JSONArray as it is, array text parsed, anything else null.
        return value instanceof String ? parseArray((String) value) : null;
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    public static JSONArray getArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    // ---- writes

    /**
     * Puts the value (a Map or Collection becomes a JSON object or array); does nothing to a null
     * object. Returns the object.
     */
    public static JSONObject put(JSONObject json, String key, Object value) {
        // A null key leaves the object unchanged, and a null value is stored as JSON null rather
        // than removing the key.
        if (json == null || key == null) {
            return json;
        }
        try {
            json.put(key, wrap(value));
        } catch (JSONException e) {
            // org.json refuses some values, e.g. a NaN or infinite double; the failure is logged
            // and the key is left as it was.
            Logger2.warn(TAG, "put %s failed: %s", key, e.getMessage());
        }
        return json;
    }

    public static JSONObject putValue(JSONObject json, String key, Object value) {
        return put(json, key, value);
    }

    public static JSONObject putArray(JSONObject json, String key, JSONArray array) {
        return put(json, key, array);
    }

    // ---- conversions

    /**
     * The object as a map; nested objects become maps, arrays lists, JSON null null.
     */
    public static Map toMap(JSONObject json) {
        // Builds a HashMap, so key order is not kept; nested values convert through unwrap.
        if (json == null) {
            return null;
        }
        Map map = new HashMap();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, unwrap(json.opt(key)));
        }
        return map;
    }

    public static List toList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(unwrap(array.opt(i)));
        }
        return list;
    }

    /**
     * The numbers of the array; items that are not numbers are left out.
     */
    public static List<Integer> toIntList(JSONArray array) {
        List<Integer> list = new ArrayList<Integer>();
        // A null array gives an empty list here, while toList gives null.
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            // Numbers are cut to int (3.9 gives 3), numeric text must be a whole number ("3.5" is
            // logged and skipped), and other items such as booleans are skipped without a log.
            if (item instanceof Number) {
                list.add(((Number) item).intValue());
            } else if (item instanceof String) {
                try {
                    list.add(Integer.valueOf(((String) item).trim()));
                } catch (NumberFormatException e) {
                    Logger2.warn(TAG, "not a number in array: %s", item);
                }
            }
        }
        return list;
    }

    public static List<Integer> toIntegerList(JSONArray array) {
        return toIntList(array);
    }

    /**
     * A JSON object of the map (byte[] values read as UTF-8 text); null for a null map.
     */
    public static JSONObject fromMap(Map map) {
        // wrap returns a JSONObject for any Map, so the cast holds.
        return map == null ? null : (JSONObject) wrap(map);
    }

    /**
     * Maps become JSONObjects with keys run through String.valueOf, collections and object arrays
     * become JSONArrays, null becomes JSON null; any other value, an existing JSONObject included,
     * passes through unchanged.
     */
    private static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                try {
                    json.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                } catch (JSONException e) {
                    // An entry that org.json rejects is skipped; the rest of the map is still
                    // written.
                    Logger2.warn(TAG, "skip %s: %s", entry.getKey(), e.getMessage());
                }
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection) value) {
                array.put(wrap(item));
            }
            return array;
        }
        if (value instanceof byte[]) {
            try {
                // byte[] is not an Object[], so it needs its own branch; UTF-8 is a charset every
                // Java platform supports, so the NULL fallback only answers the checked exception.
                return new String((byte[]) value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return JSONObject.NULL;
            }
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                array.put(wrap(item));
            }
            return array;
        }
        return value;
    }

    private static Object unwrap(Object value) {
        // Reverses wrap for reads: JSON null to Java null, objects to maps, arrays to lists,
        // recursively.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }
}
