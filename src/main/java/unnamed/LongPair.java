package unnamed;

/**
 * Plain holder of two long values, start and end, with no check on their order.
 */
class LongPair {
	long start;
	long end;
}
