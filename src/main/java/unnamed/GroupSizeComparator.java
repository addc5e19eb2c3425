/*
 * Raw Comparator that orders map entries from a game to its contact list, so that the entry with
 * the longest list comes first.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GroupSizeComparator implements Comparator {

    final SameGameContactFragment fragment;

    public GroupSizeComparator(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public int compare(Object entry1, Object entry2) {
        // Both arguments must be Map.Entry values whose value is a non-null List.
        return compareBySize(((Map.Entry<FollowedGame, List<ContactInfo>>) entry1), (Map.Entry<FollowedGame, List<ContactInfo>>) entry2);
    }

    // 按列表大小降序
    @SuppressWarnings("UnnecessaryBoxing")
    public int compareBySize(Map.Entry<FollowedGame, List<ContactInfo>> entry1, Map.Entry<FollowedGame, List<ContactInfo>> entry2) {
        Integer x = Integer.valueOf(entry1.getValue().size());
        Integer y = Integer.valueOf(entry2.getValue().size());
        // Example: sizes 5 and 2 give -1, which places the game with 5 contacts first; sizes 2 and
        // 5 give 1; equal sizes give 0, so a stable sort keeps their order.
        return x > y ? -1 : (x < y ? 1 : 0);
    }
}
