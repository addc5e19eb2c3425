/*
 * Parcel factory for FamilyEvent; it passes the Parcel to FamilyEvent's protected constructor and
 * makes typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class FamilyEventCreator implements Parcelable.Creator {
    FamilyEventCreator() {
    }

    public FamilyEvent readFamilyEvent(Parcel parcel) {
        return new FamilyEvent(parcel);
    }

    public FamilyEvent[] newFamilyEventArray(int size) {
        return new FamilyEvent[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newFamilyEventArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFamilyEvent(parcel);
    }
}
