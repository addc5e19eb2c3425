package unnamed;

import android.text.TextUtils;

import java.util.Comparator;

class SourceNicknameComparator implements Comparator {
    final ContactManager owner;

    SourceNicknameComparator(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareBySourceThenNickname((ContactInfo) o1, (ContactInfo) o2);
    }

    public int compareBySourceThenNickname(ContactInfo lhs, ContactInfo rhs) {
        int i = 0;
        // Nulls sort before all contacts; two nulls count as equal.
        if (lhs == null || rhs == null) {
            return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
        }
        // Within one source, contacts are ordered by nickname; empty nicknames sort first and
        // count as equal to each other.
        if (lhs.getmSource() == rhs.getmSource()) {
            boolean lhsEmpty = TextUtils.isEmpty(lhs.getNickname());
            boolean rhsEmpty = TextUtils.isEmpty(rhs.getNickname());
            if (!lhsEmpty && !rhsEmpty) {
                i = lhs.getNickname().compareTo(rhs.getNickname());
            } else if (lhsEmpty != rhsEmpty) {
                i = lhsEmpty ? -1 : 1;
            }
            return i;
        } else if (lhs.getmSource() < rhs.getmSource()) {
            return -1;
        } else {
            if (lhs.getmSource() > rhs.getmSource()) {
                return 1;
            }
            return 0;
        }
    }
}
