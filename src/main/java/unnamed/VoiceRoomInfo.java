/*
 * Carries one room's listing data (identity, owner, game, activity and counts), mostly as raw ints
 * and strings filled through setters. It is Parcelable. writeToParcel writes a fixed subset of 25
 * fields, and VoiceRoomInfoCreator, reached through CREATOR, reads them back in the same order, so
 * the two methods must change together. The activity getters resolve each value in two steps: an
 * explicitly set field wins, otherwise the first huodong entry supplies it. setGameIds builds a
 * new list rather than keeping the caller's.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间的基本信息
 */
public class VoiceRoomInfo implements Parcelable {

    public static final int ROOM_KIND_CHAT = 0; //聊天房间
    public static final int ROOM_KIND_GAME = 1; //游戏房间

    /**
     * subKind reuses the values 0 to 2, which overlap kind's 0 and 1. A 0 means chat in kind but
     * radio in subKind, so read each field against its own constants.
     */
    public static final int KIND_SUB_RADIO = 0; //电台房
    public static final int KIND_SUB_BULL = 1; //牛牛
    public static final int KIND_SUB_WERE_WOLF = 2; //狼人杀

    /**
     * Static CREATOR required by Parcelable; reconstruction is done in VoiceRoomInfoCreator.
     */
    public static final Creator<VoiceRoomInfo> CREATOR = new VoiceRoomInfoCreator();

    private String rid; //房间id
    private int roomId; //房间的数字id
    private int roomLevel; //房间等级
    private long createTime;
    private String title; //房间名字
    private String desc; //房间描述
    private int gameId;
    private String gameName;
    private String gameServer;
    private int hostSpeakOnly; //是否仅主持人能说话
    private int kind; //房间类别，0：聊天，1：游戏
    private int subKind; //子类别，见KIND_SUB_常量
    private int inroom;
    private int uid;
    private String nickName;
    private int gender;
    private String headImgUrl;
    private int level;
    private int seatMode;
    private int visible;
    private int activeFlag; //是否活跃标志位
    private long activeValue;
    private String tag; //房间类型标签
    private int memberNum; //房间人数
    private int hasPwd;
    private String pwd;
    /**
     * Only the first entry feeds getToIcon and getToUrl, and only whether the list is empty
     * matters to getShowActivity.
     */
    private List<ActivityItem> huodong; //活动信息

    /**
     * The setters keep the caller's list, except setGameIds, which builds a new one. The getters
     * return the stored list itself, so edits through them change this object.
     */
    private ArrayList<String> gameNames;
    private ArrayList<Integer> gameIds;
    private ArrayList<String> mActivityTags;
    /** Not parcelled. Null until set: the activity fields then come from huodong. */
    private Integer showActivity;
    private String toIcon;
    private String toUrl;
    private ArrayList<String> gamingNames;

    private int heat;
    private int ownerInSeat; //房间的主持人是否在麦上

    private String anchorName; //房主名字
    private String anchorImgUrl; //房主头像链接地址

    private RoomGameInfo roomGameInfo;

    /**
     * Leaves every field at null or 0. showActivity, toIcon and toUrl stay null, so the activity
     * getters fall back to huodong.
     */
    public VoiceRoomInfo() {
    }

    public RoomGameInfo getRoomGameInfo() {
        return roomGameInfo;
    }

    public void setRoomGameInfo(RoomGameInfo roomGameInfo) {
        this.roomGameInfo = roomGameInfo;
    }

    public String getAnchorImgUrl() {
        return anchorImgUrl;
    }

    public void setAnchorImgUrl(String anchorImgUrl) {
        this.anchorImgUrl = anchorImgUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public ArrayList<String> getGamingNames() {
        return gamingNames;
    }

    public void setGamingNames(ArrayList<String> gamingNames) {
        this.gamingNames = gamingNames;
    }

    public ArrayList<String> getActivityTags() {
        return mActivityTags;
    }

    public void setmActivityTags(ArrayList<String> mActivityTags) {
        this.mActivityTags = mActivityTags;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Null until setGameIds is called; after that it is never null, because that setter always
     * builds a list.
     */
    public ArrayList<Integer> getGameIds() {
        return gameIds;
    }

    /**
     * Copies into a new list. A null argument yields an empty list rather than null, and later
     * changes to the caller's list do not show here. Each id is re-boxed through intValue.
     */
    public void setGameIds(ArrayList<Integer> gameIds) {
        this.gameIds = new ArrayList<>();
        if (gameIds != null) {
            for (Number id : gameIds) {
                this.gameIds.add(id.intValue());
            }
        }
    }

    public ArrayList<String> getGameNames() {
        return gameNames;
    }

    public void setGameNames(ArrayList<String> gameNames) {
        this.gameNames = gameNames;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHostSpeakOnly() {
        return hostSpeakOnly;
    }

    public void setHostSpeakOnly(int hostSpeakOnly) {
        this.hostSpeakOnly = hostSpeakOnly;
    }

    public int getInroom() {
        return inroom;
    }

    public void setInroom(int inroom) {
        this.inroom = inroom;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getSubKind() {
        return subKind;
    }

    public void setSubKind(int subKind) {
        this.subKind = subKind;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public void setRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    public int getSeatMode() {
        return seatMode;
    }

    public void setSeatMode(int seatMode) {
        this.seatMode = seatMode;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }

    public long getActiveValue() {
        return activeValue;
    }

    public void setActiveValue(long activeValue) {
        this.activeValue = activeValue;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameServer() {
        return gameServer;
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public int getOwnerInSeat() {
        return ownerInSeat;
    }

    public void setOwnerInSeat(int ownerInSeat) {
        this.ownerInSeat = ownerInSeat;
    }

    /**
     * 1 when the room has an activity to show: the value set by setShowActivity, else 1 when it
     * has a huodong entry.
     */
    public int getShowActivity() {
        // An explicitly set value, even 0, overrides huodong: after setShowActivity(0) this
        // returns 0 even when huodong has entries.
        if (showActivity != null) {
            return showActivity;
        }
        // Example: with no explicit value, two huodong entries give 1, and a null or empty huodong
        // gives 0.
        return huodong != null && !huodong.isEmpty() ? 1 : 0;
    }

    public void setShowActivity(int showActivity) {
        this.showActivity = showActivity;
    }

    /** The activity's icon: the one set by setToIcon, else the first huodong entry's, or null. */
    public String getToIcon() {
        // Any non-null toIcon hides huodong; setting it back to null restores the fallback.
        if (toIcon != null) {
            return toIcon;
        }
        return huodong != null && !huodong.isEmpty() ? huodong.get(0).getIcon() : null;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    /** The activity's page: the one set by setToUrl, else the first huodong entry's, or null. */
    public String getToUrl() {
        // Same two-step rule as getToIcon, with the url of huodong's first entry as the fallback.
        if (toUrl != null) {
            return toUrl;
        }
        return huodong != null && !huodong.isEmpty() ? huodong.get(0).getUrl() : null;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public List<ActivityItem> getHuodong() {
        return huodong;
    }

    public void setHuodong(List<ActivityItem> huodong) {
        // Whenever their own fields are unset, this list decides what getShowActivity, getToIcon
        // and getToUrl return. The list is kept by reference, so later edits to it change those
        // results too.
        this.huodong = huodong;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with VoiceRoomInfoCreator.createFromParcel: 23 ints and
        // strings plus two longs (createTime and activeValue), in exactly this sequence. Inserting
        // a field in only one of the two methods shifts every later read. Fields not written here
        // are null or 0 in a rebuilt copy: subKind, activeFlag, pwd, huodong, the lists, toIcon,
        // toUrl, the anchor fields and roomGameInfo. So a rebuilt copy's getShowActivity returns 0
        // until a value is set again.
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
        dest.writeInt(heat);
        dest.writeInt(ownerInSeat);
    }

    @Override
    public String toString() {
        // Covers most fields, printing huodong and the two game lists through their own toString.
        // subKind, the activity tags, showActivity, toIcon, toUrl, gamingNames, the anchor fields
        // and roomGameInfo are not shown.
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
                ", pwd='" + pwd + '\'' +
                ", huodong=" + huodong +
                ", gameNames=" + gameNames +
                ", gameIds=" + gameIds +
                ", heat=" + heat +
                ", ownerInSeat=" + ownerInSeat +
                '}';
    }
}
