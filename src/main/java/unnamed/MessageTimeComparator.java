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
    public int compare(Object obj, Object obj2) {
        return compareByTime((ChatMessage) obj, (ChatMessage) obj2);
    }

    /**
     * Never returns 0, so equal sort ids compare as -1 both ways, which breaks the Comparator
     * contract and can make sorting throw.
     */
    public int compareByTime(ChatMessage eventData, ChatMessage eventData2) {
        // The int subtraction can overflow when the sort ids are far apart, which flips the order.
        return eventData.getSortId() - eventData2.getSortId() > 0 ? 1 : -1;
    }
}
