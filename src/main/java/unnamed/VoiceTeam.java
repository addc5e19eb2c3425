/*
 * Adds leader display data, a seat count and an all-game flag to TeamInfo.
 * LeaderTeam.convertToVoiceTeam fills the image URL, nickname and seat number but not level,
 * gender or the flag, so those keep their defaults: 0, 0 and NOT_ALL_GAME_C. VoiceTeamCreator
 * restores all six added values after the base fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A team with leader details. The parcel layout is the TeamInfo fields followed by the six fields
 * written here.
 */
public class VoiceTeam extends TeamInfo implements Parcelable {
	private String mTeamLeaderImgURL;
	private String mTeamLeaderNickName;
	private int mTeamLeaderGendar;
	private int mTeamLeaderLevel;
	/**
	 * Defaults to NOT_ALL_GAME_C.
	 */
	public int mAllGameFlag = NOT_ALL_GAME_C;
	/**
	 * When built by convertToVoiceTeam, this holds the LeaderTeam's total count.
	 */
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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base values must come first, since VoiceTeamCreator reads the fourteen TeamInfo
		// values before the six added here.
		super.writeToParcel(dest, flags);
		dest.writeString(mTeamLeaderImgURL);
		dest.writeInt(mTeamLeaderLevel);
		dest.writeString(mTeamLeaderNickName);
		dest.writeInt(mTeamLeaderGendar);
		dest.writeInt(mSeatNum);
		dest.writeInt(mAllGameFlag);
	}

	public static final Parcelable.Creator<VoiceTeam> CREATOR = new VoiceTeamCreator();
}
