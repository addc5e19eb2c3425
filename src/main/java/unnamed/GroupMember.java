/*
 * Represents one member of a group, extending ContactInfo so that a member row can also carry
 * contact fields. Membership data (ids, role, status, score, times, group card) is set through
 * setters. writeToParcel sends nine of these fields, which GroupMemberCreator reads back in the
 * same order, while toContentValues writes a database row that adds in_group and the inherited
 * contact fields. getShowName, getFirstLocationChar and getHeadUrl work out what to show at call
 * time: from UserManager's current user when isMySelf holds, and from ContactService's record
 * otherwise. Role codes map to display labels through getGroupMemberRoleByStatus.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;

public class GroupMember extends ContactInfo implements Parcelable {
    /**
     * 成员与群的关系，1代表在群里
     **/
    public static final int NOT_IN_GROUP = -1, IN_GROUP = 1, PENDING_JOIN = -2, INVITED_JOIN = -3, REFUSE_JOIN = -4;

    /***
     * 群成员角色 1-群主 2-管理员 3-荣誉成员 4-高级 99-普通成员
     */
    public static final int MEM_ROLE_OWNER = 1, MEM_ROLE_ADMIN = 2, MEM_ROLE_HONOR_MEMBER = 3, MEM_ROLE_COMMON = 99,MEM_ROLE_ADVANCE = 4;

    /**
     * GroupMemberCreator rebuilds members with the no-arg constructor and setters rather than with
     * a Parcel constructor.
     */
    public static final Creator<GroupMember> CREATOR = new GroupMemberCreator();
    /**
     * 记录id
     */
    private String id;
    /**
     * 群成员id
     */
    private int mem_uid;
    /**
     * 群id
     */
    private int group_uid;
    /**
     * 群成员对象
     */
    private ContactInfo contactInfo;
    /**
     * 成员角色
     */
    private int mem_role;
    /**
     * 成员状态
     */
    private int mem_stat;
    /**
     * 忠诚度
     */
    private int score;
    /**
     * 上一次活跃时间
     */
    private String last_active_time;
    /**
     * 加入时间
     */
    private String join_time;
    /**
     * 群名片呢称
     */
    private String mem_card;

    /**
     * 是否在群里
     */
    private int in_group;

    /**
     * Overrides ContactInfo's id accessors so they use this class's own id field, which
     * toContentValues stores as member_id.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public int getMem_uid() {
        return mem_uid;
    }

    public void setMem_uid(int mem_uid) {
        this.mem_uid = mem_uid;
    }

    public int getGroup_uid() {
        return group_uid;
    }

    public void setGroup_uid(int group_uid) {
        this.group_uid = group_uid;
    }

    public int getMem_role() {
        return mem_role;
    }

    public void setMem_role(int mem_role) {
        this.mem_role = mem_role;
    }

    public int getMem_stat() {
        return mem_stat;
    }

    public void setMem_stat(int mem_stat) {
        this.mem_stat = mem_stat;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLast_active_time() {
        return last_active_time;
    }

    public void setLast_active_time(String last_active_time) {
        this.last_active_time = last_active_time;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getMem_card() {
        return mem_card;
    }

    public void setMem_card(String mem_card) {
        this.mem_card = mem_card;
    }

    public int getIn_group() {
        return in_group;
    }

    public void setIn_group(int in_group) {
        this.in_group = in_group;
    }

    /**
     * The contactInfo field is neither parcelled nor stored; getShowName and getHeadUrl fetch a
     * fresh contact from ContactService instead of reading it.
     */
    public ContactInfo getContactInfo() {

        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Depends on getShowName, so the result changes with the current user, the contact list and
     * the group card; the output of PinyinUtils.toPinyinInitials is upper-cased.
     */
    @Override
    public String getFirstLocationChar() {
        return PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(getShowName())).toUpperCase();
    }

    /**
     * Leaves out in_group, contactInfo and the inherited contact fields.
     */
    @Override
    public String toString() {
        return "GroupMember{" +
                "id='" + id + '\'' +
                ", mem_uid=" + mem_uid +
                ", group_uid=" + group_uid +
                ", mem_status=" + mem_role +
                ", mem_stat=" + mem_stat +
                ", score=" + score +
                ", last_active_time='" + last_active_time + '\'' +
                ", join_time='" + join_time + '\'' +
                ", mem_card='" + mem_card + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match GroupMemberCreator.createGroupMember exactly: four strings, then five
     * ints. in_group and the contact fields are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.last_active_time);
        dest.writeString(this.join_time);
        dest.writeString(this.mem_card);
        dest.writeInt(this.mem_uid);
        dest.writeInt(this.group_uid);
        dest.writeInt(this.mem_role);
        dest.writeInt(this.mem_stat);
        dest.writeInt(this.score);
    }

    /**
     * Maps a MEM_ROLE_ code to its label: 2 gives "管理员", while 99 (MEM_ROLE_COMMON) and any
     * unlisted code, such as 5, give "".
     */
    public static String getGroupMemberRoleByStatus(int status) {
        String postion = "";
        switch (status) {
            case MEM_ROLE_OWNER:
                postion = "群主";
                break;
            case MEM_ROLE_ADMIN:
                postion = "管理员";
                break;
            case MEM_ROLE_HONOR_MEMBER:
                postion = "荣誉成员";
                break;
            case MEM_ROLE_COMMON:
                postion = "";
                break;
            case MEM_ROLE_ADVANCE:
                postion = "高级";
                break;
        }
        return postion;
    }

	/**
	 * Combines the membership fields with the inherited ContactInfo fields (the m-prefixed ones)
	 * in a single row; id goes to member_id, and a null game array is stored as "[]".
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("group_uid", group_uid);
		values.put("mem_uid", mem_uid);
		values.put("member_id", id);
		values.put("mem_role", mem_role);
		values.put("mem_stat", mem_stat);
		values.put("score", score);
		values.put("last_active_time", last_active_time);
		values.put("join_time", join_time);
		values.put("mem_card", mem_card);
		values.put("in_group", in_group);
		values.put("friendType", mFriendType);
		values.put("remark", mRemark);
		values.put("headImgUrl", mHeadImgUrl);
		values.put("signature", mSignature);
		values.put("begintime", mBegintime);
		values.put("nickName",mNickname);
		values.put("gender", mGender);
		values.put("city", mCity);
		values.put("level", mLevel);
		values.put("expValue", mExpValue);
		values.put("source", mSource);
		if(mGameIDJsonArray != null){
			values.put("game_ids", mGameIDJsonArray.toString());
		}else{
			values.put("game_ids", new JSONArray().toString());
		}
		values.put("phone_num", mPhoneNum);
		values.put("lvl_up_exp", mLvlUpExp);
		return values;
	}

    /**
     * Reads the uid field of UserManager's current user directly, so a current user must be set.
     */
    public boolean isMySelf() {
        return getMem_uid() == ServiceLocator2.getService(UserManager.class).getCurrentUser().uid;
    }


    /***
     * 获取成员显示的名称
     */
    @Override
    public String getShowName() {
        String memberName = "";
        // For the current user, the group card wins and the UserManager nickname is the fallback.
        // For anyone else the order is contact remark, then group card, then contact nickname,
        // then "". A contact with remark "Bob" and card "B" shows "Bob"; a member with no contact
        // and no card shows "".
        if (isMySelf()) {
            memberName = TextUtils.isEmpty(getMem_card()) ? ServiceLocator2.getService(UserManager.class).getCurrentUser().getNickname() : getMem_card();
        } else {
            // The lookup may return null for members who are not in the contact list; each branch
            // checks for that before reading it.
            ContactInfo contactInfo = ServiceLocator2.getService(ContactService.class).getContact(getMem_uid());
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getRemark())) {
                memberName = contactInfo.getRemark();
            } else if (!TextUtils.isEmpty(getMem_card())) { // 群成员有群名片,且不为空
                memberName = getMem_card();
            } else if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getNickname())) {
                memberName = contactInfo.getNickname();
            }
        }
        return memberName;
    }

    /**
     * 获取成员头像链接
     */
    public String getHeadUrl() {
        String url = "";

        // The current user's head URL comes from UserManager. For others it is the contact's head
        // image URL, or "" when ContactService has no contact.
        if (isMySelf()) {
            url = ServiceLocator2.getService(UserManager.class).getCurrentUser().getHeadUrl();
        } else {
            ContactInfo contactInfo = ServiceLocator2.getService(ContactService.class).getContact(getMem_uid());
            if (contactInfo != null) {
                url = contactInfo.getHeadImgUrl();
            }
        }
        return url;
    }

}
