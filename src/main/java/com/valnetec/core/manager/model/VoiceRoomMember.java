/*
 * Represents one member of a voice room. It is built either from a server-style map through
 * parseFromMap or from a Parcel through the Parcel constructor. That constructor reads the same
 * nine values, in the same order, that writeToParcel writes, so the two must change together.
 * Identity is the uid alone: equals and hashCode both use it, so collections treat two records
 * with the same uid as one member.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.MapReader;
import unnamed.VoiceRoomMemberCreator;

/**
 * 房间成员
 */
public class VoiceRoomMember implements Parcelable, Serializable{
    /**座位状态 */
	private int seatStatus;

    /**
     * Compares uid only. Two members with uid 42 but different nicknames or seat status are equal,
     * and a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object obj) {
        VoiceRoomMember roomMember = (VoiceRoomMember) obj;
        if(uid == roomMember.getUid()) return true;
        return false;
    }

    @Override
    public int hashCode() {
        return uid;
    }

    /**用户ID */
    private int uid;
    /**用户昵称*/
    private String nickName;
    /**性别*/
    private int gender;
    /**用户头像*/
    private String headimgurl;
    private String tag;
    /**进房时间*/
    private long enterTime;
    /**当前等级*/
    private int level;
    private String vestKey;

    public void setEnterTime(long enterTime) {
		this.enterTime = enterTime;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getGender() {
		return gender;
	}

	public int getUid() {
		return uid;
	}

	public long getEnterTime() {
		return enterTime;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTag() {
		return tag;
	}

	public int getSeatStatus() {
		return seatStatus;
	}

	public void setSeatStatus(int seatStatus) {
		this.seatStatus = seatStatus;
	}

	public void setLevel(int level) {
		this.level = level;
	}

    public int getLevel() {
        return level;
    }

    public VoiceRoomMember() {
	}

	/**
	 * The read order is the contract with writeToParcel, from seatStatus first to vestKey last.
	 */
	public VoiceRoomMember(Parcel source) {
		seatStatus = source.readInt();
		uid = source.readInt();
		nickName = source.readString();
		gender = source.readInt();
		headimgurl = source.readString();
		tag = source.readString();
		enterTime = source.readLong();
        level = source.readInt();
        vestKey = source.readString();
	}

	public String getVestKey() {
		return vestKey;
	}

	public void setVestKey(String vestKey) {
		this.vestKey = vestKey;
	}

	/**
	 * Returns null for a null map. Otherwise it fills fields from the keys shown, with "sex"
	 * feeding gender and "entertime" feeding enterTime. seatStatus and tag are not read here, so
	 * they stay 0 and null.
	 */
	public static VoiceRoomMember parseFromMap(Map data){
		VoiceRoomMember roomMember = null;
		if(data == null) return roomMember;
		roomMember = new VoiceRoomMember();
		roomMember.setUid(MapReader.getInt(data, "uid"));
		roomMember.setNickName(MapReader.getString(data, "nickname"));
		roomMember.setHeadimgurl(MapReader.getString(data, "headimgurl"));
		roomMember.setEnterTime(MapReader.getLong(data, "entertime"));
		roomMember.setGender(MapReader.getInt(data, "sex"));
        roomMember.setLevel(MapReader.getInt(data, "level"));
        // vestKey is the first element of the list under key "29" inside the "tags" map, cast to
        // String. A null or empty list leaves vestKey null.
        List list = MapReader.getList(MapReader.getMap(data, "tags"), "29");
        if(list != null && list.size() > 0){
            roomMember.setVestKey((String) list.get(0));
        }
		return roomMember;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(seatStatus);
		dest.writeInt(uid);
		dest.writeString(nickName);
		dest.writeInt(gender);
		dest.writeString(headimgurl);
		dest.writeString(tag);
		dest.writeLong(enterTime);
        dest.writeInt(level);
        dest.writeString(vestKey);
	}
	public static final Parcelable.Creator<VoiceRoomMember> CREATOR = new VoiceRoomMemberCreator();
}
