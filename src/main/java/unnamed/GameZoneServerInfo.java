/*
 * Identifies one server inside a game by game id and server id, with a display name and an alpha
 * string, and moves through Parcels via GameZoneServerInfoCreator. writeToParcel writes the two
 * ints and then the two strings, and the creator reads them back in that same order. equals and
 * hashCode both rest only on the id pair, so name and alpha never affect map or set lookups.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class GameZoneServerInfo implements Parcelable {
	private int mGameID;
	private int mServerID;
	private String mServerName;
	private String mAlpha;

	public static final String GAME_ID = "game_id";
	public static final String SERVER_ID = "id";
	public static final String SERVER_NAME = "server_name";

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
		return "GameZoneServerInfo{" +
				"mGameID=" + mGameID +
				",mServerID=" + mServerID +
				",mServerName=" + mServerName + "}";
	}

	/**
	 * Two entries are equal when both game and server ids match; name and alpha are ignored. A
	 * non-matching type throws ClassCastException and null throws NullPointerException. hashCode
	 * uses the same two ids.
	 */
	@Override
	public boolean equals(Object o) {
		GameZoneServerInfo another = (GameZoneServerInfo) o;
		return (mGameID == another.mGameID) && (mServerID == another.mServerID);
	}

	@Override
	public int hashCode() {
		// Mixes the pair with the usual 31 multiplier: game 3, server 7 gives 31*3+7 = 100.
		// Different pairs can share a hash, such as game 0, server 100, and equals then tells them
		// apart.
		return 31 * mGameID + mServerID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order here is the Parcel format: game id, server id, name, alpha; the creator must read
		// in the same sequence.
		parcel.writeInt(mGameID);
		parcel.writeInt(mServerID);
		parcel.writeString(mServerName);
		parcel.writeString(mAlpha);
	}

	public static final Creator<GameZoneServerInfo> CREATOR = new GameZoneServerInfoCreator();
}
