/*
 * Extends the shared team record with a total count, leader contact details and a leader flag.
 * convertToVoiceTeam copies the team into a VoiceTeam, with the total count becoming its seat
 * number. Parcelling appends only mTotalNum after the base fields and LeaderTeamCreator reads back
 * the same sequence. As a result, mTeamLeaderInfo, isLeader and the base mExtra map come back
 * unset after a parcel round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderTeam extends TeamInfo implements Parcelable {
    private int mTotalNum;
    private ContactInfo mTeamLeaderInfo;
    private boolean isLeader;

    public int getmTotalNum() {
        return mTotalNum;
    }

    public void setmTotalNum(int mTotalNum) {
        this.mTotalNum = mTotalNum;
    }

    public ContactInfo getmTeamLeaderInfo() {
        return mTeamLeaderInfo;
    }

    public void setmTeamLeaderInfo(ContactInfo mTeamLeaderInfo) {
        this.mTeamLeaderInfo = mTeamLeaderInfo;
    }

    public boolean getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    public VoiceTeam convertToVoiceTeam() {
        VoiceTeam vt = new VoiceTeam();
        vt.setmVoiceTeamID(this.getmVoiceTeamID());
        vt.setmExtra(this.getmExtra());
        vt.setmGameID(this.getmGameID());
        vt.setmGameLogoURL(this.getmGameLogoURL());
        vt.setmGameName(this.getmGameName());
        vt.setmGameServer(this.getmGameServer());
        vt.setmGameZoneID(this.getmGameZoneID());
        vt.setmGameZoneLogo(this.getmGameZoneLogo());
        vt.setGroupId(this.getGroupId());
        vt.setmKindType(this.getmKindType());
        vt.setmTeamLeaderImgURL(this.getmTeamLeaderInfo() == null ? "" : this.getmTeamLeaderInfo().getHeadImgUrl());
        vt.setmOnlineNum(this.getmOnlineNum());
        vt.setmSeatNum(this.getmTotalNum());
        vt.setmTeamLeaderNickName(this.getmTeamLeaderInfo() == null ? "" : this.getmTeamLeaderInfo().getNickname());
        vt.setmTeamLeaderId(this.getmTeamLeaderId());
        vt.setmTitleName(this.getmTitleName());
        vt.setmVisible(this.getmVisible());
        return vt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first, because LeaderTeamCreator reads the fourteen
        // TeamInfo values before reading mTotalNum last.
        super.writeToParcel(dest, flags);
        dest.writeInt(mTotalNum);
    }

    public static final Parcelable.Creator<LeaderTeam> CREATOR = new LeaderTeamCreator();
}
