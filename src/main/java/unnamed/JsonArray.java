package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array read from text, its items as JSON values: nested arrays as JsonArray, objects as
 * JsonMapWrapper, others as strings, numbers and booleans (null for JSON null).
 */
public class JsonArray {
    private final List<Object> items = new ArrayList<Object>();

    public JsonArray(String text) {
        this(parse(text));
    }

    JsonArray(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            items.add(JsonMapWrapper.wrap(array.opt(i)));
        }
    }

    private static JSONArray parse(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON array: " + text, e);
        }
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
