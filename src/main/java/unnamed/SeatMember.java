/*
 * Describes one occupant of a room seat: identity, profile, entry time, level and tag-derived
 * role, vest and entry-effect data. parseFromMap builds a member from a loosely typed map and
 * consults the located PermissionApi for an entry effect. The Parcel constructor restores a member
 * by reading the same twelve values that writeToParcel writes, in the same order.
 * SeatMemberCreator delegates to that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatMember implements Parcelable{
	private int seatStatus;
	
	public void setEnterTime(long enterTime) {
		this.enterTime = enterTime;
	}
	
	public void setGender(int gender) {
		this.gender = gender;
	}
	
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	private int uid;
	private String nickName;
	private int gender;
	private String headimgurl;
	private String tag;
	private long enterTime;
	private int level;
	private String vestKey;
	private String enterPrivilegeUrl;
	private String enterIconUrl;
	
	public int getGender() {
		return gender;
	}
	
	public int getUid() {
		return uid;
	}
	
	public long getEnterTime() {
		return enterTime;
	}
	
	public String getHeadimgurl() {
		return headimgurl;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public String getTag() {
		return tag;
	}
	
	public int getSeatStatus() {
		return seatStatus;
	}
	public void setSeatStatus(int seatStatus) {
		this.seatStatus = seatStatus;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLevel() {
		return level;
	}
	public String getVestKey() {
		return vestKey;
	}

	public String getRoleKey() {
		return roleKey;
	}

	public void setRoleKey(String roleKey) {
		this.roleKey = roleKey;
	}

	private String roleKey;	//用户角色key

	public void setVestKey(String vestKey) {
		this.vestKey = vestKey;
	}
	
	public String getEnterPrivilegeUrl() {
		return enterPrivilegeUrl;
	}

	public void setEnterPrivilegeUrl(String enterPrivilegeUrl) {
		this.enterPrivilegeUrl = enterPrivilegeUrl;
	}
	
	public String getEnterIconUrl() {
		return enterIconUrl;
	}

	public void setEnterIconUrl(String enterIconUrl) {
		this.enterIconUrl = enterIconUrl;
	}
	
	public static SeatMember parseFromMap(Map map) {
		// A null map yields null; the caller gets no empty member.
		SeatMember seatMember = map == null ? null : new SeatMember();
		if (seatMember != null) {
			seatMember.setUid(MessageUtil.getInt(map,
					"uid"));
			seatMember.setNickName(MessageUtil.getString(
					map, "nickname"));
			seatMember.setHeadimgurl(MessageUtil.getString(
					map, "headimgurl"));
			seatMember.setEnterTime(MessageUtil.getLong(map,
					(Object) "entertime"));
			seatMember.setGender(MessageUtil.getInt(map,
					"sex"));
			seatMember
					.setLevel(MessageUtil.getInt(map, "level"));
			// The tags sub-map holds string lists keyed by numeric strings: "29" for vest keys,
			// "32" for role tags and "41" for privilege IDs.
			Map tags = MessageUtil.getMap(map, (Object) "tags");
			List vestKeys = MessageUtil.getStringList(tags, "29");
			List roleTags = MessageUtil.getStringList(tags, "32");
			// Only the first vest key is kept. A missing or empty list leaves vestKey null.
			if(vestKeys != null && vestKeys.size() > 0){
				seatMember.setVestKey((String) vestKeys.get(0));
			}
			if(roleTags != null && roleTags.size() > 0){
				// When several role tags are present, pickMinRankName chooses the single one
				// stored.
				String roleKey = ResponseParser2.pickMinRankName(roleTags);
				seatMember.setRoleKey(roleKey);
			}
			ArrayList<Integer> privilegeIds = MessageUtil.getTypedList(tags, "41");
			//从permissionApi获取进场特效
			PermissionApi permissionApi = ServiceLocator2.get(PermissionApi.class);
			// The privilege lookup runs for every non-null map. A null result leaves both entry
			// URLs null.
			PrivilegeItem item = permissionApi.getPermissionsFor("enter_room", privilegeIds);
			if(item != null){
				// The icon is set before the JSON parse, so it survives a parse failure below.
				seatMember.setEnterIconUrl(item.getIcon());
				try {
					// Empty or null data skips parsing, leaving enterPrivilegeUrl null.
					if(!TextUtils.isEmpty(item.getData())){
						JSONObject jsonObject = new JSONObject(item.getData());
						// getString throws JSONException when res_url is absent; the catch below
						// then leaves enterPrivilegeUrl unset while the icon stays.
						seatMember.setEnterPrivilegeUrl(jsonObject.getString("res_url"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		return seatMember;
	}


	/**
	 * Equality rests on uid alone, so two members with different seat status or nickname but the
	 * same uid compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (uid == ((SeatMember) o).getUid()) {
			return true;
		}
		return false;
	}

	public static final Parcelable.Creator<SeatMember> CREATOR = new SeatMemberCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Twelve values go out in this order, and the Parcel constructor reads them back in the
		// same order. Adding a field means changing both.
		dest.writeInt(seatStatus);
		dest.writeInt(uid);
		dest.writeString(nickName);
		dest.writeInt(gender);
		dest.writeString(headimgurl);
		dest.writeString(tag);
		dest.writeLong(enterTime);
		dest.writeInt(level);
		dest.writeString(vestKey);
		dest.writeString(roleKey);
		dest.writeString(enterPrivilegeUrl);
		dest.writeString(enterIconUrl);
	}

	/**
	 * Called by SeatMemberCreator; it must mirror writeToParcel field for field.
	 */
	protected SeatMember(Parcel in) {
		seatStatus = in.readInt();
		uid = in.readInt();
		nickName = in.readString();
		gender = in.readInt();
		headimgurl = in.readString();
		tag = in.readString();
		enterTime = in.readLong();
		level = in.readInt();
		vestKey = in.readString();
		roleKey = in.readString();
		enterPrivilegeUrl = in.readString();
		enterIconUrl = in.readString();
	}
	
	/**
	 * Used by parseFromMap and any other code that fills a member through setters.
	 */
	public  SeatMember() {
	}
}
