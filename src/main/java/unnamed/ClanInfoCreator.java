/*
 * Rebuilds ClanInfo from a parcel through its Parcel constructor, which must read fields in the
 * order ClanInfo writes them; new arrays come back with null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.ClanInfo;

/**
 * Unparcels ClanInfo through its Parcel constructor.
 */
public final class ClanInfoCreator implements Parcelable.Creator<ClanInfo> {
    @Override
    public ClanInfo createFromParcel(Parcel source) {
        return new ClanInfo(source);
    }

    @Override
    public ClanInfo[] newArray(int size) {
        return new ClanInfo[size];
    }
}
