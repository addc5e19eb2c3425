/*
 * Orders contacts by the values their getFirstLocationChar returns, compared with that value's own
 * compareTo, so a ContactManager can sort contacts by that key.
 */
package unnamed;

import java.util.Comparator;

class FirstLocationComparator implements Comparator {
    final ContactManager owner;

    FirstLocationComparator(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFirstLocation((ContactInfo) o1, (ContactInfo) o2);
    }

    public int compareFirstLocation(ContactInfo lhs, ContactInfo rhs) {
        return lhs.getFirstLocationChar().compareTo(rhs.getFirstLocationChar());
    }
}
