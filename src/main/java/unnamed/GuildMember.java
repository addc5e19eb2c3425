/*
 * Holds one guild member's profile: uid, status, title, join time, head image URL, nickname,
 * member id, contribution, pray count and latest login. It travels through Parcels in a fixed
 * order: writeToParcel writes ten values, and the protected Parcel constructor, called by
 * GuildMemberCreator through CREATOR, reads them back in the same sequence. The no-argument
 * constructor leaves every field at zero or null for filling through setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帮会成员
 */
public class GuildMember implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order is int uid, status and title, then strings join time, head URL, nickname and
		// member id, then ints contribution and pray count, then the latest login string; any
		// change must be mirrored in the Parcel constructor.
		parcel.writeInt(memberUid);
		parcel.writeInt(memStatus);
		parcel.writeInt(title);
		parcel.writeString(joinTime);
		parcel.writeString(headImgUrl);
		parcel.writeString(nickName);
		parcel.writeString(memberId);
		parcel.writeInt(contribution);
		parcel.writeInt(prayCount);
		parcel.writeString(latestLogin);
	}

	public void setMemberUid(int memberUid_) {
		memberUid = memberUid_;
	}

	public void setMemStatus(int memStatus_) {
		memStatus = memStatus_;
	}

	public void setTitle(int title_) {
		title = title_;
	}

	public void setJoinTime(String time_) {
		joinTime = time_;
	}

	public void setHeadImgUrl(String imgUrl) {
		headImgUrl = imgUrl;
	}

	public void setNickName(String nick) {
		nickName = nick;
	}

	public void setMemberId(String id_) {
		memberId = id_;
	}

	public void setContribution(int con) {
		contribution = con;
	}

	public void setPrayCount(int praycount) {
		prayCount = praycount;
	}

	public void setLatestLogin(String time_) {
		latestLogin = time_;
	}

	public int getMemberUid() {
		return memberUid;
	}

	public int getMemStatus() {
		return memStatus;
	}

	public int getTitle() {
		return title;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMemberId() {
		return memberId;
	}
	private int memberUid;
	private int memStatus;
	private int title;
	private String joinTime;
	private String headImgUrl;
	private String nickName;
	private String memberId;
	private int contribution;
	private int prayCount;
	private String latestLogin;

	/**
	 * For Parcelable
	 */
	protected GuildMember(Parcel p) {
		// Must read in the exact order writeToParcel writes, since a Parcel carries no field
		// names; one slip shifts every later value.
		memberUid = p.readInt();
		memStatus = p.readInt();
		title = p.readInt();
		joinTime = p.readString();
		headImgUrl = p.readString();
		nickName = p.readString();
		memberId = p.readString();
		contribution = p.readInt();
		prayCount = p.readInt();
		latestLogin = p.readString();
	}

	public static final Creator<GuildMember> CREATOR = new GuildMemberCreator();

	public GuildMember() {
	}

	public int getContribution() {
		return contribution;
	}

	public int getPrayCount() {
		return prayCount;
	}

	public String getLatestLogin() {
		return latestLogin;
	}

}
