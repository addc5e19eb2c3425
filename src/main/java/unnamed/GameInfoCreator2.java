/*
 * Rebuilds VoiceRoomGroup objects from a Parcel for Android's Parcelable mechanism:
 * createFromParcel delegates to readGameInfo, and newArray delegates to newGameInfoArray, which
 * returns an array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class GameInfoCreator2 implements Parcelable.Creator {
	public Object createFromParcel(Parcel parcel) {
		return readGameInfo(parcel);
	}

	public Object[] newArray(int size) {
		return newGameInfoArray(size);
	}

	public VoiceRoomGroup readGameInfo(Parcel parcel) {
		VoiceRoomGroup gameInfo = new VoiceRoomGroup();
		// Fourteen values are read in fixed order, three ints and eleven strings; the sequence
		// must match the order they were written to the parcel, or every later field gets a
		// shifted value.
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
		gameInfo.setmPlanTeamPeopleNum(parcel.readInt());
		gameInfo.setmColor(parcel.readString());
		gameInfo.setmBanner(parcel.readString());
		gameInfo.setKind(parcel.readInt());
		return gameInfo;
	}

	public VoiceRoomGroup[] newGameInfoArray(int size) {
		return new VoiceRoomGroup[size];
	}
}
