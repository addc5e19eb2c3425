/*
 * Orders group members by ascending mem_role using the role difference, so a lower role number
 * sorts first: for example, 1 before 99.
 */
package unnamed;

import java.util.Comparator;

class RoleOrderComparator implements Comparator<GroupMember> {

    final GroupManager owner;


    RoleOrderComparator(GroupManager manager) {
        owner = manager;
    }


    @Override
    public int compare(GroupMember o1, GroupMember o2) {
        return compareRoleOrder(o1, o2);
    }

    public int compareRoleOrder(GroupMember lhs, GroupMember rhs) {
        return lhs.getMem_role() - rhs.getMem_role();
    }
}
