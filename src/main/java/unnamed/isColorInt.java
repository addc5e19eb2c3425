/*
 * Returns true only when the top byte of value is exactly 0x02, whatever the low 24 bits are.
 */
package unnamed;

public class isColorInt {

    public static boolean isColorInt(int value) {
        return (value & 0xFF000000) == 0x02000000;
    }
}
