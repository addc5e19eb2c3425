package unnamed;

import java.util.Comparator;

class CreateTimeDescComparatorAlt implements Comparator {

    final VoiceRoomManager manager;

    CreateTimeDescComparatorAlt(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public int compare(Object left, Object right) {
        return compareByCreateTimeDesc((VoiceRoomInfo) left, (VoiceRoomInfo) right);
    }

    public int compareByCreateTimeDesc(VoiceRoomInfo left, VoiceRoomInfo right) {
        // Same ordering as CreateTimeDescComparator, with the same non-symmetric result for equal
        // create times.
        return left.getCreateTime() > right.getCreateTime() ? -1 : 1;
    }
}
