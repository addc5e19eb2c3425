/*
 * Extends the base voice-team record with the leader's image, nickname, gender and level, a seat
 * number and a full-server flag. writeToParcel writes the base fields first and then appends these
 * six, so a reader must consume the base block before reading them.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VoiceTeamCreator;

/**
 * 语音群呼
 */
public class VoiceTeam extends VoiceTeamBase implements Parcelable{
	/**频道队长头像URL*/
	private String mTeamLeaderImgURL;
	/**频道队长昵称*/
	private String mTeamLeaderNickName;
	/**队长性别*/
	private int mTeamLeaderGendar;
	/**队长等级*/
	private int mTeamLeaderLevel;
    /**是否是全服频道*/
    public int mAllGameFlag = 1;
	/**座位号  */
	private int mSeatNum;

	public String getmTeamLeaderImgURL() {
		return mTeamLeaderImgURL;
	}

	public void setmTeamLeaderImgURL(String mTeamLeaderImgURL) {
		this.mTeamLeaderImgURL = mTeamLeaderImgURL;
	}

	public String getmTeamLeaderNickName() {
		return mTeamLeaderNickName;
	}

	public void setmTeamLeaderNickName(String mTeamLeaderNickName) {
		this.mTeamLeaderNickName = mTeamLeaderNickName;
	}

	public int getmTeamLeaderGendar() {
		return mTeamLeaderGendar;
	}

	public void setmTeamLeaderGendar(int mTeamLeaderGendar) {
		this.mTeamLeaderGendar = mTeamLeaderGendar;
	}

    public int getmTeamLeaderLevel() {
        return mTeamLeaderLevel;
    }

    public void setmTeamLeaderLevel(int mTeamLeaderLevel) {
        this.mTeamLeaderLevel = mTeamLeaderLevel;
    }

    /**
     * mAllGameFlag starts at 1, the value VoiceTeamBase names NOT_ALL_GAME_C, until a setter
     * changes it.
     */
    public int getmAllGameFlag() {
        return mAllGameFlag;
    }

    public void setmAllGameFlag(int mAllGameFlag) {
        this.mAllGameFlag = mAllGameFlag;
    }

	public int getmSeatNum() {
		return mSeatNum;
	}

	public void setmSeatNum(int mSeatNum) {
		this.mSeatNum = mSeatNum;
	}
	/**
	 * Leader level is written before the nickname, which differs from the field declaration order.
	 * The reading side must follow this write order, not the declarations.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeString(mTeamLeaderImgURL);
		dest.writeInt(mTeamLeaderLevel);
		dest.writeString(mTeamLeaderNickName);
		dest.writeInt(mTeamLeaderGendar);
		dest.writeInt(mSeatNum);
		dest.writeInt(mAllGameFlag);
	}
	/**
	 * Raw Creator type, so results from it need a cast to VoiceTeam.
	 */
	public static final Parcelable.Creator CREATOR = new VoiceTeamCreator();
}
