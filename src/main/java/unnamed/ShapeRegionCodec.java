/*
 * Packs a shape and signed integers into one long and tests points against such a packed region.
 * Offsets count from the most significant bit: the shape's ordinal takes the first two bits, then
 * each value a sign bit and a 12-bit magnitude, so a rectangle's fields start at 2, 15, 28 and 41
 * and fill 54 bits.
 */
package unnamed;

import java.util.Arrays;

/**
 * 把形状和若干整数编码为1个长整型：前2位为形状，每个数值占1位符号和12位数值。
 *
 */
public class ShapeRegionCodec {

    /**
     * When true, encoding and containment checks print their values to standard output.
     */
    public static boolean debugEnabled = false;

    public static long encodeRectangle(int left, int top, int right, int bottom) {

        return encodeShape(ShapeType.RECTANGLE, new int[]{left, top, right, bottom});
    }

    private static long encodeShape(ShapeType shapeType, int[] values) {

        long result = 0L;
        // 前2位标记形状
        result = writeBits(result, 0, 2, shapeType.ordinal());
        // 依次写入数据
        int offset = 2;
        // Each value takes 13 bits: encoding -3 sets the sign bit and writes 3 into the following
        // 12; magnitudes above 4096 make writeBits throw IllegalArgumentException.
        for (int i = 0; i < values.length; i++) {
            // 先取得当前前置位的offset
            int symbolOffset = offset;
            offset++;
            // 写入数据正负标记
            result = writeBits(result, symbolOffset, 1, values[i] < 0 ? 1L : 0L);
            // 再取得数值的offset
            int valueOffset = offset;
            offset += 12;
            // 写入数值
            result = writeBits(result, valueOffset, 12, Math.abs(values[i]));
        }

        if (debugEnabled) {

            System.out.println(shapeType + " make : values = " + Arrays.toString(values) + "result = " + Long
                    .toBinaryString(result));
        }

        return result;
    }


    public static boolean containsPoint(long region, int x, int y) {
// 读取前2位的标记位
        int flagBits = (int) readBits(region, 0, 2);
        ShapeType[] types = ShapeType.values();
        // Two bits can hold 0 to 3, but only ordinals below the enum's size name a shape.
        if (flagBits < 0 || flagBits >= types.length) {
            return false;
        }
// 依次读取13位的数字
        switch (types[flagBits]) {
// 如果是长方形的标记
            case RECTANGLE:
                // 读出4个值
                int left = (int) readSignedBits(region, 2, 13);
                int top = (int) readSignedBits(region, 15, 13);
                int right = (int) readSignedBits(region, 28, 13);
                int bottom = (int) readSignedBits(region, 41, 13);
                if (debugEnabled) {

                    System.out.println("RECTANGLE contain: left = " + left + ",top = " + top + ",right = " + right +
                            ",bottom = " + bottom);
                }

                return x >= left && x <= right && y >= top && y <= bottom;

            case ROUND:

                int radius = (int) readSignedBits(region, 2, 13);
                int centerX = (int) readSignedBits(region, 15, 13);
                int centerY = (int) readSignedBits(region, 28, 13);

                if (debugEnabled) {

                    System.out.println("ROUND contain: radius = " + radius + ",centerX = " + centerX +
                            ",centerY = " + centerY);
                }

                // Compares squared distance with squared radius: radius 5 centred at (0, 0)
                // contains (3, 4), since 9 + 16 = 25.
                return Math.pow(Math.abs(centerX - x), 2) + Math.pow(Math.abs(centerY - y), 2) <= Math.pow(radius, 2);

            default:
                return false;
        }
    }

    /**
     * Keeps only the low length bits of intValue, shifts the field so its first bit sits offset
     * bits below the most significant bit and ORs it into data, so existing bits are never
     * cleared. encodeShape's offsets, at most 42 with length 12, always take the left-shift
     * branch.
     */
    private static long writeBits(long data, int offset, int length, long intValue) {

        // 2 << (length - 1) equals 2 to the power length, 4096 for length 12.
        if (intValue < 0 || (intValue > (2 << (length - 1)))) {
            throw new IllegalArgumentException(
                    "RegionLite" + "caused by " + "#fill(args)," +
                            "the value must " + "be >= 0 and <= " + (2 << (length - 1))
                            + ",current value = " + intValue + ",current length = " + length);
        }
// 左移到最高位，去掉超出length的高位
        long result = intValue << (64 - length);
// >>>无符号位移，如果最高位是1变成0
        result = result >>> (64 - length);
// 把数值移到从offset开始的位置
        result = offset <= (64 - length) ? result << ((64 - length) - offset) : result >>> (length - (64 - offset));
// 把数字和目标写入的数字做|的操作，把result写入data
        return data | result;
    }

    /**
     * Returns the length bits starting offset bits from the top, right-aligned; offset 0 and
     * length 2 yield 0 to 3.
     */
    private static long readBits(long data, int offset, int length) {
// 左移出去的位数等于offset，右移后保留length位
        return (data << offset) >>> (64 - length);
    }

    private static long readSignedBits(long region, int offset, int length) {

        long bits = readBits(region, offset, length);

        // The field's top bit is the sign and the rest the magnitude, so sign 1 with magnitude 3
        // decodes to -3.
        int flag = (int) readBits(bits, 64 - length, 1);
        long value = readBits(bits, 64 - length + 1, length - 1);

        return flag != 0 ? -value : value;
    }


}
