/*
 * Package-private raw Parcelable.Creator behind GroupMember.CREATOR; it rebuilds a member through
 * the no-arg constructor and setters, reading in the order GroupMember.writeToParcel writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupMemberCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createGroupMember(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newGroupMemberArray(size);
    }

    /**
     * Reads four strings, then five ints. in_group stays 0 and contactInfo stays null, because the
     * Parcel does not hold them.
     */
    public GroupMember createGroupMember(Parcel source) {
        GroupMember mGroupMember = new GroupMember();
        mGroupMember.setId(source.readString());
        mGroupMember.setLast_active_time(source.readString());
        mGroupMember.setJoin_time(source.readString());
        mGroupMember.setMem_card(source.readString());
        mGroupMember.setMem_uid(source.readInt());
        mGroupMember.setGroup_uid(source.readInt());
        mGroupMember.setMem_role(source.readInt());
        mGroupMember.setMem_stat(source.readInt());
        mGroupMember.setScore(source.readInt());
        return mGroupMember;
    }


    public GroupMember[] newGroupMemberArray(int size) {
        return new GroupMember[size];
    }

}
