/*
 * Orders group members by join time compared as strings, so the order is lexicographic: for
 * example "9" sorts after "10".
 */
package unnamed;

import java.util.Comparator;

class JoinTimeComparator implements Comparator<GroupMember> {

    final GroupManager owner;


    JoinTimeComparator(GroupManager groupManager) {
        owner = groupManager;
    }


    @Override
    public int compare(GroupMember groupMemInfo, GroupMember another) {
        return compareJoinTime(groupMemInfo, another);
    }

    public int compareJoinTime(GroupMember lhs, GroupMember rhs) {
        return lhs.getJoin_time().compareTo(rhs.getJoin_time());
    }

}
