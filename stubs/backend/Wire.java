/*
 * Stand-in for the app's own server (which cannot be had): the wire helpers of backend.BackendServer.
 * MessagePack payloads, the RC4 stream the client's KeyedCipher runs, the 20-byte LD packet header
 * and a small JSON reader/writer for the HTTP answers. Plain JDK only.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Converts values to bytes and back for packets and HTTP answers. Encoding and decoding recurse
 * through nested maps and lists, and the reader shares one int[] position that each step moves
 * forward. Decoded integers come back as Integer when they fit in 32 bits and as Long otherwise,
 * floats come back as Double, and binary map keys become strings. Each Rc4 keeps its state between
 * apply calls, so a stream's bytes must pass through its instance in order. encode deflates bodies
 * of 4096 bytes or more and sets flag 0x10, which parse checks before inflating; bytes 16 to 19
 * are written as zero and never read.
 */
final class Wire {
    private Wire() {
    }

    // ---- MessagePack

    static byte[] pack(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, value);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, Object v) {
        if (v == null) {
            out.write(0xc0);
        } else if (v instanceof Boolean) {
            out.write((Boolean) v ? 0xc3 : 0xc2);
        } else if (v instanceof Float || v instanceof Double) {
            out.write(0xcb);
            be(out, Double.doubleToLongBits(((Number) v).doubleValue()), 8);
        } else if (v instanceof Long) {
            // a Long keeps its 64-bit width (the client decodes int64 as Long, smaller ints as Integer)
            out.write(0xd3);
            be(out, (Long) v, 8);
        } else if (v instanceof Number) {
            long n = ((Number) v).longValue();
            if (n >= -32 && n <= 127) {
                out.write((int) n & 0xff);
            } else if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
                out.write(0xd2);
                be(out, n, 4);
            } else {
                out.write(0xd3);
                be(out, n, 8);
            }
        } else if (v instanceof byte[]) {
            byte[] b = (byte[]) v;
            header(out, b.length, -1, 0xc4, 0xc5, 0xc6);
            out.write(b, 0, b.length);
        } else if (v instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) v;
            header(out, map.size(), 0x80, -1, 0xde, 0xdf);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (v instanceof Collection) {
            Collection<?> list = (Collection<?>) v;
            header(out, list.size(), 0x90, -1, 0xdc, 0xdd);
            for (Object o : list) {
                write(out, o);
            }
        } else {
            byte[] b = v.toString().getBytes(StandardCharsets.UTF_8);
            header(out, b.length, 0xa0, 0xd9, 0xda, 0xdb);
            out.write(b, 0, b.length);
        }
    }

    /** fix form (fixBase | n, 31 at most for str, 15 for map/array), then 8, 16 or 32 bit forms. */
    private static void header(ByteArrayOutputStream out, int n, int fixBase, int m8, int m16, int m32) {
        int fixMax = fixBase == 0xa0 ? 31 : 15;
        if (fixBase >= 0 && n <= fixMax) {
            out.write(fixBase | n);
        } else if (m8 >= 0 && n <= 0xff) {
            out.write(m8);
            out.write(n);
        } else if (n <= 0xffff) {
            out.write(m16);
            be(out, n, 2);
        } else {
            out.write(m32);
            be(out, n, 4);
        }
    }

    private static void be(ByteArrayOutputStream out, long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((int) (v >>> (8 * i)) & 0xff);
        }
    }

    static Object unpack(byte[] data) {
        int[] pos = {0};
        return read(data, pos);
    }

    private static long readBe(byte[] d, int[] pos, int bytes) {
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            v = (v << 8) | (d[pos[0]++] & 0xff);
        }
        return v;
    }

    private static Object read(byte[] d, int[] pos) {
        int m = d[pos[0]++] & 0xff;
        if (m <= 0x7f) {
            return m;
        } else if (m >= 0xe0) {
            return (int) (byte) m;
        } else if ((m & 0xf0) == 0x80) {
            return map(d, pos, m & 0x0f);
        } else if ((m & 0xf0) == 0x90) {
            return list(d, pos, m & 0x0f);
        } else if ((m & 0xe0) == 0xa0) {
            return str(d, pos, m & 0x1f);
        }
        switch (m) {
            case 0xc0: return null;
            case 0xc2: return Boolean.FALSE;
            case 0xc3: return Boolean.TRUE;
            case 0xc4: return bin(d, pos, (int) readBe(d, pos, 1));
            case 0xc5: return bin(d, pos, (int) readBe(d, pos, 2));
            case 0xc6: return bin(d, pos, (int) readBe(d, pos, 4));
            case 0xca: return (double) Float.intBitsToFloat((int) readBe(d, pos, 4));
            case 0xcb: return Double.longBitsToDouble(readBe(d, pos, 8));
            case 0xcc: return (int) readBe(d, pos, 1);
            case 0xcd: return (int) readBe(d, pos, 2);
            case 0xce: return number(readBe(d, pos, 4));
            case 0xcf: return number(readBe(d, pos, 8));
            case 0xd0: return (int) (byte) readBe(d, pos, 1);
            case 0xd1: return (int) (short) readBe(d, pos, 2);
            case 0xd2: return (int) readBe(d, pos, 4);
            case 0xd3: return number(readBe(d, pos, 8));
            case 0xd9: return str(d, pos, (int) readBe(d, pos, 1));
            case 0xda: return str(d, pos, (int) readBe(d, pos, 2));
            case 0xdb: return str(d, pos, (int) readBe(d, pos, 4));
            case 0xdc: return list(d, pos, (int) readBe(d, pos, 2));
            case 0xdd: return list(d, pos, (int) readBe(d, pos, 4));
            case 0xde: return map(d, pos, (int) readBe(d, pos, 2));
            case 0xdf: return map(d, pos, (int) readBe(d, pos, 4));
            default: throw new IllegalArgumentException("msgpack marker 0x" + Integer.toHexString(m));
        }
    }

    private static Object number(long v) {
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (Object) (int) v : (Object) v;
    }

    private static byte[] bin(byte[] d, int[] pos, int n) {
        byte[] b = new byte[n];
        System.arraycopy(d, pos[0], b, 0, n);
        pos[0] += n;
        return b;
    }

    private static String str(byte[] d, int[] pos, int n) {
        return new String(bin(d, pos, n), StandardCharsets.UTF_8);
    }

    private static List<Object> list(byte[] d, int[] pos, int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(read(d, pos));
        }
        return list;
    }

    private static Map<Object, Object> map(byte[] d, int[] pos, int n) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            Object key = read(d, pos);
            map.put(key instanceof byte[] ? new String((byte[]) key, StandardCharsets.UTF_8) : key, read(d, pos));
        }
        return map;
    }

    // ---- RC4, the stream the client's KeyedCipher runs (one running state per direction)

    static final class Rc4 {
        private final int[] s = new int[256];
        private int i;
        private int j;

        Rc4(byte[] key) {
            for (int k = 0; k < 256; k++) {
                s[k] = k;
            }
            for (int k = 0, x = 0; k < 256; k++) {
                x = (x + s[k] + (key[k % key.length] & 0xff)) & 0xff;
                int t = s[k];
                s[k] = s[x];
                s[x] = t;
            }
        }

        byte[] apply(byte[] data) {
            byte[] out = new byte[data.length];
            for (int k = 0; k < data.length; k++) {
                i = (i + 1) & 0xff;
                j = (j + s[i]) & 0xff;
                int t = s[i];
                s[i] = s[j];
                s[j] = t;
                out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
            }
            return out;
        }
    }

    // ---- LD packet: 20-byte little-endian header (appid, cmd shorts; eid, uid, flag, version ints)

    static final class Packet {
        int appId;
        int cmd;
        int eid;
        int uid;
        int flag;
        byte[] data;
    }

    static Packet parse(byte[] b) {
        Packet p = new Packet();
        p.appId = (short) le(b, 0, 2);
        p.cmd = (short) le(b, 2, 2);
        p.eid = (int) le(b, 4, 4);
        p.uid = (int) le(b, 8, 4);
        p.flag = (int) le(b, 12, 4);
        p.data = new byte[b.length - 20];
        System.arraycopy(b, 20, p.data, 0, p.data.length);
        if ((p.flag & 0x10) != 0) {
            p.data = inflate(p.data);
        }
        return p;
    }

    /** Data of 4096 bytes or more goes deflated with flag 0x10, as LdMessage.encode does. */
    static byte[] encode(int appId, int cmd, int eid, int uid, byte[] data) {
        int flag = 0;
        if (data.length >= 4096) {
            Deflater deflater = new Deflater(7);
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            data = out.toByteArray();
            flag = 0x10;
        }
        byte[] b = new byte[20 + data.length];
        putLe(b, 0, appId, 2);
        putLe(b, 2, cmd, 2);
        putLe(b, 4, eid, 4);
        putLe(b, 8, uid, 4);
        putLe(b, 12, flag, 4);
        System.arraycopy(data, 0, b, 20, data.length);
        return b;
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && inflater.needsInput()) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    static long le(byte[] b, int pos, int bytes) {
        long v = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            v = (v << 8) | (b[pos + i] & 0xff);
        }
        return v;
    }

    static void putLe(byte[] b, int pos, long v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[pos + i] = (byte) (v >>> (8 * i));
        }
    }

    // ---- JSON

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        json(sb, v);
        return sb.toString();
    }

    private static void json(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                json(sb, o);
            }
            sb.append(']');
        } else {
            String s = v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : v.toString();
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    static Object parseJson(String s) {
        int[] pos = {0};
        return parseJson(s, pos);
    }

    private static Object parseJson(String s, int[] p) {
        skip(s, p);
        char c = s.charAt(p[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == '}') {
                p[0]++;
                return map;
            }
            while (true) {
                String key = (String) parseJson(s, p);
                skip(s, p);
                p[0]++; // ':'
                map.put(key, parseJson(s, p));
                skip(s, p);
                if (s.charAt(p[0]++) == '}') {
                    return map;
                }
            }
        } else if (c == '[') {
            List<Object> list = new ArrayList<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == ']') {
                p[0]++;
                return list;
            }
            while (true) {
                list.add(parseJson(s, p));
                skip(s, p);
                if (s.charAt(p[0]++) == ']') {
                    return list;
                }
            }
        } else if (c == '"') {
            StringBuilder sb = new StringBuilder();
            p[0]++;
            while ((c = s.charAt(p[0]++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(p[0]++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16);
                        p[0] += 4;
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'b') {
                        c = '\b';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
        int start = p[0];
        while (p[0] < s.length() && ",}] \n\r\t".indexOf(s.charAt(p[0])) < 0) {
            p[0]++;
        }
        String word = s.substring(start, p[0]);
        switch (word) {
            case "null": return null;
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            default:
                if (word.contains(".") || word.contains("e") || word.contains("E")) {
                    return Double.parseDouble(word);
                }
                return number(Long.parseLong(word));
        }
    }

    private static void skip(String s, int[] p) {
        while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) {
            p[0]++;
        }
    }
}
