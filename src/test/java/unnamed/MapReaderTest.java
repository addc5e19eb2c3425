/*
 * Checks MapReader on maps shaped like decoded RPC packets: numbers convert across widths, byte
 * arrays read as UTF-8 strings, and a missing key or a value of the wrong kind yields -1, null or
 * the given default instead of throwing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** RPC maps are read with conversions, and missing or mistyped values give the defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapReaderTest {

    @Test
    public void convertsValuesAndFallsBackToDefaults() throws Exception {
        Map map = new HashMap();
        map.put("uid", 12L);
        // String values may arrive as bytes, so byte[] is decoded as UTF-8; the tags list mixes a
        // String and bytes, and both read back as strings.
        map.put("name", "小明".getBytes("UTF-8"));
        map.put("text", "34");
        map.put("tags", new ArrayList(Arrays.asList("a", "b".getBytes("UTF-8"))));
        Map hr = new HashMap();
        hr.put("result", 0);
        map.put("hr", hr);

        assertEquals(12, MapReader.getInt(map, "uid"));
        assertEquals(12L, MapReader.getLong(map, (Object) "uid"));
        assertEquals("小明", MapReader.getString(map, "name"));
        assertEquals(0, MapReader.getInt(MapReader.getMap(map, (Object) "hr"), "result"));
        assertEquals(Arrays.asList("a", "b"), MapReader.getStringList(map, "tags"));

        // Unlike JsonUtils.getInt, a numeric String is not parsed here: "34" gives -1, the same as
        // a missing key.
        assertEquals(-1, MapReader.getInt(map, "text"));
        assertEquals(-1, MapReader.getInt(map, "missing"));
        assertEquals(5, MapReader.getIntOrDefault(null, "uid", 5));
        assertNull(MapReader.getString(map, "uid"));
        assertNull(MapReader.getMap(map, (Object) "uid"));
        assertNull(MapReader.getList(map, "name"));

        // getCopyMap returns a separate map: writing 1 into the copy leaves the original hr at 0,
        // and a missing key gives null.
        Map copy = MapReader.getCopyMap(map, "hr");
        copy.put("result", 1);
        assertEquals(0, hr.get("result"));
        assertNull(MapReader.getCopyMap(map, "none"));
    }
}
