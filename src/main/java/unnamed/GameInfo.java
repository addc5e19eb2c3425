/*
 * Describes one game entry and lets it travel through Android Parcels. writeToParcel writes the
 * int id and then eleven strings in a fixed order, and GameInfoCreator, exposed as CREATOR, reads
 * them back in that same order through the setters. Identity rests on the id alone: equals and
 * hashCode both use it, so two entries with the same id but different names or URLs count as the
 * same game in a HashSet or HashMap.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class GameInfo implements Parcelable {
	private int mID;
	private String mLogoURL;// logoURL
	private String mName;
	private String mANDROIDID;
	private String mIOSID;
	private String mAlpha;
	private String mDownLoadUrl;
	private String mOfficeDownLoadUrl;
	private String mGameDescription;
	private String mTags;
	private String mAndroidIdExt;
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

	public void setAndroidIdExt(String mAndroidIdExt) {
		this.mAndroidIdExt = mAndroidIdExt;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order is the wire format: id, logo URL, name, Android id, iOS id, alpha,
		// download URL, office download URL, description, tags, Android id ext, md5. Adding or
		// moving a field here needs the same change in GameInfoCreator.createGameInfo, or every
		// later read lands in the wrong field.
		parcel.writeInt(mID);
		parcel.writeString(mLogoURL);
		parcel.writeString(mName);
		parcel.writeString(mANDROIDID);
		parcel.writeString(mIOSID);
		parcel.writeString(mAlpha);
		parcel.writeString(mDownLoadUrl);
		parcel.writeString(mOfficeDownLoadUrl);
		parcel.writeString(mGameDescription);
		parcel.writeString(mTags);
		parcel.writeString(mAndroidIdExt);
		parcel.writeString(md5);
	}

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Creator<GameInfo> CREATOR = new GameInfoCreator();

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
	public boolean equals(Object other) {
		// Compares only mID; ids 12 and 12 are equal whatever the other fields hold, and null or a
		// non-GameInfo returns false.
		if (other != null && other instanceof GameInfo) {
			GameInfo info = (GameInfo) other;
			if (this.mID == info.getmID()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Returns mID itself, matching equals, so equal entries always hash alike.
		return mID;
	}

	public String getmTags() {
		return mTags;
	}

	public void setmTags(String mTags) {
		this.mTags = mTags;
	}
}
