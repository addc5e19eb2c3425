/*
 * Holds one invitation or application message: a friend request, a group invitation, or a request
 * to join a group or clan. It records the other party, the group, where the request came from, and
 * whether it was answered and read. It travels as a Parcel, which a private constructor reads back
 * through the public creator-taking constructor, and is stored as a ContentValues row. The Parcel
 * carries the attached user and group objects; the ContentValues row does not.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.InvitedMessageInfoCreator;

public class InvitedMessageInfo implements Parcelable {
	public static final int INVITED_TYPE_REQUEST_FRIEND = 100;
	public static final int INVITED_TYPE_INVITED_GROUP = 101;
	public static final int INVITED_TYPE_APPLY_JOIN_GROUP = 102;
	public static final int INVITED_TYPE_APPLY_JOIN_CLAN = 103;
	
	public static final int INVITE_SOURCE_TYPE_SEARCH = 1;
	public static final int INVITE_SOURCE_TYPE_GROUP = 2;
	public static final int INVITE_SOURCE_TYPE_TOPIC = 3;
	public static final int INVITE_SOURCE_TYPE_CHAT = 4;
	
	public static final int INVITE_SOURCE_TYPE_PRIVATE_CHAT = 5;
	public static final int INVITE_SOURCE_TYPE_RECOMMEND = 6;
	public static final int INVITE_SOURCE_TYPE_VOICE_TEAM = 7;
	public static final int INVITE_SOURCE_TYPE_BAR = 8;
	
	public static final int INVITE_SOURCE_NEARBY_FRIENDS = 9;
	public static final int INVITE_SOURCE_SAME_CITY_FRIENDS = 10;
	public static final int INVITE_SOURCE_GROUP_RECRUIT = 11;
	public static final int INVITE_SOURCE_SAME_GAME_FRIENDS = 12;
	
	
	
	//同意
	public static final int HAS_AGREED = 1;
	//已拒绝
	public static final int HAS_REFUSED = 2;
	//未操作
	public static final int HAS_NOT_OPERATION = 0;
	
	//是否已读
    public static final String HAS_READ = "has_read";
    /**
     * These flag values are Strings, so comparing a flag with them needs equals rather than ==.
     */
    public static final String HAS_NOT_READ = "has_not_read";
	
	/**
	 * Numeric row id, stored in the id column and written first in the Parcel.
	 */
	private int id;
	
	private int obj_uid;
	
	private String obj_name;
	
	private int g_uid;
	
	private String g_name;
    
    /**
     * 消息时间
     */
    private String msg_time;
    
    /**
     * 扩展消息
     */
    private String extend_msg;
    
    private int sourceType;
    
    private int sourceId;
    
    private String sourceName;
    
    private int message_type;
    
    private int subject;
    
    private int opt_version;
    
	
	/**
	 * A new object's int default of 0 equals HAS_NOT_OPERATION, so an unset message counts as not
	 * yet answered.
	 */
	private int has_agreed;
	
	/**
	 * 是否已读标志
	 */
	private String has_read;

    private ContactInfo userInfo;
 	
    private GroupInfo groupInfo;
    
    // 供包外的 CREATOR 调用私有的 Parcel 构造方法
    public InvitedMessageInfo(Parcel source, InvitedMessageInfoCreator creator) {
        this(source);
    }
    
 	public int getG_uid() {
		return g_uid;
	}

	public void setG_uid(int g_uid) {
		this.g_uid = g_uid;
	}

	public String getG_name() {
		return g_name;
	}

	public void setG_name(String g_name) {
		this.g_name = g_name;
	}

	public int getOpt_version() {
		return opt_version;
	}

	public void setOpt_version(int opt_version) {
		this.opt_version = opt_version;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public String getObj_name() {
		return obj_name;
	}

	public void setObj_name(String obj_name) {
		this.obj_name = obj_name;
	}

	public int getSubject() {
		return subject;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

	public int getHas_agreed() {
		return has_agreed;
	}

	public void setHas_agreed(int has_agreed) {
		this.has_agreed = has_agreed;
	}

	public InvitedMessageInfo() {
	}
	
	public ContactInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Despite its name, this sets userInfo, the value that getUserInfo returns.
	 */
	public void setContactInfo(ContactInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	public int getObj_uid() {
		return obj_uid;
	}

	public void setObj_uid(int obj_uid) {
		this.obj_uid = obj_uid;
	}

	public String getMsg_time() {
		return msg_time;
	}
	
	public void setMsg_time(String msg_time) {
		this.msg_time = msg_time;
	}
	
	
	public String getExtend_msg() {
		return extend_msg;
	}

	public void setExtend_msg(String extend_msg) {
		this.extend_msg = extend_msg;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	
	public String getHas_read() {
		return has_read;
	}

	public void setHas_read(String has_read) {
		this.has_read = has_read;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format, and the private constructor reads it back field for
		// field; sourceId comes before sourceType. Changing one side without the other shifts
		// every later field.
		dest.writeInt(id);
		dest.writeInt(obj_uid);
		dest.writeString(obj_name);
		dest.writeString(msg_time);
		dest.writeString(extend_msg);
		dest.writeInt(sourceId);
		dest.writeInt(sourceType);
		dest.writeString(sourceName);
		dest.writeInt(message_type);
		dest.writeInt(opt_version);
		dest.writeInt(subject);
		dest.writeInt(has_agreed);
		dest.writeInt(g_uid);
		dest.writeString(g_name);
		dest.writeString(has_read);
		// Nested objects go last and may be null; writeParcelable records the class name so the
		// reader can rebuild the right subtype.
		dest.writeParcelable(userInfo, flags); 
		dest.writeParcelable(groupInfo, flags);
	}
	
	private InvitedMessageInfo(Parcel source) {
		id = source.readInt();
		obj_uid = source.readInt();
		obj_name = source.readString();
		msg_time = source.readString();
		extend_msg = source.readString();
		sourceId = source.readInt();
		sourceType = source.readInt();
		sourceName = source.readString(); 
		message_type = source.readInt();
		opt_version = source.readInt();
		subject = source.readInt();
		has_agreed = source.readInt();
		g_uid = source.readInt();
		g_name = source.readString();
		has_read = source.readString();
		// Uses this class's loader to resolve the nested Parcelable class, then casts to the field
		// type; a null written earlier comes back as null.
		userInfo = (ContactInfo)source.readParcelable(InvitedMessageInfo.class.getClassLoader());
		groupInfo = (GroupInfo)source.readParcelable(InvitedMessageInfo.class.getClassLoader());
    }
	
	public static final Parcelable.Creator<InvitedMessageInfo> CREATOR = new InvitedMessageInfoCreator();

	/**
	 * Nested userInfo and groupInfo are printed through their own toString.
	 */
	@Override
	public String toString() {
		return "InvitedMessageInfo{" +
				"id=" + id +
				", obj_uid=" + obj_uid +
				", obj_name='" + obj_name + '\'' +
				", g_uid=" + g_uid +
				", g_name='" + g_name + '\'' +
				", msg_time='" + msg_time + '\'' +
				", extend_msg='" + extend_msg + '\'' +
				", sourceType=" + sourceType +
				", sourceId=" + sourceId +
				", message_type=" + message_type +
				", subject=" + subject +
				", opt_version=" + opt_version +
				", has_agreed=" + has_agreed +
				", has_read='" + has_read + '\'' +
				", userInfo=" + userInfo +
				", groupInfo=" + groupInfo +
				'}';
	}

	/**
	 * Persists only the flat fields; userInfo and groupInfo are not stored, and the source fields
	 * map to the source_type, source_id and source_name columns.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("id", getId());
		values.put("obj_uid", getObj_uid());
		values.put("obj_name", getObj_name());
		values.put("g_uid", getG_uid());
		values.put("g_name", getG_name());
		values.put("msg_time", getMsg_time());
		values.put("extend_msg", getExtend_msg());
		values.put("source_type", getSourceType());
		values.put("source_id", getSourceId());
		values.put("source_name", getSourceName());
		values.put("opt_version", getOpt_version());
		values.put("subject", getSubject());
		values.put("message_type", getMessage_type());
		values.put("has_agreed", getHas_agreed());
		values.put("has_read", getHas_read());
		return values;
	}
}
