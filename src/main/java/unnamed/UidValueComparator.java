package unnamed;

import java.util.Comparator;
import java.util.Map;

// Orders members by their mapped value, highest first
class UidValueComparator implements Comparator<GroupMember> {

    final GroupManager owner;

    final Map uidValues;


    UidValueComparator(GroupManager groupManager, Map hashMap) {
        owner = groupManager;
        uidValues = hashMap;

    }

    @Override
    public int compare(GroupMember groupMemInfo, GroupMember another) {
        return compareByUid(groupMemInfo, another);
    }
    public int compareByUid(GroupMember lhs, GroupMember rhs) {

        // Values are keyed by the member uid as a string; a missing uid makes the unboxing throw.
        long lhsWeei = (long)uidValues.get(String.valueOf(lhs.getMem_uid()));
        long rhsWei = (long) uidValues.get(String.valueOf(rhs.getMem_uid()));

        // Highest value first; equal values compare as 0, keeping the comparator
        // contract.
        return Long.compare(rhsWei, lhsWeei);
    }
}
