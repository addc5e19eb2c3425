/*
 * Pairs an index with one Integer value through IndexedValue.
 */
package unnamed;

public final class IntResult extends IndexedValue<Integer> {

    public IntResult(int index, Integer value) {
        super(index, value);
    }
}
