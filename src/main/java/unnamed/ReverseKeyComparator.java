package unnamed;

import java.util.Comparator;

/**
 * Orders AnnouncementItem objects by getTime() string, descending. The cast fails for other
 * element types.
 */
final class ReverseKeyComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareKeysDesc((AnnouncementItem) obj1, (AnnouncementItem) obj2);
    }

    public int compareKeysDesc(AnnouncementItem item1, AnnouncementItem item2) {
        // Arguments are swapped to reverse the natural order. A null time throws
        // NullPointerException. Because strings compare by text, "9" sorts above "10" unless the
        // times have equal length.
        return item2.getTime().compareTo(item1.getTime());
    }

}
