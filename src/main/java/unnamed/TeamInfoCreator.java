/*
 * Rebuilds a plain TeamInfo by reading the fourteen values in TeamInfo.writeToParcel order through
 * its setters. setmExtra is never called, so mExtra stays null and the game fields come straight
 * from the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamInfoCreator implements Parcelable.Creator<TeamInfo> {
	public TeamInfoCreator() {
	}

	@Override
	public TeamInfo createFromParcel(Parcel parcel) {
		// Each read must line up with one write in TeamInfo.writeToParcel. A swapped pair, for
		// example reading the plan time long where an int was written, shifts every later value.
		TeamInfo vt = new TeamInfo();
		vt.setmTitleName(parcel.readString());
		vt.setmVoiceTeamID(parcel.readString());
		vt.setmOnlineNum(parcel.readInt());
		vt.setmKindType(parcel.readInt());
		vt.setmVisible(parcel.readInt());
		vt.setGroupId(parcel.readInt());
		vt.setmPlanTime(parcel.readLong());
		vt.setmTeamLeaderId(parcel.readInt());
		vt.setmGameID(parcel.readInt());
		vt.setmGameName(parcel.readString());
		vt.setmGameLogoURL(parcel.readString());
		vt.setmGameZoneID(parcel.readInt());
		vt.setmGameServer(parcel.readString());
		vt.setmGameZoneLogo(parcel.readString());
		return vt;
	}

	@Override
	public TeamInfo[] newArray(int size) {
		return new TeamInfo[size];
	}

}
