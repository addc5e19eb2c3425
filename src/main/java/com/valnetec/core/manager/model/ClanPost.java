/*
 * Holds a single clan post, meaning its string id, the opener's int uid, title, content, open
 * time, and the poster's nickname and avatar, as a mutable Parcelable bean; ClanInfo keeps one of
 * these. All seven fields are written and read back in one order, with the int in second place.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ClanPostCreator;

public class ClanPost implements Parcelable {
	private String id;
	private int opennerUid;
	private String title;
	private String content;
	private String openTime;
	private String nick_name;
	private String headurl;

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOpennerUid(int opennerUid) {
		this.opennerUid = opennerUid;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getOpennerUid() {
		return opennerUid;
	}

	public String getContent() {
		return content;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android resolves this field by the name CREATOR to rebuild a ClanPost from a Parcel, so its
	 * name and modifiers must not change.
	 */
	public static final Parcelable.Creator<ClanPost> CREATOR = new ClanPostCreator();

	/**
	 * Reads id as a string before opennerUid as an int. Swapping these two positions in only one
	 * of the two methods desynchronizes that read and every read after it.
	 */
	public ClanPost(Parcel in) {
		id = in.readString();
		opennerUid = in.readInt();
		title = in.readString();
		content = in.readString();
		openTime = in.readString();
		nick_name = in.readString();
		headurl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(opennerUid);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(openTime);
		dest.writeString(nick_name);
		dest.writeString(headurl);
	}

	/**
	 * Leaves every string null and opennerUid zero until the setters fill them.
	 */
	public ClanPost() {
	}
}
