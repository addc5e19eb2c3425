/*
 * Models one group as the client sees it: identity and public number, member and admin counts and
 * limits, owner, session bar, verify mode, type, names and logos, the game ids it belongs to, and
 * per-user settings such as relationship, mute and pin flags. The same state leaves the object
 * three ways: writeToParcel for Android parceling, toContentValues for a database row keyed by
 * column names, and toString for logs. Game ids are kept as a JSONArray; getGameId takes its first
 * element and getGameIconUrl turns that into a logo url through RecordStore. Identity is group_uid
 * alone, used by both equals and hashCode.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppLogger;
import unnamed.AccountManager;
import unnamed.RecordStore;
import unnamed.ServiceLocator;
import unnamed.GroupInfoCreator;
import unnamed.FirstLetterUtils;
import unnamed.PinyinUtils;
import unnamed.PreferenceHelper;

public class GroupInfo implements Parcelable {

    public static final String TAG = "GroupInfo";

    public static final int TYPE_RELATIONSHIP_IN_GROUP = 100; // 自己创建的或者接受过群邀请

    public static final int RELATIONSHIP_INVITED_TYPE = 101; // 被邀请的群

    public static final int TYPE_RELATIONSHIP_NOT_IN_GROUP = 102; // 不是自己的群

    /**
     * The mute codes are the values of no_disturbing, and the pin codes are the values of
     * overhead.
     */
    public static final int NO_DISTURBING_TYPE = 1;
    public static final int DISTURBING_TYPE = 0;

    public static final int NO_OVERHEAD_TYPE = 0;
    public static final int OVERHEAD_TYPE = 1; // 群是否在最顶层

    public static final int GAME_TYPE = 2; // 军团游戏类型
    public static final int CHAT_TYPE = 3; // 族群闲聊类型

    // 新加入群的方式
    public static final int NEED_VERIFY = 1; // 需要审核
    public static final int NO_NEED_VERIFY = 2; // 不需要审核
    public static final int REFUSE_ANY_JOIN = 3; // 拒绝所有的加入请求

    public static final int NO_TYPE = 1;


    /**
     * group_uid is the identity used by equals, hashCode and the group_uid column; group_id is a
     * separate number.
     */
    private int group_uid;// 团队uid
    private int group_id;// 对外号
    private int level; // 等级
    private int max_mem_num;// 最大成员数
    private int cur_mem_num;// 当前成员数
    private int max_admin_num;// 最大管理员数
    private int cur_admin_num;// 已用管理员数
    private int owner;// 群主uid
    private int bar;// 群会话id
    private int stat;// 群状态
    private int version;
    private int mem_list_version;
    private int verify_mode;// 加群验证类型(1：需要,2，不需要,3,拒绝所有的加入请求)
    private int type; // 族群类型(2:军团游戏类型,3:族群闲聊类型)
    private String group_name; // 族群名称
    private String logo; // 族群logo地址
    private String bar_logo; // 群bar logo地址
    private String summary; // 族群签名
    private String create_time; // 创建时间
    /**
     * May be null; writeToParcel and toContentValues both substitute the text of an empty JSON
     * array, so neither a parcel nor a row carries null here.
     */
    private JSONArray mGameIDJsonArray; // 游戏id

    private int relationship_type;// 是否是我的群
    private int no_disturbing; // 是否提醒消息, 1 : 不允许 0 允许
    private int overhead; // 群是否置顶，0 不置顶，1 置顶

    private int mIfIssueRecruit; // 是否发布了招募帖 同userInfo中status  0-不存在 1-发布了招募 2-报名了招募

    private String barName;//bar名称
    private int clanUid; //clanUid

    /**
     * Saved by toContentValues but not written to the parcel, so a copy rebuilt from a parcel has
     * myRole 0.
     */
    private int myRole; //记录自己在族群里的角色

    public int getClanUid() {
        return clanUid;
    }

    public void setClanUid(int clanUid) {
        this.clanUid = clanUid;
    }

    public int getMyRole() {
        return myRole;
    }

    public void setMyRole(int myRole) {
        this.myRole = myRole;
    }

    public int getMemListVersion() {
        return mem_list_version;
    }

    public void setMemListVersion(int version) {
        this.mem_list_version = version;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public int getRelationshipType() {
        return relationship_type;
    }

    public void setRelationshipType(int type) {
        this.relationship_type = type;
    }

    public int getGroup_uid() {
        return group_uid;
    }

    public void setGroup_uid(int group_uid) {
        this.group_uid = group_uid;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMax_mem_num() {
        return max_mem_num;
    }

    public void setMax_mem_num(int max_mem_num) {
        this.max_mem_num = max_mem_num;
    }

    public int getCur_mem_num() {
        return cur_mem_num;
    }

    public void setCur_mem_num(int cur_mem_num) {
        this.cur_mem_num = cur_mem_num;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getBar() {
        return bar;
    }

    public String getBar_logo() {
        return bar_logo;
    }

    public void setBar_logo(String bar_logo) {
        this.bar_logo = bar_logo;
    }

    public void setBar(int bar) {
        this.bar = bar;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVerify_mode() {
        return verify_mode;
    }

    public void setVerify_mode(int verify_mode) {
        this.verify_mode = verify_mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getNo_disturbing() {
        return no_disturbing;
    }

    public void setNo_disturbing(int no_disturbing) {
        this.no_disturbing = no_disturbing;
    }

    public int getOverhead() {
        return overhead;
    }

    public void setOverhead(int overhead) {
        this.overhead = overhead;
    }

    public int getmIfIssueRecruit() {
        return mIfIssueRecruit;
    }

    public void setmIfIssueRecruit(int mIfIssueRecruit) {
        this.mIfIssueRecruit = mIfIssueRecruit;
    }

    public JSONArray getmGameIDJsonArray() {
        return mGameIDJsonArray;
    }

    public void setmGameIDJsonArray(JSONArray mGameIDJsonArray) {
        this.mGameIDJsonArray = mGameIDJsonArray;
    }

    // 用来排序
    public String getFirstLocationChar() {

        // A null or empty name becomes an empty string before the pinyin-initials conversion, and
        // the first letter that comes back is upper-cased so lower- and upper-case names sort
        // together.
        String string = !TextUtils.isEmpty(getGroup_name()) ? getGroup_name() : "";
        String groupName = FirstLetterUtils.getFirstLetter(PinyinUtils.toPinyinInitials(string)).toUpperCase();
        return groupName;
    }

    @Override
    public String toString() {
        // Ends with super.toString(), which is Object's class-name-and-hash text because GroupInfo
        // extends only Object.
        return "GroupInfo{" + "group_uid=" + group_uid + ", group_id=" + group_id + ", level="
                + level + ", max_mem_num=" + max_mem_num + ", cur_mem_num=" + cur_mem_num
                + ", max_admin_num=" + max_admin_num + ", cur_admin_num=" + cur_admin_num
                + ", owner=" + owner + ", bar=" + bar + ", stat=" + stat + ", version=" + version
                + ", version=" + mem_list_version + ", verify_mode=" + verify_mode + ", type=" + type
                + ", group_name='" + group_name + '\'' + ", logo='" + logo + '\'' + ", summary='"
                + summary + '\'' + ", games='" + mGameIDJsonArray + '\'' + ", create_time='"
                + create_time + '\'' + ", mIfIssueRecruit='" + mIfIssueRecruit + '\'' + "} "
                + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group_uid);
        dest.writeInt(group_id);
        dest.writeInt(level);
        dest.writeInt(max_mem_num);
        dest.writeInt(cur_mem_num);
        dest.writeInt(max_admin_num);
        dest.writeInt(cur_admin_num);
        dest.writeInt(owner);
        dest.writeInt(bar);
        dest.writeInt(stat);
        dest.writeInt(version);
        dest.writeInt(mem_list_version);
        dest.writeInt(verify_mode);
        dest.writeInt(type);
        dest.writeString(group_name);
        dest.writeString(logo);
        dest.writeString(bar_logo);
        dest.writeString(summary);
        // Null game ids are written as an empty array's text, so the reader finds a string at this
        // position and rebuilds an empty array rather than null.
        if (mGameIDJsonArray != null) {
            dest.writeString(mGameIDJsonArray.toString());
        } else {
            dest.writeString((new JSONArray()).toString());
        }
        dest.writeString(create_time);
        dest.writeInt(relationship_type);
        dest.writeInt(no_disturbing);
        dest.writeInt(overhead);
        dest.writeInt(mIfIssueRecruit);
        dest.writeString(barName);
        dest.writeInt(clanUid);
    }

    public static final Parcelable.Creator<GroupInfo> CREATOR = new GroupInfoCreator();

    public GroupInfo() {
    }

    /**
     * Reads every value in the order writeToParcel writes it; any change to one side must be
     * mirrored in the other, or every later field shifts.
     */
    public GroupInfo(Parcel in) {
        group_uid = in.readInt();
        group_id = in.readInt();
        level = in.readInt();
        max_mem_num = in.readInt();
        cur_mem_num = in.readInt();
        max_admin_num = in.readInt();
        cur_admin_num = in.readInt();
        owner = in.readInt();
        bar = in.readInt();
        stat = in.readInt();
        version = in.readInt();
        mem_list_version = in.readInt();
        verify_mode = in.readInt();
        type = in.readInt();
        group_name = in.readString();
        logo = in.readString();
        bar_logo = in.readString();
        summary = in.readString();
        // If the game-id text fails to parse, only a log entry is made and mGameIDJsonArray stays
        // null; the string has already been consumed, so the remaining reads stay aligned.
        try {
            mGameIDJsonArray = new JSONArray(in.readString());
        } catch (JSONException e) {
            AppLogger.d(TAG, "解析json失败");
        }
        create_time = in.readString();
        relationship_type = in.readInt();
        no_disturbing = in.readInt();
        overhead = in.readInt();
        mIfIssueRecruit = in.readInt();
        barName = in.readString();
        clanUid = in.readInt();
    }

    /**
     * Maps fields to database column names, which differ from the field names in several places,
     * such as game_ids, if_issue_recruit, bar_name, clan_uid and myRole.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("group_uid", group_uid);
        values.put("group_id", group_id);
        values.put("level", level);
        values.put("max_mem_num", max_mem_num);
        values.put("cur_mem_num", cur_mem_num);
        values.put("max_admin_num", max_admin_num);
        values.put("cur_admin_num", cur_admin_num);
        values.put("owner", owner);
        values.put("bar", bar);
        values.put("bar_logo", bar_logo);
        values.put("stat", stat);
        values.put("version", version);
        values.put("verify_mode", verify_mode);
        values.put("type", type);
        values.put("group_name", group_name);
        values.put("logo", logo);
        values.put("summary", summary);
        // Same empty-array substitution as in the parcel, so the game_ids column holds JSON text,
        // for example "[]" when no ids are set.
        if (mGameIDJsonArray != null) {
            values.put("game_ids", mGameIDJsonArray.toString());
        } else {
            values.put("game_ids", (new JSONArray()).toString());
        }
        values.put("create_time", create_time);
        values.put("relationship_type", relationship_type);
        values.put("no_disturbing", no_disturbing);
        values.put("overhead", overhead);
        // owerId is not a field of this object: it is the uid read from app preferences under key
        // "uid", or -1 when that key is absent, and it ties the row to that user.
        values.put("owerId",
                PreferenceHelper.getInstance(CocoCoreApplication.getInstance().getApplicationContext()).getInt("uid", -1));
        values.put("if_issue_recruit", mIfIssueRecruit);
        values.put("bar_name", barName);
        values.put("mem_list_version", mem_list_version);
        values.put("clan_uid", clanUid);
        values.put("myRole", myRole);

        return values;
    }


    /**
     * 判断是否为族长
     *
     * @return
     */
    public boolean isOwer() {
        // Compares owner with the logged-in user's uid, fetched through ServiceLocator on each
        // call.
        return owner == ServiceLocator.get(AccountManager.class).getUser().getUid();
    }

    public String getGameIconUrl() {
        String url = "";
        // getGameId yields -1 when no id is available, in which case the url stays the empty
        // string.
        int gameId = getGameId();
        if (gameId != -1) {
            RecordStore instance = ServiceLocator.get(RecordStore.class);
            // The record type here is unnamed.GameInfo, not this package's GameInfo; when the
            // store returns no record the url also stays empty.
            unnamed.GameInfo gameInfo = instance.getRecord(gameId);
            if (gameInfo != null) {
                url = gameInfo.getmLogoURL();
            }
        }

        return url;
    }

    /**
     * 获取游戏id
     *
     * @return
     */
    public int getGameId() {
        // Uses the first element only; for example [12, 34] gives 12, while a null array, [] or a
        // first element that cannot be read as an int gives -1.
        int gameId = -1;
        JSONArray array = getmGameIDJsonArray();
        if (array != null && 0 < array.length()) {
            try {
                gameId = array.getInt(0);
            } catch (JSONException e) {
                AppLogger.d(TAG, "getGameId解析错误,原因:" + e.getMessage());
            }
        }

        return gameId;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only group_uid, matching hashCode below, so the same group loaded twice with
        // different counts or names is still equal.
        GroupInfo groupInfo = (GroupInfo)o;
        return this.group_uid == groupInfo.getGroup_uid();
    }

    @Override
    public int hashCode() {
        return this.group_uid;
    }
}
