/*
 * Sorts VoiceRoomInfo objects by create time, newest first. It uses explicit comparisons that
 * return -1, 1 or 0 rather than subtracting the two times.
 */
package unnamed;

import java.util.Comparator;

class CreateTimeDescComparator implements Comparator {
    final VoiceRoomManager manager;

    CreateTimeDescComparator(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public int compare(Object left, Object right) {
        // Both arguments are cast, so any element that is not a VoiceRoomInfo throws
        // ClassCastException.
        return compareByCreateTimeDesc((VoiceRoomInfo) left, (VoiceRoomInfo) right);
    }

    public int compareByCreateTimeDesc(VoiceRoomInfo left, VoiceRoomInfo right) {
        // Newest first. Equal times compare as equal.
        return left.getCreateTime() > right.getCreateTime() ? -1
                : (left.getCreateTime() < right.getCreateTime() ? 1 : 0);
    }
}
