/*
 * Parcelable creator that builds FamilyPostInfo through its Parcel constructor and allocates
 * FamilyPostInfo arrays; the untyped methods just forward.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class InfoCreator implements Parcelable.Creator {
	public Object createFromParcel(Parcel parcel) {
		return createInfo(parcel);
	}

	public FamilyPostInfo createInfo(Parcel parcel) {
		return new FamilyPostInfo(parcel);
	}

	public FamilyPostInfo[] newInfoArray(int size) {
		return new FamilyPostInfo[size];
	}

	public Object[] newArray(int size) {
		return newInfoArray(size);
	}
}
