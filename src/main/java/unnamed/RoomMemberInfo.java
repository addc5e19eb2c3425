package unnamed;

import com.valnetec.core.manager.model.VoiceRoomMember;

/**
 * One seat of a voice room and the member on it: uid 0 or less is an empty seat, seatState 1 an
 * open seat and 2 a locked one.
 */
public class RoomMemberInfo {

    public int uid;

    public String nickName;

    public String avatarUrl;

    public boolean isMuted;

    public int nameType;

    public int seatState;

    private VoiceRoomMember member;

    public VoiceRoomMember getMember() {
        return member;
    }

    public void setMember(VoiceRoomMember member) {
        this.member = member;
    }

    @Override
    public String toString() {
        return "RoomMemberInfo{uid=" + uid + ", nickName=" + nickName + ", seatState=" + seatState
                + ", isMuted=" + isMuted + "}";
    }
}
