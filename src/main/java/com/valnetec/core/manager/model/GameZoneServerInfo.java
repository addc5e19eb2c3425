/*
 * Identifies one server of a game by the pair of game id and server id, plus a display name and an
 * mAlpha string, and parcels all four fields. equals and hashCode use only the id pair, so the
 * name and mAlpha play no part in identity.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GameZoneServerInfoCreator;

/**
 * 游戏区服数据实体
 * 
 */
public class GameZoneServerInfo implements Parcelable {

	/**
	 * String keys for a server's id, game id and name; nothing in this class reads them.
	 */
	public static final String SERVER_ID = "id";
	public static final String GAME_ID = "game_id";
	public static final String SERVER_NAME = "server_name";

	private int mGameID;
	private int mServerID;
	private String mServerName;

	private String mAlpha;

	public int getmGameID() {
		return mGameID;
	}

	public void setmGameID(int mGameID) {
		this.mGameID = mGameID;
	}

	public int getmServerID() {
		return mServerID;
	}

	public void setmServerID(int mServerID) {
		this.mServerID = mServerID;
	}

	public String getmServerName() {
		return mServerName;
	}

	public void setmServerName(String mServerName) {
		this.mServerName = mServerName;
	}

	public String getmAlpha() {
		return mAlpha;
	}

	public void setmAlpha(String mAlpha) {
		this.mAlpha = mAlpha;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GameZoneServerInfo{");
		sb.append("mGameID=" + mGameID);
		sb.append(",mServerID=" + mServerID);
		sb.append(",mServerName=" + mServerName);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		GameZoneServerInfo gameZoneServerInfo = (GameZoneServerInfo) o;
		if (this.mGameID == gameZoneServerInfo.mGameID
				&& this.mServerID == gameZoneServerInfo.mServerID) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Combines both ids so servers of different games with the same server id get different
		// hashes; for example game 5, server 7 gives 31 * 5 + 7 = 162.
		return 31 * mGameID + mServerID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mGameID);
		dest.writeInt(mServerID);
		dest.writeString(mServerName);
		dest.writeString(mAlpha);
	}

	public static final Parcelable.Creator<GameZoneServerInfo> CREATOR = new GameZoneServerInfoCreator();
}
