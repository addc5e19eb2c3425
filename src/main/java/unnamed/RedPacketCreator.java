/*
 * Rebuilds RedPacket objects from a Parcel for RedPacket.CREATOR, reading the fourteen fields in
 * the order RedPacket.writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements the raw Creator type, so createFromParcel and newArray return Object types and
 * delegate to the typed readFromParcel and createArray.
 */
public final class RedPacketCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public RedPacket readFromParcel(Parcel source) {
        // gainInfoList is not read, so it stays null on the new object.
        RedPacket redPacket = new RedPacket();
        redPacket.setDiamond(source.readInt());
        redPacket.setState_time(source.readString());
        redPacket.setState(source.readInt());
        redPacket.setMsg(source.readString());
        redPacket.setNum(source.readInt());
        redPacket.setTime(source.readString());
        redPacket.setOwner(source.readInt());
        redPacket.setOpen_num(source.readInt());
        redPacket.setType(source.readInt());
        redPacket.setId(source.readString());
        redPacket.setMyGainDiamond(source.readInt());
        redPacket.setGained(source.readInt());
        redPacket.setOwnerheadimgurl(source.readString());
        redPacket.setOwnerNickname(source.readString());
        return redPacket;
    }

    public RedPacket[] createArray(int size) {
        // Negative sizes clamp to an empty array, e.g. -1 gives length 0.
        return new RedPacket[Math.max(size, 0)];
    }

}
