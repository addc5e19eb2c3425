package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupGListFragment;

import java.util.Comparator;

/**
 * Orders items by their alpha string; items must be AlphaItem or the casts throw.
 */
public class RecruitGroupAlphaComparator implements Comparator {

    final RecruitGroupGListFragment fragment;

    public RecruitGroupAlphaComparator(RecruitGroupGListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        AlphaItem leftGroup = (AlphaItem) lhs;
        AlphaItem rightGroup = (AlphaItem) rhs;
        return compareByAlpha(leftGroup, rightGroup);
    }

    public int compareByAlpha(AlphaItem lhs, AlphaItem rhs) {
        // Plain String order, case-sensitive; a null alpha throws.
        return lhs.getmAlpha().compareTo(rhs.getmAlpha());
    }
}
