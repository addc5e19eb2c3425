package unnamed;

import java.util.Map;

/**
 * Reads a number from an optional map of extra values.
 */
public class ParamUtils {
    /** The int under key, or def when the map or the value is missing or not a number. */
    public static int getParam(Map params, String key, int def) {
        if (params == null) {
            return def;
        }
        Object value = params.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }
}
