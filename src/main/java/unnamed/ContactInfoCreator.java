/*
 * Rebuilds ContactInfo objects from a Parcel for ContactInfo.CREATOR. The raw Creator methods
 * delegate to typed ones, which either call the Parcel constructor or allocate an array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createContact(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newContactArray(size);
    }

    public ContactInfo createContact(Parcel parcel) {
        return new ContactInfo(parcel);
    }

    public ContactInfo[] newContactArray(int size) {
        return new ContactInfo[size];
    }
}
