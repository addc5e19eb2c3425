/*
 * Rebuilds ClanMemberInfo objects from a Parcel, and arrays of them, so Android can unparcel the
 * members.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.ClanMemberInfo;

/**
 * Unparcels ClanMemberInfo through its Parcel constructor.
 */
public final class ClanMemberInfoCreator implements Parcelable.Creator<ClanMemberInfo> {
    @Override
    public ClanMemberInfo createFromParcel(Parcel source) {
        return new ClanMemberInfo(source);
    }

    @Override
    public ClanMemberInfo[] newArray(int size) {
        // The array's slots start as null and are filled in by the caller.
        return new ClanMemberInfo[size];
    }
}
