/*
 * Parcel factory for WinnerRankInfo; it calls WinnerRankInfo's protected Parcel constructor and
 * makes typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class WinnerRankInfoCreator implements Parcelable.Creator {
    WinnerRankInfoCreator() {
    }

    public WinnerRankInfo readWinnerRankInfo(Parcel parcel) {
        return new WinnerRankInfo(parcel);
    }

    public WinnerRankInfo[] newWinnerRankInfoArray(int size) {
        return new WinnerRankInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newWinnerRankInfoArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readWinnerRankInfo(parcel);
    }
}
