/*
 * Rebuilds a VoiceTeam by reading the fourteen TeamInfo values, then the six VoiceTeam values, in
 * exactly the order VoiceTeam.writeToParcel writes them. Values are applied through setters.
 * setmExtra is never called, so mExtra stays null and the game fields are taken as parcelled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoiceTeamCreator implements Parcelable.Creator<VoiceTeam> {
	public VoiceTeamCreator() {
	}

	@Override
	public VoiceTeam createFromParcel(Parcel parcel) {
		VoiceTeam vt = new VoiceTeam();
		vt.setmTitleName(parcel.readString());
		vt.setmVoiceTeamID(parcel.readString());
		vt.setmOnlineNum(parcel.readInt());
		vt.setmKindType(parcel.readInt());
		vt.setmVisible(parcel.readInt());
		vt.setGroupId(parcel.readInt());
		vt.setmPlanTime(parcel.readLong());
		vt.setmTeamLeaderId(parcel.readInt());
		// Game ID, logo, zone ID and zone logo are set directly here. Nothing re-derives them from
		// mExtra, which is absent from the parcel.
		vt.setmGameID(parcel.readInt());
		vt.setmGameName(parcel.readString());
		vt.setmGameLogoURL(parcel.readString());
		vt.setmGameZoneID(parcel.readInt());
		vt.setmGameServer(parcel.readString());
		vt.setmGameZoneLogo(parcel.readString());
		// From here on these are the VoiceTeam fields, in write order: image URL, level, nickname,
		// gender, seat count, all-game flag.
		vt.setmTeamLeaderImgURL(parcel.readString());
		vt.setmTeamLeaderLevel(parcel.readInt());
		vt.setmTeamLeaderNickName(parcel.readString());
		vt.setmTeamLeaderGendar(parcel.readInt());
		vt.setmSeatNum(parcel.readInt());
		// The parcelled flag replaces the NOT_ALL_GAME_C default set at construction.
		vt.setmAllGameFlag(parcel.readInt());
		return vt;
	}

	@Override
	public VoiceTeam[] newArray(int size) {
		return new VoiceTeam[size];
	}

}
