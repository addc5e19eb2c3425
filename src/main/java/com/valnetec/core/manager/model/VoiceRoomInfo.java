/*
 * Describes one voice room and its owner, holding each value in a private field reached through a
 * setter and getter pair. Most setters store the reference they are given; setGameIds instead
 * rebuilds its list. writeToParcel sends a fixed subset of the fields in a fixed order for the
 * CREATOR to read back. The later block of list fields lives only on the object. toString prints
 * most scalar and string fields for logging.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.VoiceRoomInfoCreator;

/**
 * 房间信息
 */
public class VoiceRoomInfo implements Parcelable{
	/**
	 * Values 0 to 2 that the code names for room kinds. setKind does not check that kind holds one
	 * of them.
	 */
	public static final int ROOM_KIND_CHAT = 0;    //聊天房间
	public static final int ROOM_KIND_GAME = 1;		//游戏房间
	public static final int ROOM_KIND_ZHANDUI = 2;	//战队房间

    /**房间唯一id */
    private String rid;
    /**房间编号（数字）*/
    private int roomId;
    /**房间等级*/
    private int roomLevel;
    /**创建时间*/
    private long createTime;
    /**名称*/
    private String title;
    /**房间描述*/
    private String desc;
    /**房间绑定gameid*/
    private int gameId;

    /**房间绑定游戏名*/
    private String gameName;

    private String gameServer;
    /**是否只有房主可以发言*/
    private int hostSpeakOnly;
    /**房间种类*/
    private int kind;
    /**是否在房间内*/
    private int inroom;
    /**房主uid*/
    private int uid;
    /**房主昵称*/
    private String nickName;
    /**房主性别*/
    private int gender;
    /**房主头像*/
    private String headImgUrl;
    /**房主等级*/
    private int level;
    /**座位模式*/
    private int seatMode;
    /**是否可见*/
    private int visible;
    /**是否展示活动*/
    private int showActivity;
    private String toIcon;
	private String toUrl;
    private int activeFlag;
    /**活跃度*/
    private long activeValue;
    /**房间tag（房主tag）*/
    private String tag;

    /** 本房间有哪些游戏 */
    private ArrayList<Integer> gameIds;
    /**
     * Stored as passed to setGameNames, so it is the caller's own list, unlike gameIds.
     */
    private ArrayList<String> gameNames;
    /**房间人数*/
    private int memberNum;
    /**是否为密码房间*/
    private int hasPwd;
    /**
     * Set independently of hasPwd, because neither setter touches the other field. pwd is not
     * written by writeToParcel or printed by toString, while hasPwd is both written and printed.
     */
    private String pwd;

    public void setUid(int uid) {
		this.uid = uid;
	}


	public void setTag(String tag) {
		this.tag = tag;
	}


	public void setNickName(String nickName) {
		this.nickName = nickName;
	}


	public void setGender(int gender) {
		this.gender = gender;
	}


	public void setActiveValue(long activeValue) {
		this.activeValue = activeValue;
	}


	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}


	public void setGameId(int gameId) {
		this.gameId = gameId;
	}


	public void setGameName(String gameName) {
		this.gameName = gameName;
	}


	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
	}


	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}


	public void setHostSpeakOnly(int hostSpeakOnly) {
		this.hostSpeakOnly = hostSpeakOnly;
	}


	public void setInroom(int inroom) {
		this.inroom = inroom;
	}


	public void setKind(int kind) {
		this.kind = kind;
	}


	public void setLevel(int level) {
		this.level = level;
	}


	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}


	public void setRid(String rid) {
		this.rid = rid;
	}


	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}


	public void setRoomLevel(int roomLevel) {
		this.roomLevel = roomLevel;
	}


	public void setSeatMode(int seatMode) {
		this.seatMode = seatMode;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setVisible(int visible) {
		this.visible = visible;
	}


	public void setHasPwd(int hasPwd) {
		this.hasPwd = hasPwd;
	}


	/**
	 * Always replaces gameIds with a newly built list. A null argument leaves an empty list rather
	 * than null, and later edits to the caller's list do not reach this object. For example, null
	 * gives [] and [3, 7] gives a separate [3, 7].
	 */
	public void setGameIds(ArrayList<Integer> gideArrayList){
		this.gameIds = new ArrayList<Integer>();
		if (gideArrayList != null) {
			// elements may arrive as other Number types, so read them as Number
			for(Number number : gideArrayList){
				gameIds.add(Integer.valueOf(number.intValue()));
			}
		}
	}

	public void setGameNames(ArrayList<String> gameNames) {
		this.gameNames = gameNames;
	}


	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setShowActivity(int showActivity) {
        this.showActivity = showActivity;
    }

    public int getShowActivity() {
        return showActivity;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }
    public String getToIcon() {
		return toIcon;
	}

	public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
    public String getToUrl() {
		return toUrl;
	}

	public String getPwd() {
		return pwd;
	}

	public ArrayList<Integer> getGameIds() {
		return gameIds;
	}
	public ArrayList<String> getGameNames() {
		return gameNames;
	}

	public String getTag() {
		return tag;
	}

	public String getNickName() {
		return nickName;
	}

	public int getUid() {
		return uid;
	}

	public int getGameId() {
		return gameId;
	}

	public int getGender() {
		return gender;
	}

	public int getHostSpeakOnly() {
		return hostSpeakOnly;
	}

	public int getInroom() {
		return inroom;
	}

	public int getKind() {
		return kind;
	}

	public int getLevel() {
		return level;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public int getRoomId() {
		return roomId;
	}

	public int getRoomLevel() {
		return roomLevel;
	}

	public int getSeatMode() {
		return seatMode;
	}

	public int getVisible() {
		return visible;
	}

	public int getHasPwd() {
		return hasPwd;
	}

	public long getActiveValue() {
		return activeValue;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDesc() {
		return desc;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameServer() {
		return gameServer;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getRid() {
		return rid;
	}

	public String getTitle() {
		return title;
	}
	public int getActiveFlag() {
		return activeFlag;
	}


	public void setActiveFlag(int activeFlag) {
		this.activeFlag = activeFlag;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes 23 values, mixing int, long and String writes. The reader must call the matching read
	 * type in the same sequence, or every value after the first mismatch is misread. createTime
	 * and activeValue are the only longs. gameIds, gameNames, pwd, activeFlag, showActivity,
	 * toIcon, toUrl and every field declared after toString are not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(rid);
		dest.writeInt(roomId);
		dest.writeInt(roomLevel);
		dest.writeLong(createTime);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeInt(gameId);
		dest.writeString(gameName);
		dest.writeString(gameServer);
		dest.writeInt(hostSpeakOnly);
		dest.writeInt(kind);
		dest.writeInt(inroom);
		dest.writeInt(uid);
		dest.writeString(nickName);
		dest.writeInt(gender);
		dest.writeString(headImgUrl);
		dest.writeInt(level);
		dest.writeInt(seatMode);
		dest.writeInt(visible);
		dest.writeLong(activeValue);
		dest.writeString(tag);
		dest.writeInt(memberNum);
		dest.writeInt(hasPwd);
	}
	/**
	 * Declared with the raw Creator type, so createFromParcel results are untyped at compile time
	 * and need a cast.
	 */
	public static final Parcelable.Creator CREATOR = new VoiceRoomInfoCreator();

	/**
	 * Includes activeFlag, which the parcel omits. It leaves out pwd, gameIds, gameNames,
	 * showActivity, toIcon, toUrl and the fields declared below.
	 */
	@Override
	public String toString() {
		return "VoiceRoomInfo{" +
				"rid='" + rid + '\'' +
				", roomId=" + roomId +
				", roomLevel=" + roomLevel +
				", createTime=" + createTime +
				", title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", gameId=" + gameId +
				", gameName='" + gameName + '\'' +
				", gameServer='" + gameServer + '\'' +
				", hostSpeakOnly=" + hostSpeakOnly +
				", kind=" + kind +
				", inroom=" + inroom +
				", uid=" + uid +
				", nickName='" + nickName + '\'' +
				", gender=" + gender +
				", headImgUrl='" + headImgUrl + '\'' +
				", level=" + level +
				", seatMode=" + seatMode +
				", visible=" + visible +
				", activeFlag=" + activeFlag +
				", activeValue=" + activeValue +
				", tag='" + tag + '\'' +
				", memberNum=" + memberNum +
				", hasPwd=" + hasPwd +
				'}';
	}

	// Room list fields of the newer room server (not parcelled).

	/** 0 plain room; other values are the room's game/radio kinds. */
	private int subKind;
	/**
	 * heat, ownerInSeat, anchorName and anchorImgUrl are plain values with accessors. None of them
	 * appears in writeToParcel or toString.
	 */
	private int heat;
	private int ownerInSeat;
	/** Games being played in the room (svr_tags "37"). */
	private ArrayList<String> gamingNames;
	/** Activity tags (svr_tags "35"). */
	private ArrayList<String> activityTags;
	private String anchorName;
	private String anchorImgUrl;
	/**
	 * Set and read only through its accessor pair; it is neither parcelled nor printed.
	 */
	private unnamed.RoomGameInfo roomGameInfo;

	public int getSubKind() {
		return subKind;
	}

	public void setSubKind(int subKind) {
		this.subKind = subKind;
	}

	public int getHeat() {
		return heat;
	}

	public void setHeat(int heat) {
		this.heat = heat;
	}

	public int getOwnerInSeat() {
		return ownerInSeat;
	}

	public void setOwnerInSeat(int ownerInSeat) {
		this.ownerInSeat = ownerInSeat;
	}

	public ArrayList<String> getGamingNames() {
		return gamingNames;
	}

	public void setGamingNames(ArrayList<String> gamingNames) {
		this.gamingNames = gamingNames;
	}

	public ArrayList<String> getActivityTags() {
		return activityTags;
	}

	/**
	 * Stores the caller's list reference in activityTags, as setGamingNames does for gamingNames.
	 */
	public void setmActivityTags(ArrayList<String> activityTags) {
		this.activityTags = activityTags;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public String getAnchorImgUrl() {
		return anchorImgUrl;
	}

	public void setAnchorImgUrl(String anchorImgUrl) {
		this.anchorImgUrl = anchorImgUrl;
	}

	public unnamed.RoomGameInfo getRoomGameInfo() {
		return roomGameInfo;
	}

	public void setRoomGameInfo(unnamed.RoomGameInfo roomGameInfo) {
		this.roomGameInfo = roomGameInfo;
	}
}
