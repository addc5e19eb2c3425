/*
 * Records which group is bound to a voice channel, exposing the values both as public fields and
 * as accessors. It is Parcelable and writes four values, a nested GroupInfo and a time string in a
 * fixed order. The string key constants double as labels in toString.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.GroupInfo;
import unnamed.TeamBoundGroupInfoCreator;

/**
 * 语音频道绑定群信息
 */
public class TeamBoundGroupInfo implements Parcelable, Serializable {

	public String mID;//频道ID
    public int mBarID;//语音频道ID
    public int mGroupUID;//群UID
    public int mType;//群类型( NORMAL_GROUP-普通群; OFFICE_GROUP-公会群;)
    public GroupInfo mGroupInfo;//群信息
    public String mTime;//时间

	/**
	 * Values named by mType's field comment: 0 and 1000.
	 */
	public static final int     NORMAL_GROUP = 0;
	public static final int     OFFICE_GROUP = 1000;

	public static final String  ID = "id";
	public static final String  BAR_ID = "bar_id";
	public static final String  GROUP_UID = "group_uid";
	public static final String  TYPE = "type";
	public static final String  GROUP_INFO = "group_info";
	public static final String  TIME = "time";
    
    public static final Parcelable.Creator<TeamBoundGroupInfo> CREATOR =
            new TeamBoundGroupInfoCreator();
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mID);
        out.writeInt(mBarID);
        out.writeInt(mGroupUID);
        out.writeInt(mType);
        // writeParcelable stores the nested object's class name before its contents, and a null
        // mGroupInfo becomes a null marker. The reader must use the matching readParcelable with a
        // class loader that can load GroupInfo.
        out.writeParcelable(mGroupInfo, flags);
        out.writeString(mTime);
    }
	@Override
	public int describeContents() {
		return 0;
	}
	public String getmTime() {
        return mTime;
    }
	
	public GroupInfo getmGroupInfo() {
        return mGroupInfo;
    }
	
	public int getmType() {
        return mType;
    }
	
	public int getmGroupUID() {
        return mGroupUID;
    }
	
	public int getmBarID() {
        return mBarID;
    }
	
	public void setmGroupInfo(GroupInfo mGroupInfo) {
        this.mGroupInfo = mGroupInfo;
    }
	
	public void setmType(int mType) {
        this.mType = mType;
    }
	
	public void setmGroupUID(int mGroupUID) {
        this.mGroupUID = mGroupUID;
    }
	
	public void setmBarID(int mBarID) {
        this.mBarID = mBarID;
    }
	
	public void setmTime(String mTime) {
        this.mTime = mTime;
    }
	
	public String getmID() {
        return mID;
    }
	
	public void setmID(String mID) {
        this.mID = mID;
    }
	
	/**
	 * Every pair, including the first, is prefixed with a comma, so output looks like
	 * "...TeamBoundGroupInfo{,id=c1,bar_id=5,...}". The labels come from the key constants above.
	 */
	@Override
	public String toString() {
		return this.getClass().getName()+"{" +
				"," + ID + "=" + mID + 
				"," + BAR_ID + "=" + mBarID + 
				"," + GROUP_UID + "=" + mGroupUID + 
				"," + TYPE + "=" + mType + 
				"," + GROUP_INFO + "=" + mGroupInfo + 
				"," + TIME + "=" + mTime +
				"}";
	}
    
}
