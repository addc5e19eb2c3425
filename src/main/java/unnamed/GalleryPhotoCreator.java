/*
 * Rebuilds GalleryPhoto objects from parcels for Android's Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.core.manager.model.GalleryPhoto;

/**
 * Unparcels GalleryPhoto through its Parcel constructor.
 */
public final class GalleryPhotoCreator implements Parcelable.Creator<GalleryPhoto> {
    @Override
    public GalleryPhoto createFromParcel(Parcel source) {
        return new GalleryPhoto(source);
    }

    @Override
    public GalleryPhoto[] newArray(int size) {
        // Every slot of the returned array starts as null.
        return new GalleryPhoto[size];
    }
}
