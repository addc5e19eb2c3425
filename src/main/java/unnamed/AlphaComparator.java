/*
 * Raw Comparator that orders GameInfo items by the natural ordering of their getmAlpha() values.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

import java.util.Comparator;

public class AlphaComparator implements Comparator {

    final SameGameContactFragment fragment;

    public AlphaComparator(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to GameInfo, so sorting a list that holds any other type throws
        // ClassCastException.
        return compareByAlpha((GameInfo) o1, (GameInfo) o2);
    }

    public int compareByAlpha(GameInfo item1, GameInfo item2) {
        return item1.getmAlpha().compareTo(item2.getmAlpha());
    }
}
