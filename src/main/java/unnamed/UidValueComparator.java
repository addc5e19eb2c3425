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

        // Never returns 0, so equal values compare as 1 both ways and break the comparator
        // contract.
        return (lhsWeei > rhsWei) ? -1 : 1;
    }
}
