/*
 * Orders group members by ascending mem_role, using the difference of the two roles. For example,
 * role 1 sorts before role 99.
 */
package unnamed;

import java.util.Comparator;

class MemRoleComparator2 implements Comparator<GroupMember> {

    final GroupManager owner;


    MemRoleComparator2(GroupManager groupManager) {
        owner = groupManager;
    }


    @Override
    public int compare(GroupMember groupMemInfo, GroupMember another) {
        return compareMemRole(groupMemInfo, another);
    }

    public int compareMemRole(GroupMember lhs, GroupMember rhs) {
        return lhs.getMem_role() - rhs.getMem_role();
    }

}
