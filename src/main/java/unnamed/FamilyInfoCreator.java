/*
 * Parcel factory for FamilyInfo; it calls FamilyInfo's protected Parcel constructor and makes
 * typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class FamilyInfoCreator implements Parcelable.Creator {
    FamilyInfoCreator() {
    }

    public FamilyInfo readFamilyInfo(Parcel parcel) {
        return new FamilyInfo(parcel);
    }

    public FamilyInfo[] newFamilyInfoArray(int size) {
        return new FamilyInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newFamilyInfoArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFamilyInfo(parcel);
    }
}
