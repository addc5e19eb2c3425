/*
 * Holds one family's profile, the user's membership in it, and the related post, room, member and
 * group data. Only the scalar profile fields travel through a Parcel; the membership flag, the
 * attached objects and the contribution counters are left out. getLevel reports at least 1, and
 * isFamilyMangager derives manager status from memStatus.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyInfo implements Parcelable {

    /**
     * Not parceled, so a copy rebuilt from a Parcel always reads false.
     */
    private boolean inFamily = false;

    private int familyUid;

    private int familyId;

    private String familyName;

    private int level;

    private int ownerUid;

    private String ownerId;

    private int renameAllowed;

    private String logo;

    private String background;

    private String slogan;

    private int curMemNum;

    private int maxMemNum;

    private String summary;

    private String createTime;

    private int memStatus;

    private String ownerName;

    private String ownerImg;

    private int verifyMode;

    /**
     * The related post, room list, member list and group below are not parceled; a parceled copy
     * has them null.
     */
    private FamilyPostInfo familyPostInfo;

    private ArrayList<FamilyRoomInfo> familyRoomInfoList;

    private ArrayList<GuildMember> familyMemberInfoList;

    private GroupInfo familyGroupInfo;

    /**
     * contribution and nextLvContribution are not parceled either, and toString leaves them out.
     */
    private int contribution;

    private int nextLvContribution;

    public FamilyInfo() {

    }

    /**
     * Reads the fields in exactly writeToParcel's order; a change to one order must be made in the
     * other. Everything not read keeps its default: inFamily false, the attached objects null, the
     * contributions 0.
     */
    protected FamilyInfo(Parcel in) {
        this.familyUid = in.readInt();
        this.familyId = in.readInt();
        this.familyName = in.readString();
        this.level = in.readInt();
        this.ownerUid = in.readInt();
        this.ownerId = in.readString();
        this.renameAllowed = in.readInt();
        this.logo = in.readString();
        this.background = in.readString();
        this.slogan = in.readString();
        this.curMemNum = in.readInt();
        this.maxMemNum = in.readInt();
        this.summary = in.readString();
        this.createTime = in.readString();
        this.memStatus = in.readInt();
        this.ownerName = in.readString();
        this.ownerImg = in.readString();
        this.verifyMode = in.readInt();
    }

    /**
     * Writes 18 fields: ints and strings alternating as the constructor expects. inFamily, the
     * related objects and the contributions are skipped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.familyUid);
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
        dest.writeInt(this.level);
        dest.writeInt(this.ownerUid);
        dest.writeString(this.ownerId);
        dest.writeInt(this.renameAllowed);
        dest.writeString(this.logo);
        dest.writeString(this.background);
        dest.writeString(this.slogan);
        dest.writeInt(this.curMemNum);
        dest.writeInt(this.maxMemNum);
        dest.writeString(summary);
        dest.writeString(this.createTime);
        dest.writeInt(this.memStatus);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerImg);
        dest.writeInt(this.verifyMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isInFamily() {
        return inFamily;
    }

    public void setInFamily(boolean in) {
        this.inFamily = in;
    }

    public int getFamilyUid() {
        return familyUid;
    }

    public void setFamilyUid(int familyUid) {
        this.familyUid = familyUid;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Any stored value of 0 or below reads as 1. Example: level -3 or 0 gives 1, level 5 gives 5.
     * toString and writeToParcel still use the raw value.
     */
    public int getLevel() {
        return level <= 0 ? 1 : level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOwnerUid() {
        return ownerUid;
    }

    /**
     * Sets the int ownerUid. The String ownerId is a separate field with its own setter.
     */
    public void setOwnerUid(int ownerId) {
        this.ownerUid = ownerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getRenameAllowed() {
        return renameAllowed;
    }

    public void setRenameAllowed(int renameAllowed) {
        this.renameAllowed = renameAllowed;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getCurMemNum() {
        return curMemNum;
    }

    public void setCurMemNum(int curMemNum) {
        this.curMemNum = curMemNum;
    }

    public int getMaxMemNum() {
        return maxMemNum;
    }

    public void setMaxMemNum(int maxMemNum) {
        this.maxMemNum = maxMemNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMemStatus() {
        return memStatus;
    }

    public void setMemStatus(int memStatus) {
        this.memStatus = memStatus;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerImg() {
        return ownerImg;
    }

    public void setOwnerImg(String ownerImg) {
        this.ownerImg = ownerImg;
    }

    public int getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
    }

    public FamilyPostInfo getFamilyPostInfo() {
        return familyPostInfo;
    }

    public void setFamilyPostInfo(FamilyPostInfo familyPostInfo) {
        this.familyPostInfo = familyPostInfo;
    }

    /**
     * Returns the held list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<FamilyRoomInfo> getFamilyRoomInfoList() {
        return familyRoomInfoList;
    }

    public void setFamilyRoomInfoList(ArrayList<FamilyRoomInfo> familyRoomInfoList) {
        this.familyRoomInfoList = familyRoomInfoList;
    }

    public ArrayList<GuildMember> getFamilyMemberInfoList() {
        return familyMemberInfoList;
    }

    public void setFamilyMemberInfoList(ArrayList<GuildMember> familyMemberInfoList) {
        this.familyMemberInfoList = familyMemberInfoList;
    }

    public GroupInfo getFamilyGroupInfo() {
        return familyGroupInfo;
    }

    public void setFamilyGroupInfo(GroupInfo familyGroupInfo) {
        this.familyGroupInfo = familyGroupInfo;
    }

    /**
     * True only for memStatus 1, 2 or 3. Example: 2 gives true; 0 or 4 give false.
     */
    public boolean isFamilyMangager() {
        return memStatus == 1
                || memStatus == 2
                || memStatus == 3;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getNextLvContribution() {
        return nextLvContribution;
    }

    public void setNextLvContribution(int nextLvContribution) {
        this.nextLvContribution = nextLvContribution;
    }

    @Override
    public String toString() {
        // Prints the raw level, not the clamped getLevel value.
        return "FamilyInfo{" +
                "inFamily=" + inFamily +
                ", familyUid=" + familyUid +
                ", familyId=" + familyId +
                ", familyName='" + familyName + '\'' +
                ", level=" + level +
                ", ownerUid=" + ownerUid +
                ", ownerId='" + ownerId + '\'' +
                ", renameAllowed=" + renameAllowed +
                ", logo='" + logo + '\'' +
                ", background='" + background + '\'' +
                ", slogan='" + slogan + '\'' +
                ", curMemNum=" + curMemNum +
                ", maxMemNum=" + maxMemNum +
                ", summary='" + summary + '\'' +
                ", createTime='" + createTime + '\'' +
                ", memStatus=" + memStatus +
                ", ownerName='" + ownerName + '\'' +
                ", ownerImg='" + ownerImg + '\'' +
                ", verifyMode=" + verifyMode +
                ", familyPostInfo=" + familyPostInfo +
                ", familyRoomInfoList=" + familyRoomInfoList +
                ", familyMemberInfoList=" + familyMemberInfoList +
                ", familyGroupInfo=" + familyGroupInfo +
                '}';
    }

    /**
     * Unmarshals through FamilyInfoCreator, which calls the protected Parcel constructor.
     */
    public static final Creator<FamilyInfo> CREATOR = new FamilyInfoCreator();
}
