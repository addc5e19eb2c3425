/*
 * Rebuilds a GroupMemberInfo from a parcel by reading the fields one by one into setters, and
 * makes typed arrays for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.GroupMemberInfo;

/**
 * Reads a GroupMemberInfo in the order its writeToParcel writes: four strings, then five ints.
 */
public final class GroupMemberInfoCreator implements Parcelable.Creator<GroupMemberInfo> {
	@Override
	public GroupMemberInfo createFromParcel(Parcel parcel) {
		GroupMemberInfo info = new GroupMemberInfo();
		// The reads must keep the writer's exact order, because swapping two strings or moving an
		// int would put values in the wrong fields without any error.
		info.setId(parcel.readString());
		info.setLast_active_time(parcel.readString());
		info.setJoin_time(parcel.readString());
		info.setMem_card(parcel.readString());
		info.setMem_uid(parcel.readInt());
		info.setGroup_uid(parcel.readInt());
		info.setMem_role(parcel.readInt());
		info.setMem_stat(parcel.readInt());
		info.setScore(parcel.readInt());
		return info;
	}

	@Override
	public GroupMemberInfo[] newArray(int size) {
		return new GroupMemberInfo[size];
	}
}
