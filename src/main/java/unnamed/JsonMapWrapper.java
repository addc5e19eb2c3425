/*
 * Converts an org.json object, recursively through wrap, into an insertion-ordered map whose
 * nested objects and arrays become JsonMapWrapper and JsonArray in turn.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A JSON object read from text, as a map of its JSON values (see JsonArray).
 */
public class JsonMapWrapper extends LinkedHashMap<String, Object> {

    public JsonMapWrapper(String text) {
        this(parse(text));
    }

    JsonMapWrapper(JSONObject object) {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, wrap(object.opt(key)));
        }
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Bad text becomes an unchecked IllegalArgumentException that carries the text and the
            // original JSONException.
            throw new IllegalArgumentException("not a JSON object: " + text, e);
        }
    }

    /**
     * Converts one org.json value: JSONObject.NULL becomes Java null so callers can test for null;
     * strings, numbers and booleans pass through.
     */
    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonMapWrapper((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        } else if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
