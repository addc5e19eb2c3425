/*
 * Base record for a voice team or room: title, team ID, counts, kind and visibility, plan time,
 * leader ID and game details. It also keeps a raw extra map from which setmExtra derives four game
 * fields. writeToParcel writes fourteen values and leaves mExtra out. Subclasses append their own
 * values after calling super, and each creator reads the base values back in the same order.
 * Equality and hashing use only mVoiceTeamID, so records with the same team ID compare equal
 * across these classes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class TeamInfo implements Parcelable {
	protected String mTitleName; // 房间标题
	protected String mVoiceTeamID; // 房间号
	protected int mOnlineNum;
	protected int mKindType;
	protected int mVisible;
	protected int groupId;
	protected long mPlanTime;
	protected int mTeamLeaderId;
	/**
	 * VoiceTeam's mAllGameFlag starts at NOT_ALL_GAME_C.
	 */
	public static final int NOT_ALL_GAME_C = 1;
	public static final int ALL_GAME_C = 0;
	public static final int NOT_PUBLIC = 0;
	public static final int PUBLIC = 1;
	protected int mGameID;
	protected String mGameName;
	protected String mGameLogoURL;
	protected int mGameZoneID;
	protected String mGameServer;
	protected String mGameZoneLogo;
	/**
	 * Raw map kept only in memory; writeToParcel does not write it and no creator restores it.
	 */
	protected Map mExtra;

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

	public Map getmExtra() {
		return mExtra;
	}

	/**
	 * Besides storing the map, this copies game ID, game logo URL, zone ID and zone logo from the
	 * keys game_id, game_logo_url, game_zone_id and game_zone_logo_url. Game name and server are
	 * not derived. A null map leaves those four fields as they were.
	 */
	public void setmExtra(Map mExtra) {
		this.mExtra = mExtra;
		if (mExtra != null) {
			this.setmGameID(MessageUtil.getInt(mExtra,
					"game_id"));
			this.setmGameLogoURL(MessageUtil.getString(mExtra,
					"game_logo_url"));
			this.setmGameZoneID(MessageUtil.getInt(mExtra,
					"game_zone_id"));
			this.setmGameZoneLogo(MessageUtil.getString(mExtra,
					"game_zone_logo_url"));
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
	 * Compares only team IDs, so a VoiceTeam and a LeaderTeam sharing an ID are equal; hashCode
	 * uses the same ID to stay consistent.
	 */
	public boolean equals(Object obj) {
		TeamInfo info = (TeamInfo) obj;
		return mVoiceTeamID.equals(info.getmVoiceTeamID());
	}

	public int hashCode() {
		return mVoiceTeamID.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the contract for TeamInfoCreator, VoiceTeamCreator and LeaderTeamCreator,
	 * which all read these fourteen values first.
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

	public static final Parcelable.Creator<TeamInfo> CREATOR = new TeamInfoCreator();
}
