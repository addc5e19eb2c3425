/*
 * Rebuilds MyFollowGameInfo from a Parcel through its setters, and gives the Parcelable machinery
 * typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.MyFollowGameInfo;

/**
 * Reads fields in exactly the order MyFollowGameInfo.writeToParcel writes them.
 */
public final class MyFollowGameInfoCreator implements Parcelable.Creator<MyFollowGameInfo> {
	@Override
	public MyFollowGameInfo createFromParcel(Parcel parcel) {
		MyFollowGameInfo info = new MyFollowGameInfo();
		// A Parcel has no field names, so this read order must match the writer exactly: int,
		// string, string, int, string, string. A shift misreads every later field.
		info.setmGameID(parcel.readInt());
		info.setmGameName(parcel.readString());
		info.setmFollowTime(parcel.readString());
		info.setmServerID(parcel.readInt());
		info.setmServerName(parcel.readString());
		info.setmGameLogoURL(parcel.readString());
		return info;
	}

	@Override
	public MyFollowGameInfo[] newArray(int size) {
		return new MyFollowGameInfo[size];
	}
}
