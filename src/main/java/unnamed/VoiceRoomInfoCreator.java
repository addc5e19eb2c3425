/*
 * Rebuilds a VoiceRoomInfo from a Parcel and allocates typed arrays, acting as the CREATOR that
 * VoiceRoomInfo exposes for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间的基本信息
 *
 */
public final class VoiceRoomInfoCreator implements Parcelable.Creator<VoiceRoomInfo> {
    @Override
    public VoiceRoomInfo createFromParcel(Parcel parcel) {
        // Reads through the setters in writeToParcel's exact order, with the two longs at
        // createTime and activeValue. A mismatch in type or position misreads every later field.
        // Fields that writeToParcel skips are never read, so they keep the constructor defaults of
        // null or 0. gameIds stays null because setGameIds is not called.
        VoiceRoomInfo info = new VoiceRoomInfo();
        info.setRid(parcel.readString());
        info.setRoomId(parcel.readInt());
        info.setRoomLevel(parcel.readInt());
        info.setCreateTime(parcel.readLong());
        info.setTitle(parcel.readString());
        info.setDesc(parcel.readString());
        info.setGameId(parcel.readInt());
        info.setGameName(parcel.readString());
        info.setGameServer(parcel.readString());
        info.setHostSpeakOnly(parcel.readInt());
        info.setKind(parcel.readInt());
        info.setInroom(parcel.readInt());
        info.setUid(parcel.readInt());
        info.setNickName(parcel.readString());
        info.setGender(parcel.readInt());
        info.setHeadImgUrl(parcel.readString());
        info.setLevel(parcel.readInt());
        info.setSeatMode(parcel.readInt());
        info.setVisible(parcel.readInt());
        info.setActiveValue(parcel.readLong());
        info.setTag(parcel.readString());
        info.setMemberNum(parcel.readInt());
        info.setHasPwd(parcel.readInt());
        info.setHeat(parcel.readInt());
        info.setOwnerInSeat(parcel.readInt());
        return info;
    }

    @Override
    public VoiceRoomInfo[] newArray(int size) {
        return new VoiceRoomInfo[size];
    }
}
