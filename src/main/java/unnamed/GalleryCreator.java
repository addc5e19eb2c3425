/*
 * Rebuilds Gallery objects from parcels for Android's Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.Gallery;

/**
 * Unparcels Gallery through its Parcel constructor.
 */
public final class GalleryCreator implements Parcelable.Creator<Gallery> {
    @Override
    public Gallery createFromParcel(Parcel source) {
        return new Gallery(source);
    }

    @Override
    public Gallery[] newArray(int size) {
        // Every slot of the returned array starts as null.
        return new Gallery[size];
    }
}
