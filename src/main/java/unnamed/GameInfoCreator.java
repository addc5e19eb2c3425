/*
 * Rebuilds a GameInfo from a Parcel by reading the id and then eleven strings in exactly the order
 * GameInfo.writeToParcel writes them, and sizes typed arrays for Parcel array reads. The untyped
 * createFromParcel and newArray only forward to the typed methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GameInfoCreator implements Parcelable.Creator {
	public Object[] newArray(int size) {
		return newGameInfoArray(size);
	}

	public Object createFromParcel(Parcel parcel) {
		return createGameInfo(parcel);
	}

	public GameInfo createGameInfo(Parcel parcel) {
		GameInfo gameInfo = new GameInfo();
		gameInfo.setmID(parcel.readInt());
		gameInfo.setmLogoURL(parcel.readString());
		gameInfo.setmName(parcel.readString());
		gameInfo.setmANDROIDID(parcel.readString());
		gameInfo.setmIOSID(parcel.readString());
		gameInfo.setmAlpha(parcel.readString());
		gameInfo.setmDownLoadUrl(parcel.readString());
		gameInfo.setmOfficeDownLoadUrl(parcel.readString());
		gameInfo.setmGameDescription(parcel.readString());
		gameInfo.setmTags(parcel.readString());
		gameInfo.setAndroidIdExt(parcel.readString());
		gameInfo.setMd5(parcel.readString());
		return gameInfo;
	}

	public GameInfo[] newGameInfoArray(int size) {
		return new GameInfo[size];
	}
}
