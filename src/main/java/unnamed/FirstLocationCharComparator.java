/*
 * Orders GroupMember objects by their first location character, using a raw Comparator that casts
 * both arguments to GroupMember before comparing.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

import java.util.Comparator;

public class FirstLocationCharComparator implements Comparator {
    final GroupMemberListActivity activity;

    public FirstLocationCharComparator(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByFirstLocationChar((GroupMember) o1, (GroupMember) o2);
    }

    public int compareByFirstLocationChar(GroupMember groupMember, GroupMember anotherGroupMember) {
        // Uses the natural compareTo of the returned values, so the order is ascending; the
        // activity field plays no part in the comparison.
        return groupMember.getFirstLocationChar().compareTo(anotherGroupMember.getFirstLocationChar());
    }
}
