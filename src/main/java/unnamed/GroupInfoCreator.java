/*
 * Raw Parcelable.Creator for GroupInfo: createFromParcel hands the Parcel to GroupInfo's protected
 * constructor, and newArray makes a typed GroupInfo array; GroupInfo.CREATOR holds one instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GroupInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createGroupInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newGroupInfoArray(size);
    }

    public GroupInfo createGroupInfo(Parcel source) {
        return new GroupInfo(source);
    }


    public GroupInfo[] newGroupInfoArray(int size) {
        return new GroupInfo[size];
    }

}
