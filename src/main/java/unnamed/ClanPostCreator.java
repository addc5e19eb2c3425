/*
 * Rebuilds ClanPost objects from a Parcel, and arrays of them, so Android can unparcel
 * announcements.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.ClanPost;

/**
 * Unparcels ClanPost through its Parcel constructor.
 */
public final class ClanPostCreator implements Parcelable.Creator<ClanPost> {
    @Override
    public ClanPost createFromParcel(Parcel source) {
        return new ClanPost(source);
    }

    @Override
    public ClanPost[] newArray(int size) {
        // The array's slots start as null.
        return new ClanPost[size];
    }
}
