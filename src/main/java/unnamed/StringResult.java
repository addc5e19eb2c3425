/*
 * Pairs an index with one String value through IndexedValue.
 */
package unnamed;

public final class StringResult extends IndexedValue<String> {
    public StringResult(int index, String value) {
        super(index, value);
    }
}
