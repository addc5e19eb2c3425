/*
 * Sorts conversations newest first by comparing their lastUpdate strings with the arguments
 * swapped.
 */
package unnamed;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
    final ConversationManager manager;

    ConversationTimeComparator(ConversationManager manager) {
        this.manager = manager;
    }

    public int compareLastUpdate(Conversation o1, Conversation o2) {
        // Example: lastUpdate values "100" and "200" compare as "200".compareTo("100"), which is
        // positive, so "200" sorts first.
        return o2.getLastUpdate().compareTo(o1.getLastUpdate());
    }

    public int compare(Object object1, Object object2) {
        return compareLastUpdate((Conversation) object1, (Conversation) object2);
    }
}
