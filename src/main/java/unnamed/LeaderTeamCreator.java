package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class LeaderTeamCreator implements Parcelable.Creator<LeaderTeam> {
    public LeaderTeamCreator() {
    }

    @Override
    public LeaderTeam createFromParcel(Parcel parcel) {
        // Reads in exactly the write order: the fourteen TeamInfo values, then the total count.
        // Any change on the write side must be mirrored here.
        LeaderTeam vt = new LeaderTeam();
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
        // Last value written by LeaderTeam.writeToParcel. Leader info and the leader flag are not
        // in the parcel and stay at their defaults.
        vt.setmTotalNum(parcel.readInt());
        return vt;
    }

    @Override
    public LeaderTeam[] newArray(int size) {
        return new LeaderTeam[size];
    }

}
