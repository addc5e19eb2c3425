/*
 * Orders GroupMember objects by mem_role in ascending order, using a raw Comparator that casts its
 * arguments.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

import java.util.Comparator;

public class MemRoleComparator implements Comparator {
    final GroupMemberListActivity activity;

    public MemRoleComparator(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByMemRole((GroupMember) o1, (GroupMember) o2);
    }

    public int compareByMemRole(GroupMember groupMember, GroupMember anotherGroupMember) {
        // Returns 1, -1 or 0 by explicit comparison; for example, roles 3 and 1 give 1, so lower
        // role values sort first. The activity field is unused here.
        if (groupMember.getMem_role() > anotherGroupMember.getMem_role()) return 1;
        else if (groupMember.getMem_role() < anotherGroupMember.getMem_role()) return -1;
        return 0;
    }
}
