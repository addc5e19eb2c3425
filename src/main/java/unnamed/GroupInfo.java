/*
 * Holds one chat group's data, with integer codes declared for relationship, notification,
 * pinning, group type, join verification and display. Values arrive through setters and leave in
 * three forms: writeToParcel and the protected Parcel constructor (reached through CREATOR) move
 * the object between Android components, toContentValues turns it into a database row, and
 * toString serves logging. The game ids live in a JSONArray that both the Parcel and the database
 * row flatten to JSON text, using "[]" when the array is null. Equality and hashing rest on
 * group_uid alone. isOwer and getGameIconUrl work out their values at call time through
 * ServiceLocator2 services.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupInfo implements Parcelable {
    /**
     * Log tag used when the game id text read from a Parcel is not valid JSON, and when getGameId
     * cannot read the first entry.
     */
    public static final String TAG = "GroupInfo";

    /**
     * 是否在群里
     */
    public static final int TYPE_RELATIONSHIP_IN_GROUP = 100,
            RELATIONSHIP_INVITED_TYPE = 101,
            TYPE_RELATIONSHIP_NOT_IN_GROUP = 102;

    /** 群关系类型（消息免打扰还是提醒） */
    public static final int DISTURBING_TYPE = 0,
            NO_DISTURBING_TYPE = 1;

    /** 群关系类型（是否悬顶） */
    public static final int OVERHEAD_TYPE = 1,
            NO_OVERHEAD_TYPE = 0;

    /** 群等级类型 */
    public static final int GAME_TYPE = 2,
    CHAT_TYPE = 3,
    FAMILY_TYPE = 5;

    /**
     * NEED_VERIFY 需要验证，NO_NEED_VERIFY 不需要验证，REFUSE_ANY_JOIN 拒绝一切入群
     */
    public static final int NEED_VERIFY = 1,
            NO_NEED_VERIFY = 2,
            REFUSE_ANY_JOIN = 3;

    /** 显示等级 */
    public static final int NO_TYPE = 1;

    /**
     * 群id
     */
    private int group_uid;
    /**
     * 群id
     */
    private int group_id;
    /**
     * 群等级
     */
    private int level, myRole;

    /**
     * Carried in the Parcel after myRole and stored in the clan_uid column; nothing else in this
     * class reads it.
     */
    private int clanUid;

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

    /**
     * 最大成员数
     */
    private int max_mem_num;

    /**
     * 当前成员数
     */
    private int cur_mem_num;

    /**
     * Reads mem_list_version, which is kept apart from version: each has its own Parcel slot, and
     * mem_list_version has its own column.
     */
    public int getMemListVersion() {
        return mem_list_version;
    }

    public void setMemListVersion(int mem_list_version) {
        this.mem_list_version = mem_list_version;
    }

    /**
     * 管理员数量
     */
    private int max_admin_num;

    /**
     * 当前管理员数量
     */
    private int cur_admin_num;

    /**
     * Written to the Parcel as a string between mIfIssueRecruit and myRole, and stored in the
     * bar_name column.
     */
    private String barName;

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    /**
     * 群主id
     */
    private int owner;

    /**
     * Stored in the relationship_type column; in the Parcel it sits right after create_time.
     */
    private int relationship_type;

    public int getRelationshipType() {
        return relationship_type;
    }

    public void setRelationshipType(int relationship_type) {
        this.relationship_type = relationship_type;
    }

    /**
     * 所属贴吧id
     */
    private int bar;

    /**
     * 贴吧logo
     */
    private String bar_logo;
    /**
     * 状态
     */
    private int stat;
    /**
     * 版本
     */
    private int version;

    /**
     * Member list version, tracked separately from version; in the Parcel it sits between version
     * and verify_mode.
     */
    private int mem_list_version;

    /**
     * 验证方式
     */
    private int verify_mode;
    /**
     * 群类型
     */
    private int type;
    /**
     * 群名称
     */
    private String group_name;
    /**
     * 群图标
     */
    private String logo;
    /**
     * 群描述
     */
    private String summary;
    /**
     * 创建时间
     */
    private String create_time;

    /**
     * 0-标记免打扰 1-无消息推送提醒
     */
    private int no_disturbing;

    public int getNo_disturbing() {
        return no_disturbing;
    }

    public void setNo_disturbing(int no_disturbing) {
        this.no_disturbing = no_disturbing;
    }

    /**
     * 悬顶类型
     */
    private int overhead;

    /**
     * OVERHEAD_TYPE (1) and NO_OVERHEAD_TYPE (0) are the codes declared for pinning; the value
     * goes to the overhead column.
     */
    public int getOverhead() {
        return overhead;
    }

    public void setOverhead(int overhead) {
        this.overhead = overhead;
    }

    /** 是否发布招募 */
    private int mIfIssueRecruit;

    /**
     * Stored as if_issue_recruit in the database row and parcelled after overhead.
     */
    public int getmIfIssueRecruit() {
        return mIfIssueRecruit;
    }

    public void setmIfIssueRecruit(int mIfIssueRecruit) {
        this.mIfIssueRecruit = mIfIssueRecruit;
    }

    /**
     * 游戏ID
     */
    private JSONArray mGameIDJsonArray;

    /**
     * May return null; getGameId treats null as no game, and both writeToParcel and
     * toContentValues write "[]" instead.
     */
    public JSONArray getmGameIDJsonArray() {
        return mGameIDJsonArray;
    }


    public void setmGameIDJsonArray(JSONArray mGameIDJsonArray) {
        this.mGameIDJsonArray = mGameIDJsonArray;
    }

    /**
     * Android finds this static field by name when unparcelling; GroupInfoCreator forwards the
     * Parcel to the protected constructor.
     */
    public static final Creator<GroupInfo> CREATOR = new GroupInfoCreator();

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

    /**
     * A null or empty group name becomes "" before StringUtils.firstLetterOrEmpty sees it; the
     * output of PinyinUtils.toPinyinInitials is then upper-cased.
     */
    public String getFirstLocationChar() {
        return PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(TextUtils.isEmpty(getGroup_name()) ? "" : getGroup_name())).toUpperCase();
    }

    /**
     * The tail comes from Object.toString, which uses the overridden hashCode, so a group_uid of
     * 255 ends the text with "unnamed.GroupInfo@ff". relationship_type, no_disturbing, overhead,
     * bar_logo, barName, myRole and clanUid are not printed.
     */
    @Override
    public String toString() {
        return "GroupInfo{" +
                "group_uid=" + group_uid +
                ", group_id=" + group_id +
                ", level=" + level +
                ", max_mem_num=" + max_mem_num +
                ", cur_mem_num=" + cur_mem_num +
                ", max_admin_num=" + max_admin_num +
                ", cur_admin_num=" + cur_admin_num +
                ", owner=" + owner +
                ", bar=" + bar +
                ", stat=" + stat +
                ", version=" + version +
                ", version=" + mem_list_version +
                ", verify_mode=" + verify_mode +
                ", type=" + type +
                ", group_name='" + group_name + '\'' +
                ", logo='" + logo + '\'' +
                ", summary='" + summary + '\'' +
                ", games='" + mGameIDJsonArray + '\'' +
                ", create_time='" + create_time + '\'' +
                ", mIfIssueRecruit='" + mIfIssueRecruit + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel entries carry no names, so this write order and the reads in the protected
     * constructor must stay identical. Adding, removing or moving a field on only one side shifts
     * every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.group_uid);
        dest.writeInt(this.group_id);
        dest.writeInt(this.level);
        dest.writeInt(this.max_mem_num);
        dest.writeInt(this.cur_mem_num);
        dest.writeInt(this.max_admin_num);
        dest.writeInt(this.cur_admin_num);
        dest.writeInt(this.owner);
        dest.writeInt(this.bar);
        dest.writeInt(this.stat);
        dest.writeInt(this.version);
        dest.writeInt(this.mem_list_version);
        dest.writeInt(this.verify_mode);
        dest.writeInt(this.type);
        dest.writeString(this.group_name);
        dest.writeString(this.logo);
        dest.writeString(this.bar_logo);
        dest.writeString(this.summary);
        // A null array is written as "[]" so the reader always gets text that new JSONArray can
        // parse.
        if (mGameIDJsonArray != null) {
            dest.writeString(mGameIDJsonArray.toString());
        } else {
            dest.writeString(new JSONArray().toString());
        }
        dest.writeString(this.create_time);
        // relationship_type, no_disturbing, overhead, mIfIssueRecruit, barName, myRole and clanUid
        // follow create_time; the constructor reads them in the same position.
        dest.writeInt(this.relationship_type);
        dest.writeInt(this.no_disturbing);
        dest.writeInt(this.overhead);
        dest.writeInt(this.mIfIssueRecruit);
        dest.writeString(this.barName);
        dest.writeInt(this.myRole);
        dest.writeInt(this.clanUid);
    }

    /**
     * Leaves every int at 0, and every String and the game array null, until setters run.
     */
    public GroupInfo() {
    }

    /**
     * Called by GroupInfoCreator.createGroupInfo; reads the fields back in writeToParcel's order.
     */
    protected GroupInfo(Parcel in) {
        this.group_uid = in.readInt();
        this.group_id = in.readInt();
        this.level = in.readInt();
        this.max_mem_num = in.readInt();
        this.cur_mem_num = in.readInt();
        this.max_admin_num = in.readInt();
        this.cur_admin_num = in.readInt();
        this.owner = in.readInt();
        this.bar = in.readInt();
        this.stat = in.readInt();
        this.version = in.readInt();
        this.mem_list_version = in.readInt();
        this.verify_mode = in.readInt();
        this.type = in.readInt();
        this.group_name = in.readString();
        this.logo = in.readString();
        this.bar_logo = in.readString();
        this.summary = in.readString();
        // The string is consumed before it is parsed. If it is not valid JSON, the game array
        // stays null, but the later reads still line up with the written order.
        try {
            this.mGameIDJsonArray = new JSONArray(in.readString());
        } catch (JSONException e) {
           Logger2.debug(TAG, "解析json失败");
        }
        this.create_time = in.readString();
        this.relationship_type = in.readInt();
        this.no_disturbing = in.readInt();
        this.overhead = in.readInt();
        this.mIfIssueRecruit = in.readInt();
        this.barName = in.readString();
        this.myRole = in.readInt();
        this.clanUid = in.readInt();
    }

    /**
     * Column names are the table's keys. myRole is stored here as well as in the Parcel.
     */
    public ContentValues toContentValues() {
        // Each field is put under its column name; game_ids holds the array as JSON text.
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
        // Same null rule as writeToParcel: a missing array is stored as "[]".
        if (mGameIDJsonArray != null) {
            values.put("game_ids", mGameIDJsonArray.toString());
        } else {
            values.put("game_ids", new JSONArray().toString());
        }
        values.put("create_time", create_time);
        values.put("relationship_type", relationship_type);
        values.put("no_disturbing", no_disturbing);
        values.put("overhead", overhead);
        // owerId is read at call time from PreferenceStore's "uid" entry, with -1 as the fallback,
        // and not from any field of this object. The row therefore records whichever user is
        // stored there at that moment.
        values.put("owerId", PreferenceStore.getInstance(CocoCoreApplication.getInstance().getApplicationContext()).getInt("uid", -1));
        values.put("if_issue_recruit", mIfIssueRecruit);
        values.put("bar_name", barName);
        values.put("mem_list_version", mem_list_version);
        values.put("clan_uid", clanUid);
        values.put("myRole", myRole);
        return values;
    }

    /**
     * Compares owner with the current user's uid from UserManager; a current user must be set,
     * since getUid is called on the result.
     */
    public boolean isOwer() {
        return owner == ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid();
    }

    /**
     * Returns "" when getGameId gives -1 or RecordStore has no record for that id; otherwise
     * returns the record's logo URL as stored.
     */
    public String getGameIconUrl() {
        String gameIcon = "";

        int gameID = getGameId();
        if (gameID != -1) {
            GameInfo record = ServiceLocator2.getService(RecordStore.class).getRecord(gameID);
            if (record != null) {
                gameIcon = record.getmLogoURL();
            }
        }
        return gameIcon;
    }

    /**
     * Only the first array entry is used: [42, 7] gives 42. A null array, [] or a first entry that
     * getInt rejects all give -1, the value getGameIconUrl checks for.
     */
    public int getGameId() {
        int gameID = -1;
        JSONArray gameJsonArray = getmGameIDJsonArray();
        if (gameJsonArray != null) {
            if (0 < gameJsonArray.length()) {
                try {
                    gameID = gameJsonArray.getInt(0);
                } catch (JSONException e) {
                  Logger2.debug(TAG, "getGameId解析错误,原因:" + e.getMessage());
                }
            }
        }

        return gameID;
    }

    @Override
    public boolean equals(Object o) {
        // Only group_uid decides equality, so two objects for the same group with different names
        // or versions are equal; hashCode follows the same rule.
        GroupInfo otherNode = (GroupInfo) o;
        return this.group_uid == otherNode.getGroup_uid();
    }

    @Override
    public int hashCode() {
        // Returning group_uid keeps equal objects in the same hash bucket, as equals requires.
        return group_uid;
    }
}
