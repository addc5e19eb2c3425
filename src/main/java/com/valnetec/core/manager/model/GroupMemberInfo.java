/*
 * Models one group member as a ContactInfo subtype, holding member and group uids, a role code, a
 * status, a contribution score, activity and join times and the group card. Display name and
 * avatar are resolved on demand. If mem_uid is the logged-in account's uid, the account is used.
 * Otherwise the contact found by mem_uid through ServiceLocator is used. The object is passed as a
 * Parcel and stored as ContentValues, and the two carry different field sets: only the
 * ContentValues row includes in_group and the inherited profile fields.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;

import unnamed.AccountManager;
import unnamed.ContactService;
import unnamed.ServiceLocator;
import unnamed.GroupMemberInfoCreator;
import unnamed.FirstLetterUtils;
import unnamed.PinyinUtils;

public class GroupMemberInfo extends ContactInfo implements Parcelable {
	/**
	 * Membership states: IN_GROUP is the only positive value and each other state is negative.
	 */
	public static final int IN_GROUP = 1;
	public static final int NOT_IN_GROUP = -1;
	public static final int PENDING_JOIN = -2;
	public static final int INVITED_JOIN = -3;
	public static final int REFUSE_JOIN = -4;
	
	/**
	 * Role codes; getGroupMemberRoleByStatus turns them into display labels, and MEM_ROLE_COMMON
	 * gets an empty label.
	 */
	public static final int MEM_ROLE_OWNER = 1;
	public static final int MEM_ROLE_ADMIN = 2;
	public static final int MEM_ROLE_HONOR_MEMBER = 3;
	public static final int MEM_ROLE_ADVANCE = 4;
	public static final int MEM_ROLE_COMMON = 99;
	
	/**
	 * String member id that overrides ContactInfo's id accessors; it is written to the database
	 * under the member_id column, not id.
	 */
	private String id;

    private int mem_uid;// 成员uid

    private int group_uid;//群组uid

    private int mem_role;// 1-群主;2-管理员;3-荣誉成员;4-高级;99 -普通成员

    private int mem_stat;

    private int score;// 贡献分数
    /**
     * 上次活动时间
     */
    private String last_active_time;

    /**
     * 加入时间
     */
    private String join_time;

    /**
     * 成员备注
     */
    private String mem_card;

    /**
     * Membership flag; toContentValues stores it but writeToParcel does not.
     */
    private int in_group;

    /**
     * Attached contact record; neither writeToParcel nor toContentValues includes it, and
     * getShowName and getHeadUrl query ContactService instead of reading it.
     */
    private ContactInfo contactInfo;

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

    public void setMem_role(int mem_status) {
        this.mem_role = mem_status;
    }

    public int getMem_stat() {
        return mem_stat;
    }

    public void setMem_stat(int status) {
        this.mem_stat = status;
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

    /**
     * Rebuilds instances from the Parcel written by writeToParcel, so it must read four strings
     * and then five ints, in that exact order.
     */
    public static final Parcelable.Creator<GroupMemberInfo> CREATOR = new GroupMemberInfoCreator();

    public int getIn_group() {
		return in_group;
	}

	public void setIn_group(int in_group) {
		this.in_group = in_group;
	}

	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	@Override
	public String getFirstLocationChar() {
		// Derives the index letter from the resolved display name: getShowName, then its pinyin
		// initials, then the first letter, upper-cased.
		return FirstLetterUtils.getFirstLetter(PinyinUtils.toPinyinInitials(getShowName())).toUpperCase();
	}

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

    @Override
    public void writeToParcel(Parcel output, int flag) {
        // Field order here is the wire format: id, last_active_time, join_time and mem_card, then
        // mem_uid, group_uid, mem_role, mem_stat and score. Superclass fields, in_group and
        // contactInfo are not written.
        output.writeString(id);
        output.writeString(last_active_time);
        output.writeString(join_time);
        output.writeString(mem_card);

        output.writeInt(mem_uid);
        output.writeInt(group_uid);
        output.writeInt(mem_role);
        output.writeInt(mem_stat);
        output.writeInt(score);
    }

    /**
     * Takes a role code, not mem_stat, and returns its label. Codes outside 1 to 4 other than 99
     * match no branch, so 99 and any unknown value such as 5 both return the empty string, while 2
     * returns the admin label.
     */
    public static String getGroupMemberRoleByStatus(int status){
        String roleValue = "";
        if(status == MEM_ROLE_OWNER){
            roleValue = "群主";
        }else if(status == MEM_ROLE_ADMIN){
            roleValue = "管理员";
        }else if(status == MEM_ROLE_HONOR_MEMBER){
            roleValue = "荣誉成员";
        }else if(status == MEM_ROLE_ADVANCE){
            roleValue = "高级";
        }else if(status == MEM_ROLE_COMMON){
            roleValue = "";
        }
        return roleValue;
    }
    
    @Override
    public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("group_uid", this.getGroup_uid());
		values.put("mem_uid", this.getMem_uid());
		values.put("member_id", this.getId());
		values.put("mem_role", this.getMem_role());
		values.put("mem_stat", this.getMem_stat());
		values.put("score", this.getScore());
		values.put("last_active_time", this.getLast_active_time());
		values.put("join_time", this.getJoin_time());
		values.put("mem_card", this.getMem_card());
		values.put("in_group", this.getIn_group());
		values.put("friendType", mFriendType);
		values.put("remark", mRemark);
		values.put("headImgUrl", mHeadImgUrl);
		values.put("signature", mSignature);
		values.put("begintime", mBegintime);
		values.put("nickName", mNickname);
		values.put("gender", mGender);
		values.put("city", mCity);
		values.put("level", mLevel);
		values.put("expValue", mExpValue);
		values.put("source", mSource);
		// A null game-id array is stored as the text of an empty JSONArray, "[]", so the column
		// always holds a JSON array string.
		if(mGameIDJsonArray != null) {
			values.put("game_ids", mGameIDJsonArray.toString());
		} else {
			values.put("game_ids", new JSONArray().toString());
		}
		values.put("phone_num", mPhoneNum);
		values.put("lvl_up_exp", mLvlUpExp);
		return values;
	}
    
    /**
     * 判断是不是自己
     */
    public boolean isMySelf() {
    	// Reads the current account on every call, so the result follows whichever account is
    	// logged in at that moment.
    	int myId = ServiceLocator.get(AccountManager.class).getCurrentUser().uid;
    	
    	return getMem_uid() == myId;
    }
    
    @Override
    public String getShowName() {
    	String showName = "";
    	// Own entry: a non-empty group card wins, otherwise the account nickname is used. Example:
    	// card "" and nickname "Ace" gives "Ace".
    	if(isMySelf()) {
    		showName = TextUtils.isEmpty(getMem_card()) ? ServiceLocator.get(AccountManager.class).getCurrentUser().getNickname() : getMem_card();
    	} else {
    		// Others: contact remark first, then group card, then contact nickname. A missing
    		// contact skips the remark and nickname steps, and if all are empty the result is "".
    		// Example: remark empty, card "Captain" and nickname "Ace" gives "Captain".
    		unnamed.ContactInfo info = ServiceLocator.get(ContactService.class).getContactInfo(this.getMem_uid());
    		if (info != null && !TextUtils.isEmpty(info.getRemark())) {
    			return info.getRemark();
    		} else if (!TextUtils.isEmpty(getMem_card())) {
    			return getMem_card();
    		} else if (info != null && !TextUtils.isEmpty(info.getNickname())) {
    			return info.getNickname();
    		}
    	}
    	return showName;
    }
    
    public String getHeadUrl() {
    	String headurl = "";
    	if(isMySelf()) {
    		// Own avatar comes from the account. For others, the contact's URL is returned as is
    		// when the contact exists, and the empty string only when it does not.
    		headurl = ServiceLocator.get(AccountManager.class).getCurrentUser().getHeadImgUrl();
    	} else {
    		unnamed.ContactInfo info = ServiceLocator.get(ContactService.class).getContactInfo(this.getMem_uid());
    		if (info != null) {
    			return info.getHeadImgUrl();
    		}
    	}
    	return headurl;
    }
}
