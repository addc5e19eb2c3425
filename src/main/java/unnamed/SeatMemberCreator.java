/*
 * Restores SeatMember instances through its protected Parcel constructor and sizes arrays for the
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class SeatMemberCreator implements Parcelable.Creator<SeatMember> {
	@Override
	public SeatMember createFromParcel(Parcel source) {
		return new SeatMember(source);
	}

	@Override
	public SeatMember[] newArray(int size) {
		return new SeatMember[size];
	}
}
