/*
 * Parcelable.Creator for InvitedMessageInfo: createFromParcel hands the Parcel to the
 * package-private constructor, which reads fields in writeToParcel's order, and newArray allocates
 * a typed array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class InvitedMessageInfoCreator
        implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        return createInvitedMessageInfo(parcel);
    }

    public Object[] newArray(int size) {
        return newInvitedMessageInfoArray(size);
    }

    public InvitedMessageInfo createInvitedMessageInfo(Parcel parcel) {
        return new InvitedMessageInfo(parcel);
    }

    public InvitedMessageInfo[] newInvitedMessageInfoArray(int size) {
        return new InvitedMessageInfo[size];
    }
}
