/*
 * Orders WolfGameInfo entries by getPoints() ascending, so lower points sort first;
 * WolfRankLoadTask uses it to sort a loaded page before it is displayed.
 */
package unnamed;

import java.util.Comparator;

class WolfRankComparator implements Comparator {
    final WolfRankLoadTask adapter;

    WolfRankComparator(WolfRankLoadTask adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRank((WolfGameInfo) lhs, (WolfGameInfo) rhs);
    }

    public int compareRank(WolfGameInfo lhs, WolfGameInfo rhs) {
        return lhs.getPoints() - rhs.getPoints();
    }
}
