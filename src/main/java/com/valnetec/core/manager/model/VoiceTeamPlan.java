/*
 * Holds a planned voice team on top of the team fields shared through VoiceTeamBase, adding a
 * total count, the leader's contact details and a leader flag. It can be turned into a VoiceTeam
 * with convertToVoiceTeam. It is Parcelable: writeToParcel appends its own total after the base
 * fields, and the static creator rebuilds it from that layout.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VoiceTeamPlanCreator;

public class VoiceTeamPlan extends VoiceTeamBase implements Parcelable {

    /**
     * Whatever this creator reads must follow writeToParcel: the base fields first, then the
     * single int for mTotalNum.
     */
    public static final Creator<VoiceTeamPlan> CREATOR = new VoiceTeamPlanCreator();

    private int mTotalNum;
    private ContactInfo mTeamLeaderInfo;
    private boolean isLeader;

    public VoiceTeamPlan() {

    }

    /**
     * @return the mTotalNum
     */
    public int getmTotalNum() {
        return mTotalNum;
    }

    /**
     * @param mTotalNum the mTotalNum to set
     */
    public void setmTotalNum(int mTotalNum) {
        this.mTotalNum = mTotalNum;
    }

    /**
     * @return the mTeamLeaderInfo
     */
    public ContactInfo getmTeamLeaderInfo() {
        return mTeamLeaderInfo;
    }

    /**
     * @param mTeamLeaderInfo the mTeamLeaderInfo to set
     */
    public void setmTeamLeaderInfo(ContactInfo mTeamLeaderInfo) {
        this.mTeamLeaderInfo = mTeamLeaderInfo;
    }

    public boolean getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    /**
     * Builds a new VoiceTeam by copying the shared base fields one by one, and mTotalNum becomes
     * the seat count. With no leader info set, the leader image URL and nickname become empty
     * strings instead of failing on null.
     */
    public VoiceTeam convertToVoiceTeam() {
        VoiceTeam team = new VoiceTeam();
        team.setmVoiceTeamID(getmVoiceTeamID());
        team.setmExtra(getmExtra());
        team.setmGameID(getmGameID());
        team.setmGameLogoURL(getmGameLogoURL());
        team.setmGameName(getmGameName());
        team.setmGameServer(getmGameServer());
        team.setmGameZoneID(getmGameZoneID());
        team.setmGameZoneLogo(getmGameZoneLogo());
        team.setGroupId(getGroupId());
        team.setmKindType(getmKindType());
        team.setmTeamLeaderImgURL(getmTeamLeaderInfo() == null ? "" : getmTeamLeaderInfo().getHeadImgUrl());
        team.setmOnlineNum(getmOnlineNum());
        team.setmSeatNum(getmTotalNum());
        team.setmTeamLeaderNickName(getmTeamLeaderInfo() == null ? "" : getmTeamLeaderInfo().getNickname());
        team.setmTeamLeaderId(getmTeamLeaderId());
        team.setmTitleName(getmTitleName());
        team.setmVisible(getmVisible());
        return team;
    }

   @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so the base layout stays in front, and only mTotalNum follows.
        // The leader info and the leader flag are not carried through a parcel.
        super.writeToParcel(dest, flags);
        dest.writeInt(mTotalNum);
    }

}
