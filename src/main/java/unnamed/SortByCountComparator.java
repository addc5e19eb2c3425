/*
 * Orders MenuItem2 entries by their order field in ascending order. Items with equal order compare
 * as 0.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

import java.util.Comparator;

public class SortByCountComparator implements Comparator {
    final ContactDetailFragment fragment;

    public SortByCountComparator(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.util.Comparator
    public int compare(Object object, Object other) {
        return compareByCount((MenuItem2) object, (MenuItem2) other);
    }

    public int compareByCount(MenuItem2 item1, MenuItem2 item2) {
        // The subtraction gives the sign: order 2 against 5 yields -3, so the first item sorts
        // earlier.
        return item1.order - item2.order;
    }
}
