/*
 * Orders VoiceRoomItem objects in ascending order of getIndex(), so lower indices sort first.
 */
package unnamed;

import java.util.Comparator;

class CountComparator implements Comparator {
    final VoiceRoomManager manager;

    CountComparator(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public int compare(Object left, Object right) {
        return compareByCount((VoiceRoomItem) left, (VoiceRoomItem) right);
    }

    public int compareByCount(VoiceRoomItem left, VoiceRoomItem right) {
        // For example, indices 2 and 5 give -3, which puts left before right.
        return left.getIndex() - right.getIndex();
    }
}
