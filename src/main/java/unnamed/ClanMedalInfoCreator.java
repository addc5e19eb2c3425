/*
 * Lets Android rebuild ClanMedalInfo objects from a Parcel, one at a time or as a typed array
 * whose slots start as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.ClanMedalInfo;

/**
 * Unparcels ClanMedalInfo through its Parcel constructor.
 */
public final class ClanMedalInfoCreator implements Parcelable.Creator<ClanMedalInfo> {
    @Override
    public ClanMedalInfo createFromParcel(Parcel source) {
        return new ClanMedalInfo(source);
    }

    @Override
    public ClanMedalInfo[] newArray(int size) {
        return new ClanMedalInfo[size];
    }
}
