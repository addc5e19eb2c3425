package unnamed;

/**
 * Provides convenience methods for changing specific bit in integer type
 * number.
 * 
 */
public class BitUtil {

	/**
	 * set single bit
	 * 
	 * @param n
	 *            source number
	 * @param order
	 *            bit position
	 * @param value
	 *            0 clears the bit, any other value sets it
	 * @return the changed number
	 */
	public static int setBit(int n, int order, int value) {
		// An order outside 0..31 is taken mod 32 by Java shifts, so order 33 acts on bit 1.
		int result = 0;

		if (value == 0) {
			int mask = 1 << order;
			result = n & ~mask;
		} else {
			int mask = 1 << order;
			result = n | mask;
		}

		return result;
	}

	/**
	 * get single bit value
	 * 
	 * @param src
	 *            source number
	 * @param order
	 *            bit position
	 * @return 0 or 1
	 */
	public static int getBit(int src, int order) {
		// Unsigned shift, so bit 31 reads as 1 rather than as the sign.
		return (src >>> order) & 1;
	}

}
