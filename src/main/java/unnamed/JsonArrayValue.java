/*
 * Builds the array text item by item through JsonObjectValue.append, so nested maps and lists are
 * written recursively.
 */
package unnamed;

import java.util.List;

/**
 * Writes a list of serialized values as JSON array text.
 */
public class JsonArrayValue {
    private final List<Object> list;

    public JsonArrayValue(List<Object> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            // A comma goes before every item but the first; e.g. a list of 1 and "a" gives
            // [1,"a"].
            if (i > 0) {
                sb.append(',');
            }
            JsonObjectValue.append(sb, list.get(i));
        }
        return sb.append(']').toString();
    }
}
