/*
 * Mutable holder for one room entry: id, title, head image URL, member count, status, owner name,
 * flags and a sort order, each written through a setter with no checks.
 */
package unnamed;

public class FamilyRoomInfo {

	private String roomId;
	private String title;
	private String headUrl;
	private int memberNum;
	private int status;
	private String ownerName;
	private int flags;

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	private int sortOrder;

	public int getFlags() {
		return flags;
	}

	public void setFlags(int f) {
		flags = f;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String id) {
		this.roomId = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int n) {
		this.memberNum = n;
	}

	public void setStatus(int st) {
		status = st;
	}

	public int getStatus() {
		return status;
	}

	public void setOwnerName(String n) {
		ownerName = n;
	}

	/**
	 * Rooms are equal only when both room ids are non-null and equal by String.equals; if either
	 * id is null the result is false, so an entry with a null id is not even equal to itself.
	 */
	public boolean equals(Object o) {
		FamilyRoomInfo t = (FamilyRoomInfo) o;
		if (t.getRoomId() != null && getRoomId() != null) {
			return t.getRoomId().equals(getRoomId());
		}
		return false;
	}

	/**
	 * Shows only id, title, head URL and member count; status, owner, flags and sort order are
	 * left out of the text.
	 */
	@Override
	public String toString() {
		return "FamilyRoomInfo{" +
				"rid='" + roomId + '\'' +
				", title='" + title + '\'' +
				", headUrl='" + headUrl + '\'' +
				", memberNum=" + memberNum +
				'}';
	}
}
