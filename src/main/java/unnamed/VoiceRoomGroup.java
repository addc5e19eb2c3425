/*
 * Extends GameInfo with voice room data: a LeaderTeam team plan, a list of VoiceRoomInfo rooms, a
 * kind, a room total, color and banner strings, and the planned team size. writeToParcel appends
 * mPlanTeamPeopleNum, mColor, mBanner and kind after GameInfo's own data, so whatever reads it
 * through CREATOR must take those four in that order. equals tells groups apart by mID plus kind,
 * and matches a plain GameInfo on mID alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoiceRoomGroup extends GameInfo {

    /**
     * voiceTeamPlan, voiceRooms and mTotalRooms are not written to the Parcel.
     */
    private LeaderTeam voiceTeamPlan;
    private List<VoiceRoomInfo> voiceRooms;

    private int kind;
    private int mTotalRooms;
    private String mColor;
    private String mBanner;

    // 计划组队中队伍人数
    private int mPlanTeamPeopleNum;

    public String getmColor() {
        return mColor;
    }

    public void setmColor(String mColor) {
        this.mColor = mColor;
    }

    public String getmBanner() {
        return mBanner;
    }

    public void setmBanner(String mBanner) {
        this.mBanner = mBanner;
    }

    public void setVoiceTeamPlan(LeaderTeam voiceTeamPlan) {
        this.voiceTeamPlan = voiceTeamPlan;
    }

    public LeaderTeam getVoiceTeamPlan() {
        return voiceTeamPlan;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getmTotalRooms() {
        return mTotalRooms;
    }

    public void setmTotalRooms(int mTotalRooms) {
        this.mTotalRooms = mTotalRooms;
    }

    public void setVoiceRooms(List<VoiceRoomInfo> voiceRooms) {
        this.voiceRooms = voiceRooms;
    }

    public List<VoiceRoomInfo> getVoiceRooms() {
        return voiceRooms;
    }

    public VoiceRoomGroup() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // GameInfo's data must come first so that the extra fields follow it in the stream.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mPlanTeamPeopleNum);
        dest.writeString(this.mColor);
        dest.writeString(this.mBanner);
        dest.writeInt(this.kind);
    }

    public static final Parcelable.Creator<VoiceRoomGroup> CREATOR = new GameInfoCreator2();

    public int getmPlanTeamPeopleNum() {
        return mPlanTeamPeopleNum;
    }

    public void setmPlanTeamPeopleNum(int mPlanTeamPeopleNum) {
        this.mPlanTeamPeopleNum = mPlanTeamPeopleNum;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj != null && obj instanceof VoiceRoomGroup) {
            VoiceRoomGroup o = (VoiceRoomGroup) obj;
            // Two groups with mID 7 are equal only if their kinds match, so kind 1 and kind 2 are
            // not equal. Against a plain GameInfo with mID 7, the kind is ignored and the result
            // is true.
            equal = getmID() == o.getmID() && getKind() == o.getKind();
        } else if (obj != null && obj instanceof GameInfo) {
                equal = getmID() == ((GameInfo) obj).getmID();
        } else {
            equal = false;
        }
        return equal;
    }
}
