/*
 * Encodes Java values to MessagePack bytes and decodes them back. pack walks a value recursively
 * through write, which picks a marker by the value's type and uses writeInteger, writeHeader and
 * writeBE for the shortest integer forms, length headers and big-endian fields. decode hands the
 * array to a private Reader, whose read dispatches on the first byte and recurses into lists and
 * maps while a single cursor, pos, moves through the data. Encoding errors throw
 * FamilyIoException, and decoding errors throw DrawingIoException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The packet payload codec: MessagePack. pack writes maps, lists, strings (str), byte arrays
 * (bin), integers, floats, booleans and null. decode reads them back as HashMap, ArrayList,
 * Integer (Long for the 64-bit types, and for a uint 32 out of int range: readers cast uid lists
 * to Long), Double/Float, Boolean and null; string and binary
 * values both come back as raw byte[] (readers such as MapReader.getString decode UTF-8), while
 * map keys come back as String.
 */
public class ObjectDecoder {
    /**
     * Used for string values in pack and for map keys in decode, so both directions use the same
     * charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Writes into a growable buffer; an unsupported type anywhere inside the value throws, and no
     * partial bytes are returned.
     */
    public static byte[] pack(Object value) throws FamilyIoException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, value);
        return out.toByteArray();
    }

    /**
     * The order of checks matters: Float and Double are tested before the general Number branch,
     * which would otherwise turn 1.5f into the integer 1 through longValue.
     */
    private static void write(ByteArrayOutputStream out, Object v) throws FamilyIoException {
        if (v == null) {
            out.write(0xc0);
        } else if (v instanceof Boolean) {
            out.write(((Boolean) v) ? 0xc3 : 0xc2);
        } else if (v instanceof Float) {
            out.write(0xca);
            writeBE(out, Float.floatToIntBits((Float) v), 4);
        } else if (v instanceof Double) {
            out.write(0xcb);
            writeBE(out, Double.doubleToLongBits((Double) v), 8);
        } else if (v instanceof Number) {
            writeInteger(out, ((Number) v).longValue());
        } else if (v instanceof CharSequence) {
            // The header counts UTF-8 bytes, not chars: a 40-byte string exceeds the fix limit of
            // 31, so it gets 0xd9 0x28.
            byte[] b = v.toString().getBytes(UTF8);
            writeHeader(out, b.length, 0xa0, 31, 0xd9, 0xda, 0xdb);
            out.write(b, 0, b.length);
        } else if (v instanceof byte[]) {
            byte[] b = (byte[]) v;
            // Binary has no fix form (-1), so even an empty array is written as 0xc4 0x00.
            writeHeader(out, b.length, -1, -1, 0xc4, 0xc5, 0xc6);
            out.write(b, 0, b.length);
        } else if (v instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) v;
            // Maps and lists have no 8-bit form, so 16 entries jump from the fix form straight to
            // 0xde 0x00 0x10.
            writeHeader(out, map.size(), 0x80, 15, -1, 0xde, 0xdf);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (v instanceof Collection) {
            Collection<?> list = (Collection<?>) v;
            writeHeader(out, list.size(), 0x90, 15, -1, 0xdc, 0xdd);
            for (Object o : list) {
                write(out, o);
            }
        } else if (v instanceof Object[]) {
            Object[] array = (Object[]) v;
            writeHeader(out, array.length, 0x90, 15, -1, 0xdc, 0xdd);
            for (Object o : array) {
                write(out, o);
            }
        } else {
            // Any other type, such as a Character or a custom object, lands here.
            throw new FamilyIoException();
        }
    }

    /**
     * Picks the shortest signed form and never writes the unsigned markers 0xcc to 0xcf; for
     * example, 200 is above Byte.MAX_VALUE and becomes 0xd1 0x00 0xc8, and -100 becomes 0xd0 0x9c.
     */
    private static void writeInteger(ByteArrayOutputStream out, long n) {
        if (n >= 0 && n <= 0x7f) {
            out.write((int) n);
        } else if (n < 0 && n >= -32) {
            // For a negative fixint, the low byte is the value itself, so -5 is written as 0xfb.
            out.write((int) n & 0xff);
        } else if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            out.write(0xd0);
            out.write((int) n & 0xff);
        } else if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            out.write(0xd1);
            writeBE(out, n, 2);
        } else if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            out.write(0xd2);
            writeBE(out, n, 4);
        } else {
            out.write(0xd3);
            writeBE(out, n, 8);
        }
    }

    /**
     * A length header: the fix form (fixBase | n) when n fits fixMax, else the 8, 16 or 32 bit
     * form (a marker of -1 means that form does not exist for the type).
     */
    private static void writeHeader(ByteArrayOutputStream out, int n, int fixBase, int fixMax, int m8, int m16, int m32) {
        if (fixBase >= 0 && n <= fixMax) {
            out.write(fixBase | n);
        } else if (m8 >= 0 && n <= 0xff) {
            out.write(m8);
            out.write(n);
        } else if (n <= 0xffff) {
            out.write(m16);
            writeBE(out, n, 2);
        } else {
            out.write(m32);
            writeBE(out, n, 4);
        }
    }

    /**
     * Writes the low byte count of v with the most significant byte first, so writeBE(0x1234, 2)
     * gives 0x12 0x34; higher bytes are dropped.
     */
    private static void writeBE(ByteArrayOutputStream out, long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((int) (v >>> (8 * i)) & 0xff);
        }
    }

    /**
     * Decodes one value that fills the whole array; truncated data, an unknown marker or bytes
     * left over after the value are errors.
     */
    public static Object decode(byte[] data) throws DrawingIoException {
        if (data == null) {
            throw new DrawingIoException("no data");
        }
        Reader reader = new Reader(data);
        Object value = reader.read();
        // pos marks where one complete value ended, so any bytes after it are rejected, for
        // example two values back to back.
        if (reader.pos != data.length) {
            throw new DrawingIoException("trailing bytes after value: " + (data.length - reader.pos));
        }
        return value;
    }

    /**
     * Every read method advances the shared pos by what it consumed, so nested reads continue
     * exactly where the previous one stopped.
     */
    private static final class Reader {
        final byte[] data;
        int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        /**
         * Masks to 0-255 because Java bytes are signed; reading past the end throws this exception
         * instead of an index error.
         */
        int u8() throws DrawingIoException {
            if (pos >= data.length) {
                throw new DrawingIoException("truncated data at " + pos);
            }
            return data[pos++] & 0xff;
        }

        /**
         * Builds an unsigned big-endian value of up to 8 bytes, shifting the result left one byte
         * per step.
         */
        long be(int bytes) throws DrawingIoException {
            long v = 0;
            for (int i = 0; i < bytes; i++) {
                v = (v << 8) | u8();
            }
            return v;
        }

        byte[] bytes(long n) throws DrawingIoException {
            // Checks the length against the bytes left before allocating, so an oversized declared
            // length fails before any array is made.
            if (n < 0 || pos + n > data.length) {
                throw new DrawingIoException("truncated data at " + pos);
            }
            byte[] b = new byte[(int) n];
            System.arraycopy(data, pos, b, 0, b.length);
            pos += b.length;
            return b;
        }

        Object read() throws DrawingIoException {
            int m = u8();
            // 0x00-0x7f is the value itself; 0xe0-0xff are negative fixints, so 0xfb decodes to
            // -5.
            if (m <= 0x7f) {
                return m;
            } else if (m >= 0xe0) {
                return (int) (byte) m;
            } else if ((m & 0xf0) == 0x80) {
                return map(m & 0x0f);
            } else if ((m & 0xf0) == 0x90) {
                return list(m & 0x0f);
            } else if ((m & 0xe0) == 0xa0) {
                return str(m & 0x1f);
            }
            switch (m) {
                case 0xc0: return null;
                case 0xc2: return Boolean.FALSE;
                case 0xc3: return Boolean.TRUE;
                case 0xc4: return bytes(be(1));
                case 0xc5: return bytes(be(2));
                case 0xc6: return bytes(be(4));
                // The cast to int keeps the 32-bit pattern for Float.intBitsToFloat.
                case 0xca: return Float.intBitsToFloat((int) be(4));
                case 0xcb: return Double.longBitsToDouble(be(8));
                case 0xcc: return (int) be(1);
                case 0xcd: return (int) be(2);
                // A uint 32 stays Integer when it fits and becomes Long otherwise, so 0x80000000
                // comes back as Long 2147483648.
                case 0xce: return number(be(4));
                case 0xcf: return be(8);
                // The byte and short casts sign-extend the field, so 0xd0 0x9c gives -100 and 0xd2
                // ff ff ff ff gives -1.
                case 0xd0: return (int) (byte) be(1);
                case 0xd1: return (int) (short) be(2);
                case 0xd2: return (int) be(4);
                case 0xd3: return be(8);
                case 0xd9: return str(be(1));
                case 0xda: return str(be(2));
                case 0xdb: return str(be(4));
                case 0xdc: return list(be(2));
                case 0xdd: return list(be(4));
                case 0xde: return map(be(2));
                case 0xdf: return map(be(4));
                // Markers not listed, including 0xc1 and the ext forms, are rejected along with
                // the offset of the marker.
                default: throw new DrawingIoException("unknown marker 0x" + Integer.toHexString(m) + " at " + (pos - 1));
            }
        }

        static Object number(long v) {
            return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (Object) (int) v : (Object) v;
        }

        /** A string value stays raw bytes; only map keys are turned into String. */
        byte[] str(long n) throws DrawingIoException {
            return bytes(n);
        }

        List<Object> list(long n) throws DrawingIoException {
            List<Object> list = new ArrayList<Object>();
            // Every element consumes at least one byte, so a count larger than the remaining data
            // ends in a truncation error from the nested read.
            for (long i = 0; i < n; i++) {
                list.add(read());
            }
            return list;
        }

        Map<Object, Object> map(long n) throws DrawingIoException {
            Map<Object, Object> map = new HashMap<Object, Object>();
            for (long i = 0; i < n; i++) {
                // Only raw byte keys become String; other keys, such as integers, keep their
                // decoded type, and a repeated key keeps its last value because HashMap.put
                // replaces it.
                Object key = read();
                if (key instanceof byte[]) {
                    key = new String((byte[]) key, UTF8);
                }
                map.put(key, read());
            }
            return map;
        }
    }
}
