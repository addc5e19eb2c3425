/*
 * Gives the recruit-group game list an ordering by each entry's alpha key, so the entries can be
 * sorted and grouped by that key.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupGListFragment;

import java.util.Comparator;

/**
 * Orders items by their alpha string; items must be GameInfo or the casts throw.
 */
public class RecruitGroupAlphaComparator implements Comparator {

    final RecruitGroupGListFragment fragment;

    public RecruitGroupAlphaComparator(RecruitGroupGListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        GameInfo leftGroup = (GameInfo) lhs;
        GameInfo rightGroup = (GameInfo) rhs;
        return compareByAlpha(leftGroup, rightGroup);
    }

    public int compareByAlpha(GameInfo lhs, GameInfo rhs) {
        // String.compareTo orders by UTF-16 code units, so "B" sorts before "a". A null alpha on
        // either side throws.
        return lhs.getmAlpha().compareTo(rhs.getmAlpha());
    }
}
