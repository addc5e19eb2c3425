/*
 * Orders LyricRowInfo rows by ascending start time for Collections.sort, which is stable, so rows
 * sharing a start time keep their text order.
 */
package unnamed;

import java.util.Comparator;

final class RowStartComparator implements Comparator {
    RowStartComparator() {
    }

    public int compareRows(LyricRowInfo row1, LyricRowInfo row2) {
        return (int) (row1.getStartTime() - row2.getStartTime());
    }

    public int compare(Object o1, Object o2) {
        return compareRows((LyricRowInfo) o1, (LyricRowInfo) o2);
    }
}
