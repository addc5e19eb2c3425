/*
 * A Comparator over GroupInfo that holds its GroupManager but does not use it in the comparison.
 */
package unnamed;

import java.util.Comparator;

// Orders groups by the user's role, then by the first location character
class RoleComparator implements Comparator<GroupInfo> {

    final GroupManager owner;


    RoleComparator(GroupManager groupManager) {
        owner = groupManager;
    }

    @Override
    public int compare(GroupInfo groupInfo, GroupInfo another) {
        return compareByRole(groupInfo, another);
    }

    public int compareByRole(GroupInfo lhs, GroupInfo rhs) {

        if (lhs == null || rhs == null) {
            return -1;
        }

        // Roles are compared by subtraction, so role 1 comes before role 100. Only equal roles
        // fall through to the string comparison of first location characters.
        int res1 = lhs.getMyRole() - rhs.getMyRole();
        if (res1 == 0) {
            return lhs.getFirstLocationChar().compareTo(rhs.getFirstLocationChar());
        } else {
            return lhs.getMyRole() - rhs.getMyRole();
        }

    }
}
