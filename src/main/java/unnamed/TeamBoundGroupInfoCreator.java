package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * Reads fields in exactly the order TeamBoundGroupInfo.writeToParcel writes them; the nested
 * group info comes back through GroupInfo's own creator (null when none was written).
 */
public final class TeamBoundGroupInfoCreator implements Parcelable.Creator<TeamBoundGroupInfo> {
	@Override
	public TeamBoundGroupInfo createFromParcel(Parcel parcel) {
		TeamBoundGroupInfo info = new TeamBoundGroupInfo();
		info.setmID(parcel.readString());
		info.setmBarID(parcel.readInt());
		info.setmGroupUID(parcel.readInt());
		info.setmType(parcel.readInt());
		info.setmGroupInfo((GroupInfo) parcel.readParcelable(GroupInfo.class.getClassLoader()));
		info.setmTime(parcel.readString());
		return info;
	}

	@Override
	public TeamBoundGroupInfo[] newArray(int size) {
		return new TeamBoundGroupInfo[size];
	}
}
