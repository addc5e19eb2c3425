package unnamed;

import android.text.TextUtils;

import java.util.Comparator;

class SourceNicknameComparator implements Comparator {
    final ContactManager owner;

    SourceNicknameComparator(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object x0, Object x1) {
        return compareBySourceThenNickname((ContactInfo) x0, (ContactInfo) x1);
    }

    public int compareBySourceThenNickname(ContactInfo lhs, ContactInfo rhs) {
        int i = 0;
        // A null on either side counts as equal, so nulls stay wherever the sort leaves them.
        if (lhs == null || rhs == null) {
            return 0;
        }
        // Within one source, contacts are ordered by nickname; if either nickname is empty they
        // count as equal.
        if (lhs.getmSource() == rhs.getmSource()) {
            if (!TextUtils.isEmpty(lhs.getNickname()) && !TextUtils.isEmpty(rhs.getNickname())) {
                i = lhs.getNickname().compareTo(rhs.getNickname());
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
