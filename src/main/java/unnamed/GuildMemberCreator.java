/*
 * Parcelable creator for GuildMember: builds each member through its protected Parcel constructor,
 * reachable because both share a package.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class GuildMemberCreator implements Parcelable.Creator {
	public Object createFromParcel(Parcel parcel) {
		return createMember(parcel);
	}

	public GuildMember createMember(Parcel parcel) {
		return new GuildMember(parcel);
	}

	public Object[] newArray(int size) {
		return newMemberArray(size);
	}

	public GuildMember[] newMemberArray(int size) {
		return new GuildMember[size];
	}
}
