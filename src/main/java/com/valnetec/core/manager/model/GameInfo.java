/*
 * Describes one game entry (numeric id, logo, name, per-platform ids, download links, description,
 * a tag flag and an install-package md5) and carries it as a Parcelable. Identity is the numeric
 * id alone: equals and hashCode use only mID, so two instances with different names or urls but
 * the same id count as one in sets and as map keys. writeToParcel emits twelve fields in a fixed
 * order that any reader of the parcel has to consume in the same order.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GameInfoCreator;

public class GameInfo implements Parcelable {

	/**
	 * Sole key for equals and hashCode; changing it on an object already held in a HashSet or used
	 * as a HashMap key leaves it in the wrong bucket.
	 */
	private int mID;

	private String mLogoURL;

	private String mName;

	private String mANDROIDID;

	private String mIOSID;

	private String mAlpha;

	private String mDownLoadUrl;

	private String mOfficeDownLoadUrl;

	private String mGameDescription;

	// 按logo推荐游戏-标志位
	private String mTags;

	// 安卓独有
	private String mAndroidIdExt;

	// 混服的安装包md5
	private String md5;

	public String getmDownLoadUrl() {
		return mDownLoadUrl;
	}

	public void setmDownLoadUrl(String mDownLoadUrl) {
		this.mDownLoadUrl = mDownLoadUrl;
	}

	public String getmOfficeDownLoadUrl() {
		return mOfficeDownLoadUrl;
	}

	public void setmOfficeDownLoadUrl(String mOfficeDownLoadUrl) {
		this.mOfficeDownLoadUrl = mOfficeDownLoadUrl;
	}

	public String getmGameDescription() {
		return mGameDescription;
	}

	public void setmGameDescription(String mGameDescription) {
		this.mGameDescription = mGameDescription;
	}

	public int getmID() {
		return mID;
	}

	public void setmID(int mID) {
		this.mID = mID;
	}

	public String getmLogoURL() {
		return mLogoURL;
	}

	public void setmLogoURL(String mLogoURL) {
		this.mLogoURL = mLogoURL;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmANDROIDID() {
		return mANDROIDID;
	}

	public void setmANDROIDID(String mANDROIDID) {
		this.mANDROIDID = mANDROIDID;
	}

	public String getmIOSID() {
		return mIOSID;
	}

	public void setmIOSID(String mIOSID) {
		this.mIOSID = mIOSID;
	}

	public String getmAlpha() {
		return mAlpha;
	}

	public void setmAlpha(String mAlpha) {
		this.mAlpha = mAlpha;
	}

	public String getAndroidIdExt() {
		return mAndroidIdExt;
	}

	public void setAndroidIdExt(String androidIdExt) {
		this.mAndroidIdExt = androidIdExt;
	}

	/**
	 * @return the md5
	 */
	public String getMd5() {
		return md5;
	}

	/**
	 * @param md5
	 *            the md5 to set
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This ordering is the parcel contract: one int first, then eleven strings from mLogoURL
		// to md5, so a field added here must be read back at the same position.
		dest.writeInt(mID);
		dest.writeString(mLogoURL);
		dest.writeString(mName);
		dest.writeString(mANDROIDID);
		dest.writeString(mIOSID);
		dest.writeString(mAlpha);
		dest.writeString(mDownLoadUrl);
		dest.writeString(mOfficeDownLoadUrl);
		dest.writeString(mGameDescription);
		dest.writeString(mTags);
		dest.writeString(mAndroidIdExt);
		dest.writeString(md5);
	}

	public static final Parcelable.Creator<GameInfo> CREATOR = new GameInfoCreator();

	@Override
	public String toString() {
		return "GameInfo{" +
				"mID=" + mID +
				", mLogoURL='" + mLogoURL + '\'' +
				", mName='" + mName + '\'' +
				", mANDROIDID='" + mANDROIDID + '\'' +
				", mIOSID='" + mIOSID + '\'' +
				", mAlpha='" + mAlpha + '\'' +
				", mDownLoadUrl='" + mDownLoadUrl + '\'' +
				", mOfficeDownLoadUrl='" + mOfficeDownLoadUrl + '\'' +
				", mGameDescription='" + mGameDescription + '\'' +
				", mTags='" + mTags + '\'' +
				", mAndroidIdExt='" + mAndroidIdExt + '\'' +
				", md5='" + md5 + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (o != null) {
			if (o instanceof GameInfo) {
				GameInfo temp = (GameInfo) o;
				// Only the id is compared, so two entries with mID 42 are equal even if one has a
				// null name and the other does not.
				if (this.mID == temp.getmID()) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns the id itself, which keeps hashCode consistent with equals.
	 */
	public int hashCode(){
		return this.mID;
	}

	public String getmTags() {
		return mTags;
	}

	public void setmTags(String mTags) {
		this.mTags = mTags;
	}
}
