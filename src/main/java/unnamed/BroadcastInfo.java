/*
 * Mutable record of one broadcast: the sender (uid, id, nickname, head URL), its type, text and a
 * JSON content object, and the room it refers to (id, name, sub kind, owner, password flag).
 * Fields are set one at a time through setters and read back through getters. getContentJson puts
 * an empty object in place of null so callers can query it directly. toString prints every field,
 * including the raw content JSON, which may be null.
 */
package unnamed;

import org.json.JSONObject;

public class BroadcastInfo {
    /**
     * Numeric sender id; fromId holds a separate string id, and the two are set independently with
     * no check that they agree.
     */
    private int fromUid;
    private String fromId;
    private String fromNickName;
    private String fromHeadUrl;
    /**
     * May stay null; getContentJson hides that, but toString prints null.
     */
    private JSONObject contentJson;
    private int msgType;
    private String message;
    private String roomRid;
    private String roomName;
    private int roomSubKind;
    private int roomOwnerUid;
    private String roomOwnerName;
    /**
     * False until setHasPwd is called; read back through isHasPwd.
     */
    private boolean hasPwd;

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getFromHeadUrl() {
        return fromHeadUrl;
    }

    public void setFromHeadUrl(String fromHeadUrl) {
        this.fromHeadUrl = fromHeadUrl;
    }

    public JSONObject getContentJson() {
        // When the field is null, each call builds a new empty JSONObject without storing it, so
        // anything put into that object is lost; adding content requires setContentJson.
        return contentJson == null ? new JSONObject() : contentJson;
    }

    public void setContentJson(JSONObject contentJson) {
        this.contentJson = contentJson;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoomRid() {
        return roomRid;
    }

    public void setRoomRid(String roomRid) {
        this.roomRid = roomRid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomSubKind() {
        return roomSubKind;
    }

    public void setRoomSubKind(int roomSubKind) {
        this.roomSubKind = roomSubKind;
    }

    public void setRoomOwnerUid(int roomOwnerUid) {
        this.roomOwnerUid = roomOwnerUid;
    }

    public String getRoomOwnerName() {
        return roomOwnerName;
    }

    public void setRoomOwnerName(String roomOwnerName) {
        this.roomOwnerName = roomOwnerName;
    }

    public void setHasPwd(boolean hasPwd) {
    	this.hasPwd = hasPwd;
	}

	public boolean isHasPwd() {
		return hasPwd;
	}

    @Override
    public String toString() {
        return "BroadcastInfo{" +
                "fromUid=" + fromUid +
                ", fromId='" + fromId + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", fromHeadUrl='" + fromHeadUrl + '\'' +
                ", contentJson=" + contentJson +
                ", msgType=" + msgType +
                ", message='" + message + '\'' +
                ", roomRid='" + roomRid + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomSubKind=" + roomSubKind +
                ", roomOwnerUid=" + roomOwnerUid +
                ", roomOwnerName='" + roomOwnerName + '\'' +
                ", hasPwd=" + hasPwd +
                '}';
    }
}
