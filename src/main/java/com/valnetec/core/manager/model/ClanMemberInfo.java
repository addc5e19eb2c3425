/*
 * Carries one clan member's uid, status, join time, avatar address, nickname and string id, which
 * are set and read through accessors. It passes between components as a Parcelable whose write and
 * read cover all six fields in one shared order. ClanInfo holds a list of these.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ClanMemberInfoCreator;

public class ClanMemberInfo implements Parcelable {
	private int memberUid;
	private int memStatus;
	private String joinTime;
	private String headImgUrl;
	private String nickName;
	private String memberid;

	public ClanMemberInfo() {
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public void setMemberUid(int memberUid) {
		this.memberUid = memberUid;
	}

	public void setMemStatus(int memStatus) {
		this.memStatus = memStatus;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getMemStatus() {
		return memStatus;
	}

	public int getMemberUid() {
		return memberUid;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a ClanMemberInfo, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ClanMemberInfo> CREATOR = new ClanMemberInfoCreator();

    /**
     * Reads the two ints first, memberUid then memStatus, followed by four strings. A Parcel has
     * no field names and is read by position, so this order must match writeToParcel exactly.
     */
    public ClanMemberInfo(Parcel in) {
        memberUid = in.readInt();
        memStatus = in.readInt();
        joinTime = in.readString();
        headImgUrl = in.readString();
        nickName = in.readString();
        memberid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(memberUid);
        dest.writeInt(memStatus);
        dest.writeString(joinTime);
        dest.writeString(headImgUrl);
        dest.writeString(nickName);
        dest.writeString(memberid);
    }
}
