/*
 * Checks the packet payload codec. pack turns a map tree into bytes and decode turns them back.
 * The round trip pins down the Java type each wire value decodes to, which is what the map readers
 * are written against. The second test shows which malformed inputs and unpackable objects throw,
 * and with which exception.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The RPC payload codec (MessagePack) as the packets use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectDecoderTest {

    @Test
    public void requestRoundTripsWithTheTypesReadersExpect() throws Exception {
        // Each value covers one case: a non-ASCII string, an int above 16 bits, a long beyond the
        // int range, a negative number, raw bytes, a list of ints of differing sizes, a boolean
        // and a null.
        Map<String, Object> arg = new HashMap<String, Object>();
        arg.put("rid", "房间1");
        arg.put("uid", 70000);
        arg.put("ts", 1500000000000L);
        arg.put("neg", -5);
        arg.put("key", new byte[] {1, 2, 3});
        arg.put("ids", Arrays.asList(1, 300, 70000));
        arg.put("ok", true);
        arg.put("none", null);
        Map<String, Object> packet = new HashMap<String, Object>();
        packet.put("fn", "room.enter");
        packet.put("cb", 7);
        packet.put("arg", arg);

        // Decoding gives back generic maps and lists, so both levels are cast to Map.
        Map decoded = (Map) ObjectDecoder.decode(ObjectDecoder.pack(packet));
        Map a = (Map) decoded.get("arg");
        // keys are Strings, string values raw bytes, ints Integer unless they need a Long
        assertEquals(7, decoded.get("cb"));
        assertEquals("room.enter", MessageUtil.getString(decoded, "fn"));
        assertEquals("房间1", new String((byte[]) a.get("rid"), "UTF-8"));
        assertEquals(70000, a.get("uid"));
        // 1500000000000 does not fit in an int, so it decodes as a Long, while uid, neg and cb
        // compare equal to Integer values.
        assertEquals(1500000000000L, a.get("ts"));
        assertEquals(-5, a.get("neg"));
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) a.get("key"));
        assertEquals(Arrays.asList(1, 300, 70000), a.get("ids"));
        assertEquals(Boolean.TRUE, a.get("ok"));
        // A null value keeps its key; containsKey tells a stored null apart from a missing entry.
        assertTrue(a.containsKey("none"));
        assertNull(a.get("none"));
        assertTrue(a.get("ids") instanceof List);
        // a 64-bit integer stays a Long however small
        assertEquals(5L, ObjectDecoder.decode(new byte[] {(byte) 0xd3, 0, 0, 0, 0, 0, 0, 0, 5}));
    }

    @Test
    public void brokenPayloadsAreRejected() throws Exception {
        // A valid one-entry payload is the base, and both dropping its last byte and adding one
        // must fail, so decode has to consume the input exactly.
        byte[] good = ObjectDecoder.pack(new HashMap<String, Object>(java.util.Collections.singletonMap("a", "bc")));
        assertBroken(Arrays.copyOf(good, good.length - 1));       // truncated
        assertBroken(Arrays.copyOf(good, good.length + 1));       // trailing byte
        assertBroken(new byte[] {(byte) 0xc1});                   // reserved marker
        // Null input counts as broken and throws the same exception as malformed bytes.
        assertBroken(null);
        try {
            ObjectDecoder.pack(new Object());
            fail("an object of no wire type packed");
        } catch (FamilyIoException expected) {
        }
    }

    /**
     * Passes only when decode throws DrawingIoException; any other exception propagates and fails
     * the calling test.
     */
    private static void assertBroken(byte[] data) {
        try {
            ObjectDecoder.decode(data);
            fail("decoded " + Arrays.toString(data));
        } catch (DrawingIoException expected) {
        }
    }
}
