/*
 * Carries a voice team's identity, title, counts, visibility, leader and game details in protected
 * fields so that VoiceTeam can extend the parcel. setmExtra derives four game fields from a map,
 * while the other fields are set one by one. Equality and hashing both use mVoiceTeamID.
 * writeToParcel emits fourteen values, and subclasses follow them with their own.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import unnamed.MapReader;
import unnamed.VoiceTeamBaseCreator;

public class VoiceTeamBase implements Parcelable{
	/**
	 * ALL_GAME_C is 0 and NOT_ALL_GAME_C is 1, while PUBLIC is 1 and NOT_PUBLIC is 0, so the two
	 * pairs run in opposite directions.
	 */
	public static final int     ALL_GAME_C = 0;
	public static final int     NOT_ALL_GAME_C = 1;
	public static final int     PUBLIC = 1;//公开
	public static final int     NOT_PUBLIC = 0;//不公开

    protected String mVoiceTeamID;//频道号
	protected String mTitleName;//标题名称
	protected int mOnlineNum;//在线人数
	protected int mKindType;//语音群类型
	protected int mVisible;//语音群是否公开
	/**绑定群ID */
	protected int groupId;
	/**计划时间*/
	protected long mPlanTime;
	/**队长id*/
	protected int mTeamLeaderId;
	/**扩展字段*/
	protected Map mExtra;
	/**游戏标识 */
	protected int mGameID;
	/**游戏名*/
	protected String mGameName;
	/**游戏题图url*/
	protected String mGameLogoURL;
	/**游戏子标识 */
	protected int mGameZoneID;
    /**游戏分区服标识*/
    protected String mGameServer;
    /**游戏区服标志Logo*/
    protected String mGameZoneLogo;

	public String getmVoiceTeamID() {
		return mVoiceTeamID;
	}

	public void setmVoiceTeamID(String mVoiceTeamID) {
		this.mVoiceTeamID = mVoiceTeamID;
	}

	public String getmTitleName() {
		return mTitleName;
	}

	public void setmTitleName(String mTitleName) {
		this.mTitleName = mTitleName;
	}

	public int getmOnlineNum() {
		return mOnlineNum;
	}

	public void setmOnlineNum(int mOnlineNum) {
		this.mOnlineNum = mOnlineNum;
	}

    public int getmKindType() {
        return mKindType;
    }

    public void setmKindType(int mKindType) {
        this.mKindType = mKindType;
    }

    public int getmVisible() {
        return mVisible;
    }

    public void setmVisible(int mVisible) {
        this.mVisible = mVisible;
    }

    public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public long getmPlanTime() {
		return mPlanTime;
	}

	public void setmPlanTime(long mPlanTime) {
		this.mPlanTime = mPlanTime;
	}

	public int getmTeamLeaderId() {
		return mTeamLeaderId;
	}

	public void setmTeamLeaderId(int mTeamLeaderId) {
		this.mTeamLeaderId = mTeamLeaderId;
	}

	/**
	 * Returns the stored map itself. Editing it does not rerun the derivation done in setmExtra,
	 * so the game fields keep their earlier values.
	 */
	public Map getmExtra() {
		return mExtra;
	}

	/**
	 * Setting the extra map also overwrites the game id, logo URL, zone id and zone logo from it.
	 * Keys the map lacks become whatever MapReader returns as a default. A null map clears mExtra
	 * but leaves those four derived fields unchanged. mGameName and mGameServer are never taken
	 * from here.
	 */
	public void setmExtra(Map mExtra) {
		this.mExtra = mExtra;
		if (mExtra != null) {
			setmGameID(MapReader.getInt(mExtra, "game_id"));
			setmGameLogoURL(MapReader.getString(mExtra, "game_logo_url"));
			setmGameZoneID(MapReader.getInt(mExtra, "game_zone_id"));
            setmGameZoneLogo(MapReader.getString(mExtra, "game_zone_logo_url"));
		}
	}

	public int getmGameID() {
		return mGameID;
	}

	public void setmGameID(int mGameID) {
		this.mGameID = mGameID;
	}

	public String getmGameName() {
		return mGameName;
	}

	public void setmGameName(String mGameName) {
		this.mGameName = mGameName;
	}

	public String getmGameLogoURL() {
		return mGameLogoURL;
	}

	public void setmGameLogoURL(String mGameLogoURL) {
		this.mGameLogoURL = mGameLogoURL;
	}

	public int getmGameZoneID() {
		return mGameZoneID;
	}

	public void setmGameZoneID(int mGameZoneID) {
		this.mGameZoneID = mGameZoneID;
	}

	public String getmGameServer() {
		return mGameServer;
	}

	public void setmGameServer(String mGameServer) {
		this.mGameServer = mGameServer;
	}

	public String getmGameZoneLogo() {
		return mGameZoneLogo;
	}

	public void setmGameZoneLogo(String mGameZoneLogo) {
		this.mGameZoneLogo = mGameZoneLogo;
	}
	/**
	 * Two teams are equal when their mVoiceTeamID strings match, regardless of title, counts or
	 * game fields. hashCode uses the same ID, so the two stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		final VoiceTeamBase func = (VoiceTeamBase) o;
		return this.mVoiceTeamID.equals(func.getmVoiceTeamID());
	}

	@Override
	public int hashCode() {
		return this.mVoiceTeamID.hashCode();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * mTitleName is written before mVoiceTeamID, the reverse of their declaration. mExtra itself
	 * is not written, but the game fields derived from it are written directly. VoiceTeam calls
	 * this first and appends its own values, so adding a write here also shifts the subclass's
	 * block.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mTitleName);
		dest.writeString(mVoiceTeamID);
		dest.writeInt(mOnlineNum);
		dest.writeInt(mKindType);
		dest.writeInt(mVisible);
		dest.writeInt(groupId);
		dest.writeLong(mPlanTime);
		dest.writeInt(mTeamLeaderId);
		dest.writeInt(mGameID);
		dest.writeString(mGameName);
		dest.writeString(mGameLogoURL);
		dest.writeInt(mGameZoneID);
		dest.writeString(mGameServer);
        dest.writeString(mGameZoneLogo);
	}
	public static final Parcelable.Creator<VoiceTeamBase> CREATOR = new VoiceTeamBaseCreator();
}
