/*
 * Orders items that share a key by weight, and items with different keys by sort order, both
 * ascending.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Comparator;

final class MemberSortComparator implements Comparator<MenuItem3> {
    MemberSortComparator() {
    }

    @Override
    public int compare(MenuItem3 lhs, MenuItem3 rhs) {
        if (TextUtils.equals(lhs.getKey(), rhs.getKey())) {
            return lhs.getWeight() - rhs.getWeight();
        }
        return lhs.getSortOrder() - rhs.getSortOrder();
    }
}
