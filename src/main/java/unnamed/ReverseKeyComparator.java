/*
 * Orders AnnouncementItems newest first by comparing their time strings in reverse, so later
 * strings sort earlier.
 */
package unnamed;

import java.util.Comparator;

final class ReverseKeyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareKeysDesc((AnnouncementItem) o1, (AnnouncementItem) o2);
    }

    public int compareKeysDesc(AnnouncementItem item1, AnnouncementItem item2) {
        return item2.getTime().compareTo(item1.getTime());
    }

}
