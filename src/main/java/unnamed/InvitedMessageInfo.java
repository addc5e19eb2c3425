/*
 * Carries one invitation or request message, such as a friend request or a group or family invite,
 * between screens and into storage. The same values travel two ways. writeToParcel and the Parcel
 * constructor pass them across Android components in one fixed field order, with CREATOR tying
 * that constructor to the platform. toContentValues flattens the scalar fields into a
 * ContentValues row keyed by column name. Int constants give the status, source and message type
 * codes, alongside two String constants.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class InvitedMessageInfo implements Parcelable {
	/**
	 * Status codes numbered 0 to 4; they are plain ints, so a value outside this range is not
	 * rejected anywhere in this class.
	 */
	public static final int HAS_NOT_OPERATION = 0;
	public static final int HAS_AGREED = 1;         //同意
	public static final int HAS_REFUSED = 2;        //已拒绝
	public static final int HAS_DEAL = 3;           //已处理
	public static final int HAS_OPT_FAILED = 4;     //操作失败

	/**
	 * Source-type codes; the numbering skips 3 and 8, so they cannot be treated as a dense index.
	 */
	public static final int INVITE_SOURCE_TYPE_SEARCH = 1;      //来源于查询
	public static final int INVITE_SOURCE_TYPE_GROUP = 2;       //来源于群成员
	public static final int INVITE_SOURCE_TYPE_CHAT = 4;        //来源于聊天界面
	public static final int INVITE_SOURCE_TYPE_PRIVATE_CHAT = 5;//来源于私聊
	public static final int INVITE_SOURCE_TYPE_RECOMMEND = 6;   //来源于推荐
	public static final int INVITE_SOURCE_TYPE_VOICE_TEAM = 7;  //来源于语音房
	public static final int INVITE_SOURCE_NEARBY_FRIENDS = 9;  //来源于附近的人
	public static final int INVITE_SOURCE_SAME_CITY_FRIENDS = 10;  //来源于同城的人
	public static final int INVITE_SOURCE_GROUP_RECRUIT = 11;    //来源于群招募
	public static final int INVITE_SOURCE_SAME_GAME_FRIENDS = 12;//来源于玩相同游戏的人

	/**
	 * Message type codes start at 100 and skip 103, which keeps them apart from the source codes
	 * above.
	 */
	public static final int INVITED_TYPE_REQUEST_FRIEND = 100;              //好友请求
	public static final int INVITED_TYPE_INVITED_GROUP = 101;               //邀请进群
	public static final int INVITED_TYPE_APPLY_JOIN_GROUP = 102;            //申请入群
	public static final int INVITED_TYPE_APPLY_JOIN_FAMILY = 104;          //申请加入家族
	public static final int INVITED_TYPE_INVITED_FAMILY = 105;          //邀请进家族

	public static final String HAS_READ = "has_read";
	public static final String HAS_NOT_READ = "has_not_read";

	private String msg_time;
	private int id;
	private int obj_uid;
	private String obj_name;
	private int sourceType;
	private int sourceId;
	private String sourceName;
	private int message_type;
	private int subject;
	/**
	 * has_agreed is an int while has_read is a String; each is written with its own Parcel and
	 * ContentValues type.
	 */
	private int has_agreed;
	private String has_read;

	private int g_uid;  //所在群id
	private String g_name;//所在群名
	private int opt_version;

	private GroupInfo groupInfo;
	private String extend_msg;
	private ContactInfo userInfo;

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
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMessage_type() {
		return this.message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public String getObj_name() {
		return this.obj_name;
	}

	public void setObj_name(String obj_name) {
		this.obj_name = obj_name;
	}

	public int getSubject() {
		return this.subject;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	public GroupInfo getGroupInfo() {
		return this.groupInfo;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

	public int getHas_agreed() {
		return this.has_agreed;
	}

	public void setHas_agreed(int has_agreed) {
		this.has_agreed = has_agreed;
	}

	public InvitedMessageInfo() {

	}

	/**
	 * Package-private, so outside this package instances are rebuilt from a Parcel only through
	 * CREATOR. Reads must stay in exactly the order writeToParcel writes, including sourceId
	 * before sourceType; adding, removing or reordering a field on one side without the other
	 * shifts every later value.
	 */
	InvitedMessageInfo(Parcel in) {
		this.id = in.readInt();
		this.obj_uid = in.readInt();
		this.obj_name = in.readString();
		this.msg_time = in.readString();
		this.extend_msg = in.readString();
		this.sourceId = in.readInt();
		this.sourceType = in.readInt();
		this.sourceName = in.readString();
		this.message_type = in.readInt();
		this.opt_version = in.readInt();
		this.subject = in.readInt();
		this.has_agreed = in.readInt();

		this.g_uid = in.readInt();
		this.g_name = in.readString();
		this.has_read = in.readString();

		// Nested objects come last; this class's loader is passed so the platform can instantiate
		// ContactInfo and GroupInfo, and a null written by writeParcelable reads back as null.
		this.userInfo = ((ContactInfo) in.readParcelable(InvitedMessageInfo.class.getClassLoader()));
		this.groupInfo = ((GroupInfo) in.readParcelable(InvitedMessageInfo.class.getClassLoader()));
	}

	public ContactInfo getUserInfo() {
		return this.userInfo;
	}

	/**
	 * Stores into userInfo, the field that getUserInfo returns.
	 */
	public void setContactInfo(ContactInfo info) {
		this.userInfo = info;
	}

	public int getObj_uid() {
		return this.obj_uid;
	}

	public void setObj_uid(int obj_uid) {
		this.obj_uid = obj_uid;
	}

	public String getMsg_time() {
		return this.msg_time;
	}

	public void setMsg_time(String msg_time) {
		this.msg_time = msg_time;
	}

	public String getExtend_msg() {
		return this.extend_msg;
	}

	public void setExtend_msg(String extend_msg) {
		this.extend_msg = extend_msg;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setSourceType(int type) {
		this.sourceType = type;
	}

	public int getSourceId() {
		return this.sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceName() {
		return this.sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getHas_read() {
		return this.has_read;
	}

	public void setHas_read(String has_read) {
		this.has_read = has_read;
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the format the Parcel constructor reads: twelve values, then g_uid, g_name and
	 * has_read, then the two nested parcelables.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.obj_uid);
		dest.writeString(this.obj_name);
		dest.writeString(this.msg_time);
		dest.writeString(this.extend_msg);
		dest.writeInt(this.sourceId);
		dest.writeInt(this.sourceType);
		dest.writeString(this.sourceName);
		dest.writeInt(this.message_type);
		dest.writeInt(this.opt_version);
		dest.writeInt(this.subject);
		dest.writeInt(this.has_agreed);

		dest.writeInt(this.g_uid);
		dest.writeString(this.g_name);
		dest.writeString(this.has_read);

		dest.writeParcelable(this.userInfo, flags);
		dest.writeParcelable(this.groupInfo, flags);
	}

	/**
	 * Android finds this static field by name when unparcelling; it delegates to
	 * InvitedMessageInfoCreator.
	 */
	public static final Creator<InvitedMessageInfo> CREATOR = new InvitedMessageInfoCreator();

	/**
	 * Column keys are snake_case, so sourceType goes under source_type; userInfo and groupInfo are
	 * left out, and only the scalar fields reach the row.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(this.id));
		values.put("obj_uid", Integer.valueOf(this.obj_uid));
		values.put("obj_name", this.obj_name);
		values.put("g_uid", Integer.valueOf(this.g_uid));
		values.put("g_name", this.g_name);
		values.put("msg_time", this.msg_time);
		values.put("extend_msg", this.extend_msg);
		values.put("source_type", Integer.valueOf(this.sourceType));
		values.put("source_id", Integer.valueOf(this.sourceId));
		values.put("source_name", this.sourceName);
		values.put("opt_version", Integer.valueOf(this.opt_version));
		values.put("subject", Integer.valueOf(this.subject));
		values.put("message_type", Integer.valueOf(this.message_type));
		values.put("has_agreed", Integer.valueOf(this.has_agreed));
		values.put("has_read", this.has_read);

		return values;
	}

	/**
	 * Includes the nested userInfo and groupInfo through their own toString.
	 */
	public String toString() {
		return "InvitedMessageInfo{id=" + this.id + ", obj_uid=" + this.obj_uid + ", obj_name='" + this.obj_name + '\'' + ", g_uid=" + this.g_uid + ", g_name='" + this.g_name + '\'' + ", msg_time='" + this.msg_time + '\'' + ", extend_msg='" + this.extend_msg + '\'' + ", sourceType=" + this.sourceType + ", sourceId=" + this.sourceId + ", message_type=" + this.message_type + ", subject=" + this.subject + ", opt_version=" + this.opt_version + ", has_agreed=" + this.has_agreed + ", has_read='" + this.has_read + '\'' + ", userInfo=" + this.userInfo + ", groupInfo=" + this.groupInfo + '}';
	}
}
