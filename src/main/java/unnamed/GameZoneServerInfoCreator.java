/*
 * Rebuilds a GameZoneServerInfo from a Parcel by reading game id, server id, name and alpha in the
 * order writeToParcel writes them; the untyped Creator methods forward to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GameZoneServerInfoCreator implements Parcelable.Creator {
	public Object[] newArray(int size) {
		return newServerInfoArray(size);
	}

	public Object createFromParcel(Parcel parcel) {
		return createServerInfo(parcel);
	}

	public GameZoneServerInfo createServerInfo(Parcel parcel) {
		GameZoneServerInfo serverInfo = new GameZoneServerInfo();
		serverInfo.setmGameID(parcel.readInt());
		serverInfo.setmServerID(parcel.readInt());
		serverInfo.setmServerName(parcel.readString());
		serverInfo.setmAlpha(parcel.readString());
		return serverInfo;
	}

	public GameZoneServerInfo[] newServerInfoArray(int size) {
		return new GameZoneServerInfo[size];
	}
}
