package unnamed;

import com.valnetec.core.manager.model.VoiceRoomMember;

import java.io.Serializable;

/**
 * One seat of a voice room and the member on it: uid 0 or less is an empty seat, seatState 1 an
 * open seat and 2 a locked one.
 */
public class RoomMemberInfo implements Serializable {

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

    /** The seat as the first-generation room shows it; the member is the seat's occupant. */
    public static RoomMemberInfo of(SeatInfo seat) {
        RoomMemberInfo info = new RoomMemberInfo();
        info.uid = seat.uid;
        info.nickName = seat.nickName;
        info.avatarUrl = seat.headImg;
        info.isMuted = seat.isSilenced;
        info.seatState = seat.seatStatus;
        VoiceRoomMember member = new VoiceRoomMember();
        member.setUid(seat.uid);
        member.setNickName(seat.nickName);
        member.setHeadimgurl(seat.headImg);
        member.setGender(seat.gender);
        member.setLevel(seat.level);
        member.setSeatStatus(seat.seatStatus);
        member.setVestKey(seat.vestKey);
        member.setEnterTime(seat.enterTime);
        info.member = member;
        return info;
    }
}
