package unnamed;

import java.util.Comparator;

/**
 * Orders messages by sort id, ascending.
 */
class MessageTimeComparator implements Comparator {
    final ChatMessageManager owner;

    MessageTimeComparator(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((ChatMessage) o1, (ChatMessage) o2);
    }

    /**
     * Returns 0 when the sort ids are equal, otherwise -1 or 1 by ascending sort id.
     */
    public int compareByTime(ChatMessage eventData, ChatMessage eventData2) {
        // Compares the sort ids directly, so ids that are far apart keep their order.
        return eventData.getSortId() < eventData2.getSortId() ? -1
                : (eventData.getSortId() > eventData2.getSortId() ? 1 : 0);
    }
}
