/*
 * Per-seat state for one occupant (identity, display data, flags and timestamps) held in public
 * fields. It is Serializable so it can be passed as a serialized object, and it converts to a
 * SeatMember.
 */
package unnamed;

import java.io.Serializable;

public class SeatInfo implements Serializable {

    public int level;
    public int uid;
    public int gender;
    public String text;
    public int seatStatus;
    public String clientId;
    public String headImg;
    public String nickName;
    public boolean hasPrivateTalk;
    public boolean isSilenced;
    public long enterTime;
    public long lastTextOccurs;
    public String vestKey;
    public String roleKey;

    @Override
    public String toString() {
        // Lists each field except roleKey.
        return "SeatInfo{" +
                "text='" + text + '\'' +
                ", lastTextOccurs=" + lastTextOccurs +
                ", hasPrivateTalk=" + hasPrivateTalk +
                ", seatStatus=" + seatStatus +
                ", enterTime=" + enterTime +
                ", level=" + level +
                ", clientid='" + clientId + '\'' +
                ", img='" + headImg + '\'' +
                ", nickname='" + nickName + '\'' +
                ", uid=" + uid +
                ", gender=" + gender + 
                ", isSilenced=" + isSilenced +
                ", vestKey='" + vestKey + '\'' +
                '}';
    }

    /**
     * Copies only gender, uid, head image, nickname, level, vest key and role key into a new
     * SeatMember. Seat state such as seatStatus, text, isSilenced and the timestamps is left
     * behind.
     */
    public SeatMember toUserProfile() {
        SeatMember profile = new SeatMember();
        profile.setGender(gender);
        profile.setUid(uid);
        profile.setHeadimgurl(headImg);
        profile.setNickName(nickName);
        profile.setLevel(level);
        profile.setVestKey(vestKey);
        profile.setRoleKey(roleKey);
        return profile;
    }
}
