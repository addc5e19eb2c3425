/*
 * Describes one medal a clan holds, with text fields, two icon addresses and two int values, as a
 * mutable bean that can travel in a Parcel. writeToParcel writes all nine fields and the Parcel
 * constructor reads them back in the same order, so a round trip restores every value. ClanInfo
 * keeps these in its medal list.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ClanMedalInfoCreator;

public class ClanMedalInfo implements Parcelable {
	private String medalId;
	private String title;
	private String gainTime;
	private String gameName;
	private String beautyIconUrl;
	private String littleIconUrl;
	private int showOnHome;
	private int tags;
	private String rank;

	public ClanMedalInfo() {
	}


	public String getMedalId() {
		return medalId;
	}

	public void setMedalId(String medalId) {
		this.medalId = medalId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGainTime() {
		return gainTime;
	}

	public void setGainTime(String gainTime) {
		this.gainTime = gainTime;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getBeautyIconUrl() {
		return beautyIconUrl;
	}

	public void setBeautyIconUrl(String beautyIconUrl) {
		this.beautyIconUrl = beautyIconUrl;
	}

	public String getLittleIconUrl() {
		return littleIconUrl;
	}

	public void setLittleIconUrl(String littleIconUrl) {
		this.littleIconUrl = littleIconUrl;
	}

	public int getShowOnHome() {
		return showOnHome;
	}

	public void setShowOnHome(int showOnHome) {
		this.showOnHome = showOnHome;
	}

	public int getTags() {
		return tags;
	}

	public void setTags(int tags) {
		this.tags = tags;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	@Override
	public String toString() {
		// Quotes each string field and leaves the two ints bare, so an unset string prints as null
		// inside quotes.
		return "ClanMedalInfo{medalId='" + medalId + "', title='" + title
				+ "', gainTime='" + gainTime + "', gameName='" + gameName
				+ "', beautyIconUrl='" + beautyIconUrl + "', littleIconUrl='"
				+ littleIconUrl + "', showOnHome=" + showOnHome + ", tags="
				+ tags + ", rank='" + rank + "'}";
	}

    @Override
    public int describeContents() {
        // Zero because only strings and ints go into the parcel, with no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a ClanMedalInfo, so its name,
     * public visibility and static modifier must not change.
     */
    public static final Parcelable.Creator<ClanMedalInfo> CREATOR = new ClanMedalInfoCreator();

    /**
     * The order is six strings, medalId through littleIconUrl, then the ints showOnHome and tags,
     * then rank last. Moving the rank read ahead of the ints without the same change in
     * writeToParcel would read an int slot as a string and shift every later field.
     */
    public ClanMedalInfo(Parcel in) {
        medalId = in.readString();
        title = in.readString();
        gainTime = in.readString();
        gameName = in.readString();
        beautyIconUrl = in.readString();
        littleIconUrl = in.readString();
        showOnHome = in.readInt();
        tags = in.readInt();
        rank = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medalId);
        dest.writeString(title);
        dest.writeString(gainTime);
        dest.writeString(gameName);
        dest.writeString(beautyIconUrl);
        dest.writeString(littleIconUrl);
        dest.writeInt(showOnHome);
        dest.writeInt(tags);
        dest.writeString(rank);
    }
}
