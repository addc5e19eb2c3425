/*
 * Pairs an index with one Long value through IndexedValue.
 */
package unnamed;

public final class LongResult extends IndexedValue<Long> {

    public LongResult(int index, Long value) {
        super(index, value);
    }
}
