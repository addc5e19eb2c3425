/*
 * Parcelable.Creator that rebuilds ContactItem objects through ContactItem's Parcel constructor
 * and allocates ContactItem arrays of the requested size for array unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readGift(in);
    }

    public ContactItem readGift(Parcel in) {
        return new ContactItem(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newGiftArray(size);
    }

    public ContactItem[] newGiftArray(int size) {
        return new ContactItem[size];
    }
}
