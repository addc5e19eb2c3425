/*
 * Holds one clan's profile as plain mutable fields that setters fill and getters read, and moves
 * the scalar part of it between Android components as a Parcelable. writeToParcel writes sixteen
 * scalar values in a fixed order, and the Parcel constructor reads them back in that same order.
 * The medal, game, member and logo lists, the post, room and group objects, and inClan are not
 * written, so they keep their defaults in a rebuilt instance. toString renders the fields, nested
 * objects included, for logging.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClanInfoCreator;
import unnamed.GameInfo;
import unnamed.GroupInfo;
import unnamed.ClanRoomInfo;

public class ClanInfo implements Parcelable {

	/**
	 * Set only through setInClan and left out of the parcel, so an instance built from a Parcel
	 * reports false here.
	 */
	private boolean inClan = false;
	private int clanUid;
	private int clanId;
	private String clanName;
	private int owner;
	private String ownerId;
	private int rename_allowed;
	private String logo;
	private String background;
	private String slogan;
	private int curMemNum;
	private String summary;
	private String createTime;
	private int memStatus;
	private String ownerName;
	private String ownerImg;
	private int verifyMode;

	/**
	 * The list setters store the caller's list reference and the getters return that same
	 * reference, so a change made through either side is seen by this object; nothing here copies
	 * the lists or checks them for null.
	 */
	private ArrayList<ClanMedalInfo> medalInfoList;
	private ArrayList<GameInfo> gameInfoList;
	private ClanPost clanPost;
	private ClanRoomInfo clanRoomInfo;
	private List<ClanMemberInfo> clanMemberInfoList;
	private GroupInfo clanGroupInfo;
	private List<String> gameLogos;

	public ClanInfo() {
	}

	/**
	 * Android looks up this public static field by the name CREATOR when it unparcels a ClanInfo,
	 * so its name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<ClanInfo> CREATOR = new ClanInfoCreator();

	public void setClanId(int clanId) {
		this.clanId = clanId;
	}

	public void setClanName(String clanName) {
		this.clanName = clanName;
	}

	public void setClanUid(int clanUid) {
		this.clanUid = clanUid;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCurMemNum(int curMemNum) {
		this.curMemNum = curMemNum;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public void setClanGroupInfo(GroupInfo clanGroupInfo) {
		this.clanGroupInfo = clanGroupInfo;
	}

	public void setClanMemberInfoList(List<ClanMemberInfo> clanMemberInfoList) {
		this.clanMemberInfoList = clanMemberInfoList;
	}

	public List<ClanMemberInfo> getClanMemberInfoList() {
		return clanMemberInfoList;
	}

	public void setMedalInfoList(ArrayList<ClanMedalInfo> medalInfoList) {
		this.medalInfoList = medalInfoList;
	}

	public ArrayList<ClanMedalInfo> getMedalInfoList() {
		return medalInfoList;
	}

	public void setClanPost(ClanPost clanPost) {
		this.clanPost = clanPost;
	}

	public void setClanRoomInfo(ClanRoomInfo clanRoomInfo) {
		this.clanRoomInfo = clanRoomInfo;
	}

	public void setInClan(boolean inClan) {
		this.inClan = inClan;
	}

	public void setMemStatus(int memStatus) {
		this.memStatus = memStatus;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setOwnerImg(String ownerImg) {
		this.ownerImg = ownerImg;
	}

	public void setVerifyMode(int verifyMode) {
		this.verifyMode = verifyMode;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setGameLogos(List<String> gameLogos) {
		this.gameLogos = gameLogos;
	}

	public List<String> getGameLogos() {
		return gameLogos;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setRename_allowed(int rename_allowed) {
		this.rename_allowed = rename_allowed;
	}

	public int getRename_allowed() {
		return rename_allowed;
	}

	public int getVerifyMode() {
		return verifyMode;
	}

	public String getOwnerImg() {
		return ownerImg;
	}

	public String getBackground() {
		return background;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public int getMemStatus() {
		return memStatus;
	}

	public boolean getInClan() {
		return inClan;
	}

	public ClanPost getClanPost() {
		return clanPost;
	}

	public ClanRoomInfo getClanRoomInfo() {
		return clanRoomInfo;
	}

	public GroupInfo getClanGroupInfo() {
		return clanGroupInfo;
	}

	public int getCurMemNum() {
		return curMemNum;
	}

	public int getClanId() {
		return clanId;
	}

	public int getClanUid() {
		return clanUid;
	}

	public String getClanName() {
		return clanName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getLogo() {
		return logo;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Returns the stored ArrayList typed as List, while setGameInfoList accepts only an ArrayList,
	 * so a List obtained here must be an ArrayList or be copied into one before it can be stored
	 * back.
	 */
	public List<GameInfo> getGameInfoList() {
		return gameInfoList;
	}

	public void setGameInfoList(ArrayList<GameInfo> gameInfoList) {
		this.gameInfoList = gameInfoList;
	}

	public int getOwner() {
		return owner;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors, which matches writeToParcel writing
		// only ints and strings.
		return 0;
	}

	/**
	 * Reads seven ints and nine strings, interleaved, in exactly the order writeToParcel writes
	 * them. For example, writing clanUid 7 and then clanId 42 puts 7 first, so the first readInt
	 * must go to clanUid. Reordering, adding or dropping one read here without the matching write
	 * shifts every later value into the wrong field, or makes a read of one type land on a slot
	 * written as the other.
	 */
	public ClanInfo(Parcel in) {

		clanUid = in.readInt();
		clanId = in.readInt();
		clanName = in.readString();
		owner = in.readInt();
		ownerId = in.readString();
		rename_allowed = in.readInt();
		logo = in.readString();
		background = in.readString();
		slogan = in.readString();
		curMemNum = in.readInt();
		summary = in.readString();
		createTime = in.readString();
		memStatus = in.readInt();
		ownerName = in.readString();
		ownerImg = in.readString();
		verifyMode = in.readInt();

	}

	/**
	 * A new field that should survive parceling must be written here and read at the same position
	 * in the Parcel constructor; flags is not consulted.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(clanUid);
		dest.writeInt(clanId);
		dest.writeString(clanName);
		dest.writeInt(owner);
		dest.writeString(ownerId);
		dest.writeInt(rename_allowed);
		dest.writeString(logo);
		dest.writeString(background);
		dest.writeString(slogan);
		dest.writeInt(curMemNum);
		dest.writeString(summary);
		dest.writeString(createTime);
		dest.writeInt(memStatus);
		dest.writeString(ownerName);
		dest.writeString(ownerImg);
		dest.writeInt(verifyMode);
	}

	@Override
	public String toString() {
		// Joins each field by hand, so an unset string shows as null inside quotes and a list or
		// nested object prints through its own toString. A new field must be added here to appear
		// in the output.
		return "ClanInfo{inClan=" + inClan + ", clanUid=" + clanUid
				+ ", clanId=" + clanId + ", clanName='" + clanName + "', owner="
				+ owner + ", ownerId='" + ownerId + "', rename_allowed="
				+ rename_allowed + ", logo='" + logo + "', background='"
				+ background + "', slogan='" + slogan + "', curMemNum="
				+ curMemNum + ", summary='" + summary + "', createTime='"
				+ createTime + "', memStatus=" + memStatus + ", ownerName='"
				+ ownerName + "', ownerImg='" + ownerImg + "', verifyMode="
				+ verifyMode + ", medalInfoList=" + medalInfoList
				+ ", gameInfoList=" + gameInfoList + ", clanPost=" + clanPost
				+ ", clanRoomInfo=" + clanRoomInfo + ", clanMemberInfoList="
				+ clanMemberInfoList + ", clanGroupInfo=" + clanGroupInfo + "}";
	}

}
