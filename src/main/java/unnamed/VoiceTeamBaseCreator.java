/*
 * Rebuilds a VoiceTeamBase from a Parcel. createFromParcel makes an empty team and hands all of
 * the reading to readBase, and newArray only allocates. Because the helper is static and takes the
 * target object, the creator of a subclass can fill the base part of its own instance and then
 * read its extra fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.VoiceTeamBase;

/**
 * Reads fields in exactly the order VoiceTeamBase.writeToParcel writes them (title before id);
 * subclass creators read the base fields through readBase first.
 */
public class VoiceTeamBaseCreator implements Parcelable.Creator<VoiceTeamBase> {
	/**
	 * Each read takes the next value off the parcel, so adding, dropping or moving a line shifts
	 * every later field. mPlanTime is the only long, and reading it as an int would misalign
	 * everything after it.
	 */
	static void readBase(VoiceTeamBase team, Parcel parcel) {
		team.setmTitleName(parcel.readString());
		team.setmVoiceTeamID(parcel.readString());
		team.setmOnlineNum(parcel.readInt());
		team.setmKindType(parcel.readInt());
		team.setmVisible(parcel.readInt());
		team.setGroupId(parcel.readInt());
		team.setmPlanTime(parcel.readLong());
		team.setmTeamLeaderId(parcel.readInt());
		team.setmGameID(parcel.readInt());
		team.setmGameName(parcel.readString());
		team.setmGameLogoURL(parcel.readString());
		team.setmGameZoneID(parcel.readInt());
		team.setmGameServer(parcel.readString());
		team.setmGameZoneLogo(parcel.readString());
	}

	@Override
	public VoiceTeamBase createFromParcel(Parcel parcel) {
		VoiceTeamBase team = new VoiceTeamBase();
		readBase(team, parcel);
		return team;
	}

	@Override
	public VoiceTeamBase[] newArray(int size) {
		return new VoiceTeamBase[size];
	}
}
