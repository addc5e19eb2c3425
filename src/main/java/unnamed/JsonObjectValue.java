/*
 * Turns maps and lists into JSON text by recursion: toString writes each entry through append,
 * which hands nested maps back to this class and lists to JsonArrayValue.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes a map of serialized values (plain values, lists, maps) as JSON object text.
 */
public class JsonObjectValue {
    private final Map<String, Object> map;

    public JsonObjectValue(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * The text as a JSON string literal, quotes and escapes included.
     */
    public static String quote(String text) {
        return JSONObject.quote(text);
    }

    /**
     * Numbers and booleans are written bare, null as null, anything else as a quoted string of its
     * toString(); e.g. a map of a=1 and b=[true, x] gives {"a":1,"b":[true,"x"]}.
     */
    static void append(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append(new JsonObjectValue((Map<String, Object>) value));
        } else if (value instanceof java.util.List) {
            sb.append(new JsonArrayValue((java.util.List<Object>) value));
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else {
            sb.append(quote(value.toString()));
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            // Keys are quoted and escaped the same way as string values.
            sb.append(quote(entry.getKey())).append(':');
            append(sb, entry.getValue());
        }
        return sb.append('}').toString();
    }
}
