/*
 * Checks that JsonUtils reads parsed JSON under the type each getter asks for and falls back to
 * the caller's default when the text does not parse, the object is null or the value has another
 * type. It also checks conversion of nested JSON to maps and lists and back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** JSON text is read with typed defaults; bad text and mistyped values give the defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilsTest {

    @Test
    public void readsTypedValuesWithDefaults() {
        // The input mixes types on purpose: result is a numeric string, name is JSON null, ids
        // holds a number, a numeric string and a non-number, and ts exceeds the int range.
        JSONObject json = JsonUtils.parse("{\"result\":\"3\",\"uid\":7,\"ok\":true,\"name\":null,"
                + "\"data\":{\"ids\":[1,\"2\",\"x\"]},\"ts\":12345678901}");

        assertEquals(3, JsonUtils.getInt(json, "result", -1));
        assertEquals(Integer.valueOf(7), JsonUtils.getValue(json, "uid", Integer.valueOf(-1)));
        // The default's type picks the conversion: with an empty-string default the number 7 comes
        // back as the text "7".
        assertEquals("7", JsonUtils.getValue(json, "uid", ""));
        assertEquals(12345678901L, JsonUtils.getLong(json, "ts", -1L));
        assertEquals(true, JsonUtils.getBoolean(json, "ok", false));
        // For JSON null, getString gives null while optString gives the empty string.
        assertNull(JsonUtils.getString(json, "name"));
        assertEquals("", JsonUtils.optString(json, "name"));
        // A boolean read as an int gives the default -1, not a converted 1 or 0.
        assertEquals(-1, JsonUtils.getInt(json, "ok", -1));
        // From [1,"2","x"] the numeric string is converted and "x" is dropped, leaving [1, 2].
        assertEquals(Arrays.asList(1, 2), JsonUtils.toIntList(JsonUtils.getJSONArray(JsonUtils.getJSONObject(json, "data"), "ids")));

        // Unparseable or empty text yields null, and getters given a null object return their
        // default.
        assertNull(JsonUtils.parse("{not json"));
        assertNull(JsonUtils.parseArray(""));
        assertEquals(-1, JsonUtils.getInt(null, "result", -1));
        assertFalse(JsonUtils.getBoolean(JsonUtils.parse(null), "ok", false));
    }

    @Test
    public void convertsBetweenJsonAndMaps() throws Exception {
        // toMap recurses through nested objects and arrays, and a JSON null becomes a plain null
        // entry.
        Map map = JsonUtils.toMap(new JSONObject("{\"a\":{\"b\":[1,{\"c\":2}]},\"n\":null}"));
        List list = (List) ((Map) map.get("a")).get("b");
        assertEquals(2, ((Map) list.get(1)).get("c"));
        assertNull(map.get("n"));

        Map source = new HashMap();
        // fromMap reads a byte[] value as UTF-8 text.
        source.put("name", "小明".getBytes("UTF-8"));
        source.put("ids", Arrays.asList(1, 2));
        JSONObject json = JsonUtils.fromMap(source);
        assertEquals("小明", json.getString("name"));
        assertEquals(2, json.getJSONArray("ids").length());
        assertNull(JsonUtils.fromMap(null));
    }
}
