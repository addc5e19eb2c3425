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
        // Orders by create time, newest first; rooms with equal
        // create times compare as equal.
        return left.getCreateTime() > right.getCreateTime() ? -1
                : (left.getCreateTime() < right.getCreateTime() ? 1 : 0);
    }
}
