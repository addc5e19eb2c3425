/*
 * Holds one chat message as plain mutable state: message, team and sender identity, sender and
 * team avatar URLs, a message type, the content, a date string and an extra string. Setters fill
 * the fields and getters read most of them back. Within this class, messageId, content and
 * teamAvatarUrl have no getter, so toString is the only place they are read.
 */
package unnamed;

public class ChatMessage2 {
	private int messageId;
	private String teamId;
	private String teamTitle;
	private int userId;
	private String userName;
	private String userAvatarUrl;
	private String teamAvatarUrl;
	private int msgType;
	private String content;
	private String date;
	private String ext;

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	
	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	
	public String getTeamTitle() {
		return teamTitle;
	}

	public void setTeamTitle(String teamTitle) {
		this.teamTitle = teamTitle;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setTeamAvatarUrl(String avatarUrl) {
		this.teamAvatarUrl = avatarUrl;
	}

	public int getUserId() {
		return userId;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String name) {
		this.userName = name;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setUserAvatarUrl(String avatar) {
		this.userAvatarUrl = avatar;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getExt() {
		return ext;
	}
	
	public void setExt(String ext) {
		this.ext = ext;
	}


	/**
	 * Builds a one-line debug form using m-prefixed labels rather than the field names. Some
	 * values are wrapped in single quotes, including the int userId, and others are not. A null
	 * field prints as the text null.
	 */
	public String toString() {
		return "Message{" +
				"mId=" + messageId +
				", mTeamId=" + teamId +
				", mTeamTitle='" + teamTitle + '\'' +
				", mTeamAvatarUrl=" + teamAvatarUrl +
				", mUserId='" + userId + '\'' +
				", mUserName='" + userName + '\'' +
				", mUserAvatarUrl='" + userAvatarUrl + '\'' +
				", mDate=" + date +
				", mMsgType=" + msgType +
				", mContent='" + content + '\'' +
				", mExt=" + ext +
				'}';
	}
}
