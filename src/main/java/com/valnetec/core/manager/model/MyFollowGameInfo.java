/*
 * Describes one game the user follows: the game id and name, the follow time, the chosen server's
 * id and name, and a logo URL. It is passed as a Parcel, and two entries are compared by game
 * rather than by server.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MyFollowGameInfoCreator;

public class MyFollowGameInfo implements Parcelable {
	public static final String GAME_NAME = "game_name";
	public static final String GAME_ID = "game_id";
	public static final String FOLLOW_TIME = "time";
	public static final String SERVER_ID = "server_id";
	public static final String SERVER_NAME = "server_name";
	public static final String GAME_LOGO_URL = "game_logo";

	private String mGameName;
	private int mGameID;
	private String mFollowTime;

	private int mServerID;
	private String mServerName;
	private String mGameLogoURL;

	public String getmServerName() {
		return mServerName;
	}

	public void setmServerName(String mServerName) {
		this.mServerName = mServerName;
	}

	public int getmServerID() {
		return mServerID;
	}

	public void setmServerID(int mServerID) {
		this.mServerID = mServerID;
	}

	public String getmFollowTime() {
		return mFollowTime;
	}

	public void setmFollowTime(String mFollowTime) {
		this.mFollowTime = mFollowTime;
	}

	public String getmGameName() {
		return mGameName;
	}

	public void setmGameName(String mGameName) {
		this.mGameName = mGameName;
	}

	public int getmGameID() {
		return mGameID;
	}

	public void setmGameID(int mGameID) {
		this.mGameID = mGameID;
	}

	public String getmGameLogoURL() {
		return mGameLogoURL;
	}

	public void setmGameLogoURL(String mGameLogoURL) {
		this.mGameLogoURL = mGameLogoURL;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Wire order is mGameID, mGameName, mFollowTime, mServerID, mServerName, mGameLogoURL; the
		// creator must read the fields in the same order.
		dest.writeInt(mGameID);
		dest.writeString(mGameName);
		dest.writeString(mFollowTime);
		dest.writeInt(mServerID);
		dest.writeString(mServerName);
		dest.writeString(mGameLogoURL);
	}

	public static final Parcelable.Creator<MyFollowGameInfo> CREATOR = new MyFollowGameInfoCreator();

	@Override
	public String toString() {
		return "MyFollowGameInfo{" + ",mGameID=" + mGameID + ",mGameName=" + this.mGameName + ",mFollowTime=" + mFollowTime + ",mServerID=" + mServerID + ",mServerName=" + mServerName + ",mGameLogoURL=" + mGameLogoURL + "}";
	}
	
	@Override  
    public boolean equals(Object obj) {	 
        // Equality uses only the game id and name, so two follows of one game on different servers
        // are equal. Example: id 7, name "Arena" and server 1 equals id 7, name "Arena" and server
        // 2.
        MyFollowGameInfo ofgInfo = (MyFollowGameInfo)obj;	 
        return mGameID == ofgInfo.getmGameID()&& mGameName.equals(ofgInfo.getmGameName());
    }
	
	@Override  
    public int hashCode() {
          // Hashes on the game id alone, which equals also compares, so equal objects share a
          // hash. Entries with the same id but different names collide yet stay unequal.
          return mGameID;
    }
}
