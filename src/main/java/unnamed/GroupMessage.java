/*
 * Holds one group message and turns it into a database row with the columns id, group_uid,
 * group_name, date, msg_type, content and ext. id and content have setters only, so
 * toContentValues is the one place they are read. date and ext stay plain strings, with no parsing
 * here.
 */
package unnamed;

import android.content.ContentValues;

public class GroupMessage {
	private String id;
	private int groupUid;
	private String groupName;
	private String date;
	private int msgType;
    private String content;
    private String ext;

	public void setId(String id) {
		this.id = id;
	}

	public int getGroupUid() {
		return groupUid;
	}

	public void setGroupUid(int groupUid) {
		this.groupUid = groupUid;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int mMsgType) {
		this.msgType = mMsgType;
	}

	public String getExt() {
		return ext;
	}

	/**
	 * Null strings go into the row as null values.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("group_uid", groupUid);
		values.put("group_name", groupName);
		values.put("date", date);
		values.put("msg_type", msgType);
		values.put("content", content);
		values.put("ext", ext);
		return values;
	}

}
