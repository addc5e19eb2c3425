package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads typed values out of the maps an RPC reply decodes to. Numbers may come as any Number or
 * as decimal text, strings as String or UTF-8 bytes, lists as any Collection or array. A missing
 * key, a null map or a value of another kind gives the default: -1 for numbers, null otherwise.
 */
public class MapReader {
    private static final String TAG = "MapReader";

    public static int getInt(Map map, Object key) {
        return getInt(map, key, -1);
    }

    public static int getInt(Map map, Object key, int defaultValue) {
        Long value = toLong(get(map, key), key);
        return value != null ? value.intValue() : defaultValue;
    }

    public static int getIntOrDefault(Map map, Object key, int defaultValue) {
        return getInt(map, key, defaultValue);
    }

    public static long getLong(Map map, Object key) {
        Long value = toLong(get(map, key), key);
        return value != null ? value.longValue() : -1L;
    }

    public static String getString(Map map, Object key) {
        return toText(get(map, key), key);
    }

    public static Map getMap(Map map, Object key) {
        Object value = get(map, key);
        if (value instanceof Map) {
            return (Map) value;
        }
        if (value != null) {
            Logger2.warn(TAG, "value of %s is not a map: %s", key, value.getClass().getName());
        }
        return null;
    }

    /**
     * A new map with the entries of the value, so the caller may change it freely.
     */
    public static Map getCopyMap(Map map, Object key) {
        Map value = getMap(map, key);
        return value != null ? new HashMap(value) : null;
    }

    public static List getList(Map map, Object key) {
        return getTypedList(map, key);
    }

    /**
     * The list under the key, as an ArrayList (an array or other collection is copied into one).
     */
    public static <T> ArrayList<T> getTypedList(Map map, Object key) {
        Object value = get(map, key);
        if (value == null) {
            return null;
        }
        if (value instanceof ArrayList) {
            return (ArrayList<T>) value;
        }
        if (value instanceof Collection) {
            return new ArrayList<T>((Collection<T>) value);
        }
        if (value instanceof Object[]) {
            ArrayList<T> list = new ArrayList<T>();
            for (Object item : (Object[]) value) {
                list.add((T) item);
            }
            return list;
        }
        Logger2.warn(TAG, "value of %s is not a list: %s", key, value.getClass().getName());
        return null;
    }

    /**
     * The list under the key with each item read as a string (UTF-8 bytes decoded); items of
     * another kind are left out.
     */
    public static ArrayList<String> getStringList(Map map, Object key) {
        ArrayList list = getTypedList(map, key);
        if (list == null) {
            return null;
        }
        ArrayList<String> result = new ArrayList<String>();
        for (Object item : list) {
            String text = toText(item, key);
            if (text != null) {
                result.add(text);
            }
        }
        return result;
    }

    private static String toText(Object value, Object key) {
        if (value == null) {
            return null;
        }
        if (value instanceof byte[]) {
            try {
                return new String((byte[]) value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        Logger2.warn(TAG, "value of %s is not a string: %s", key, value.getClass().getName());
        return null;
    }

    private static Object get(Map map, Object key) {
        return map != null ? map.get(key) : null;
    }

    private static Long toLong(Object value, Object key) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        String text = value instanceof byte[] ? new String((byte[]) value) : value instanceof String ? (String) value : null;
        if (text != null) {
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(text.trim());
                } catch (NumberFormatException e2) {
                    // falls through to the warning
                }
            }
        }
        Logger2.warn(TAG, "value of %s is not a number: %s", key, value);
        return null;
    }
}
