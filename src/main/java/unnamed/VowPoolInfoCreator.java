/*
 * Rebuilds VowPoolInfo objects and arrays for Parcelable. createFromParcel and newArray each
 * delegate to a typed helper, and the first helper calls the package-visible Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class VowPoolInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public VowPoolInfo readFromParcel(Parcel source) {
        return new VowPoolInfo(source);
    }

    public VowPoolInfo[] createArray(int size) {
        return new VowPoolInfo[size];
    }
}
