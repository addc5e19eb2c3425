/*
 * Pairs an index with one raw Map value through IndexedValue.
 */
package unnamed;

import java.util.Map;

public final class MapResult extends IndexedValue<Map> {

    public MapResult(int index, Map value) {
        super(index, value);
    }
}
