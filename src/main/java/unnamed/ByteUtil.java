/*
 * Static helpers that write integers into a byte array at an offset and read them back, in little-
 * or big-endian order. Each byte is masked with 255, so negative Java bytes read back as 0 to 255
 * and only the low bits of a value are stored. Offsets are not checked, so an offset too near the
 * end throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class ByteUtil {

	public static void writeByte(byte[] data, int pos, int value) {
		data[pos] = (byte) (value & 255);
	}

	public static int readByte(byte[] data, int pos) {
		return data[pos] & 255;
	}

	public static void writeShortLE(byte[] data, int pos, short value) {
		data[(pos + 0)] = (byte) (value & 255);
		data[(pos + 1)] = (byte) (value >>> 8 & 255);
	}

	public static short readShortLE(byte[] data, int pos) {
		// Bytes 0x34, 0xFF at pos give 0xFF34, which the short cast turns into -204; readUShortLE
		// returns 65332 for the same bytes.
		return (short) ((data[(pos + 0)] & 255 | (data[(pos + 1)] & 255) << 8) & 65535);
	}

	public static void writeUShortLE(byte[] data, int pos, int value) {
		data[(pos + 0)] = (byte) (value & 255);
		data[(pos + 1)] = (byte) (value >>> 8 & 255);
	}

	public static int readUShortLE(byte[] data, int pos) {
		return (data[(pos + 0)] & 255 | (data[(pos + 1)] & 255) << 8) & 65535;
	}

	public static void writeUShortBE(byte[] data, int pos, int value) {
		// Big-endian puts the high byte first: 0x1234 stores 0x12 at pos and 0x34 at pos + 1.
		data[(pos + 1)] = (byte) (value & 255);
		data[(pos + 0)] = (byte) (value >>> 8 & 255);
	}

	public static int readUShortBE(byte[] data, int pos) {
		return (data[(pos + 1)] & 255 | (data[(pos + 0)] & 255) << 8) & 65535;
	}

	public static void writeIntLE(byte[] data, int pos, int value) {
		data[(pos + 0)] = (byte) (value & 255);
		data[(pos + 1)] = (byte) (value >>> 8 & 255);
		data[(pos + 2)] = (byte) (value >>> 16 & 255);
		data[(pos + 3)] = (byte) (value >>> 24 & 255);
	}

	public static int readIntLE(byte[] data, int pos) {
		// No final mask is needed: the top byte shifted by 24 fills the sign bit, so bytes FF FF
		// FF FF read as -1.
		return data[(pos + 0)] & 255 | (data[(pos + 1)] & 255) << 8 | (data[(pos + 2)] & 255) << 16
				| (data[(pos + 3)] & 255) << 24;
	}

    public static int readIntBE(byte[] data, int pos) {
        return data[(pos + 3)] & 255 | (data[(pos + 2)] & 255) << 8 | (data[(pos + 1)] & 255) << 16
                | (data[(pos + 0)] & 255) << 24;
    }

	// writes the low 4 bytes of the value
	public static void writeLongLE(byte[] data, int pos, long value) {
		// Bits above 31 are dropped, so 0x100000001L is written as 01 00 00 00, the same bytes as
		// 1.
		data[(pos + 0)] = (byte) (int) (value & 255L);
		data[(pos + 1)] = (byte) (int) (value >>> 8 & 255L);
		data[(pos + 2)] = (byte) (int) (value >>> 16 & 255L);
		data[(pos + 3)] = (byte) (int) (value >>> 24 & 255L);
	}

	// writes the low 4 bytes of the value
	public static void writeLongBE(byte[] data, int pos, long value) {
		data[(pos + 3)] = (byte) (int) (value & 255L);
		data[(pos + 2)] = (byte) (int) (value >>> 8 & 255L);
		data[(pos + 1)] = (byte) (int) (value >>> 16 & 255L);
		data[(pos + 0)] = (byte) (int) (value >>> 24 & 255L);
	}
}
