package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads typed values out of the maps an RPC reply decodes to: MessageUtil's readers (a missing or
 * mistyped value gives -1 for numbers and null otherwise; UTF-8 bytes read as strings), plus these
 * two forms.
 */
public class MapReader extends MessageUtil {

    public static int getIntOrDefault(Map map, String key, int defaultValue) {
        return getInt(map, key, defaultValue);
    }

    /**
     * A new map with the entries of the map under the key, so the caller may change it freely;
     * null when there is none.
     */
    public static Map getCopyMap(Map map, Object key) {
        Map value = getMap(map, key);
        return value != null ? new HashMap(value) : null;
    }
}
