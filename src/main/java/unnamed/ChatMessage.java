/*
 * Models one chat message. It is either built locally for sending by createMessage or filled field
 * by field through its setters, and toContentValues flattens it into database column values. Two
 * string fields carry JSON: mExt holds extras, and isListened mirrors its has_listened key through
 * setExt, putExtra and setListened. tags holds the sender's tag JSON, from which setTags derives
 * vestKey, tagIds, the color and the four chat-box strings. copy rebuilds a message through the
 * setters so these derived values are recomputed, which is why setMsgType must run before setExt
 * there.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessage {

    /**
     * color and the four box strings below are filled only by setTags from permission items; no
     * setter writes them directly.
     */
    private String color;
    private String leftBox;
    private String leftCardBox;
    private String rightBox;
    private String rightCardBox;
    /**
     * The raw tag JSON as passed to setTags; vestKey and tagIds are derived from it and reset on
     * every setTags call.
     */
    private String tags;
    private String vestKey;
    private String tagIds;

    @Override
    public Object clone() {
        // Builds the duplicate through copy() instead of super.clone(), so no
        // CloneNotSupportedException can arise even though the class does not implement Cloneable.
        return copy();
    }

    /**
     * Builds an outgoing message from the account UserManager holds at call time: a fresh random
     * UUID as id, the account's uid, nickname and avatar, the current time in milliseconds as a
     * decimal string, and the user's current tags.
     */
    public static ChatMessage createMessage(int type, String text, String path) {
        ChatMessage message = new ChatMessage();
        message.setId(UUID.randomUUID().toString());
        AccountInfo account = ServiceLocator2.get(UserManager.class).getAccountInfo();
        message.setUserId(account.uid);
        message.setUserName(account.nickname);
        message.setAvatarUrl(account.headImgUrl);
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setHasRead(1);
        // setTags parses this JSON at once, so the new message's color, boxes, vestKey and tagIds
        // come from the permissions PermissionApi returns at this moment.
        message.setTags(ServiceLocator2.get(UserManager.class).getTags());
        message.setSendStatus(1);
        message.setComMsg(false);
        // For type 2 the arguments are stored crosswise: text becomes the path and path becomes
        // the description, so createMessage(2, "/v/a.amr", "5") gives path "/v/a.amr", description
        // "5" and a fixed placeholder as content. Type 1 stores text as the path with its own
        // placeholder, and any other type keeps text as the content.
        if (type == 2) {
            message.setPath(text);
            message.setContent("[语音]");
            message.setDescription(path);
        } else if (type == 1) {
            message.setContent("[图片]");
            message.setPath(text);
        } else {
            message.setContent(text);
        }
        message.setMsgType(type);
        return message;
    }

    public int getConversationType() {
        return mConversationType;
    }

    public void setConversationType(int mConversationType) {
        this.mConversationType = mConversationType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTargetName() {
        return mTargetName;
    }

    public void setTargetName(String targetName) {
        this.mTargetName = targetName;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public boolean isComMsg() {
        return mIsComMsg;
    }

    public void setComMsg(boolean isComMsg) {
        this.mIsComMsg = isComMsg;
    }

    public int getTargetId() {
        return mTargetId;
    }

    public void setTargetId(int targetId) {
        this.mTargetId = targetId;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public int getHasRead() {
        return mHasRead;
    }

    public void setHasRead(int hasRead) {
        this.mHasRead = hasRead;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getDescription() {
        return mDescripition;
    }

    public void setDescription(String description) {
        this.mDescripition = description;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setSendStatus(int status) {
        this.mMsgSendStatus = status;
    }

    public int getSendStatus() {
        return mMsgSendStatus;
    }

    public String getExt() {
        return mExt;
    }

    /**
     * Always clears isListened first, then reads has_listened (default false) only for types 2 and
     * 22 with a non-empty ext. For example, ext {"has_listened":true} gives true on a type 2
     * message but false on a type 1 message, so the type has to be set before the ext.
     */
    public void setExt(String ext) {
        this.mExt = ext;
        isListened = false;
        if (!TextUtils.isEmpty(mExt)
                && (mMsgType == 2 || mMsgType == 22)) {
            JSONObject extObj = JsonUtils.parseObject(mExt);
            isListened = JsonUtils.getBoolean(extObj, "has_listened", false);
        }
    }

    public int getFlags() {
        return mFlags;
    }

    public void setFlags(int flags) {
        this.mFlags = flags;
    }

    /**
     * Merges one key into the ext JSON, starting from a new object when JsonUtils.parseObject
     * returns null, then stores the re-serialized text. Unlike setExt it ignores the message type:
     * putExtra("has_listened", true) sets isListened on any type, while a non-Boolean value for
     * that key leaves isListened as it was.
     */
    public void putExtra(String key, Object value) {
        JSONObject json = JsonUtils.parseObject(mExt);
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.put(json, key, value);
        mExt = json.toString();
        if ("has_listened".equals(key) && value instanceof Boolean) {
            isListened = (Boolean) value;
        }
    }

    public long getSortId() {
        return mSortId;
    }

    public void setSortId(long sortId) {
        this.mSortId = sortId;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    /**
     * Prefers mLocalPath. Only a type 2 message with no local path falls back to mPath, and only
     * when mPath ends in "amr": with no local path, path "a.amr" gives "a.amr" but path "a.mp3"
     * gives null.
     */
    public String getPlayablePath() {
        String path = mLocalPath;
        if (2 == mMsgType) {
            if (TextUtils.isEmpty(mLocalPath)
                    && !TextUtils.isEmpty(mPath) && mPath.endsWith("amr")) {
                path = mPath;
            }
        }
        return path;
    }

    public void setLocalPath(String path) {
        this.mLocalPath = path;
    }

    /** An image picked to be sent at full size (the first-generation image picker). */
    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isListened() {
        return isListened;
    }

    /**
     * Marking as listened always writes has_listened true, creating the ext object if parsing
     * gives null. Unmarking writes false only into an ext that already parses, so a message with
     * no ext keeps none. The field is updated in both cases.
     */
    public void setListened(boolean isListened) {
        if (isListened) {
            JSONObject extObj = JsonUtils.parseObject(mExt);
            if (extObj == null) {
                extObj = new JSONObject();
            }
            JsonUtils.put(extObj, "has_listened", Boolean.valueOf(true));
            mExt = extObj.toString();
        } else {
            JSONObject extObj = JsonUtils.parseObject(mExt);
            if (extObj != null) {
                JsonUtils.put(extObj, "has_listened", Boolean.valueOf(false));
                mExt = extObj.toString();
            }
        }
        this.isListened = isListened;
    }

    public String getLeftBox() {
        return leftBox;
    }

    public String getColor() {
        return color;
    }

    public String getLeftCardBox() {
        return leftCardBox;
    }

    public String getRightBox() {
        return rightBox;
    }

    public String getRightCardBox() {
        return rightCardBox;
    }

    /**
     * Recomputes the derived tag fields from a JSON object whose arrays sit under the keys "29",
     * "32" and "41". vestKey and tagIds are cleared first, so an empty or unparsable tags string
     * leaves them null.
     */
    public void setTags(String tags) {
        vestKey = null;
        tagIds = null;
        this.tags = tags;

        if (!TextUtils.isEmpty(this.tags)) {
            try {
                JSONObject jsonObject = JsonUtils.parseObject(this.tags);
                if (jsonObject != null) {
                    JSONArray tagJsonArray = JsonUtils.getJsonArray(jsonObject, "29");
                    JSONArray rankJsonArray = JsonUtils.getJsonArray(jsonObject, "32");
                    JSONArray idJsonArray = JsonUtils.getJsonArray(jsonObject, "41");
                    // Each positive id in the "41" array is looked up through PermissionApi. Items
                    // tagged "color" supply the color under that same key, and "chat_box" items
                    // supply the four box strings. Ids of zero or below, and ids for which
                    // getPermission returns null or empty data, are skipped.
                    if (null != idJsonArray) {
                        for (int i = 0; i < idJsonArray.length(); i++) {
                            int rid = idJsonArray.getInt(i);
                            if (rid > 0) {
                                PrivilegeItem item = ServiceLocator2
                                        .get(PermissionApi.class).getPermission(rid);
                                if (item != null
                                        && !TextUtils.isEmpty(item.getData())) {

                                    JSONObject obj = JsonUtils.parseObject(item
                                            .getData());
                                    if ("color".equals(item
                                            .getTag())) {
                                        String value = JsonUtils.getString(obj,
                                                item.getTag());
                                        // An empty color value leaves any color set earlier in
                                        // place.
                                        if (!TextUtils.isEmpty(value)) {
                                            color = value;
                                        }
                                    } else if ("chat_box"
                                            .equals(item.getTag())) {
                                        leftBox = JsonUtils.getString(obj,
                                                "left_box");
                                        leftCardBox = JsonUtils.getString(
                                                obj,
                                                "left_card_box");
                                        rightBox = JsonUtils.getString(obj,
                                                "right_box");
                                        rightCardBox = JsonUtils
                                                .getString(obj,
                                                        "right_card_box");
                                    }
                                }
                            }
                        }

                    }

                    // vestKey is the first element of the "29" array; a missing or empty array
                    // leaves it null.
                    if (null != tagJsonArray && tagJsonArray.length() > 0) {
                        vestKey = tagJsonArray.getString(0);
                    }
                    // tagIds is whatever ResponseParser2.pickMinRankName returns for the "32"
                    // array.
                    if (null != rankJsonArray && rankJsonArray.length() > 0) {
                        tagIds = ResponseParser2
                                .pickMinRankName(rankJsonArray);
                    }
                }
            } catch (Exception e) {
                // Any JSON error stops the parse. Because the "41" loop runs first, a bad entry
                // there, such as a string where getInt expects a number, leaves vestKey and tagIds
                // null, while box values already read stay set.
                Logger2.error("Message", "setTags Exception", e);
            }
        }
    }

    public String getVestKey() {
        return vestKey;
    }

    public String getTagIds() {
        return tagIds;
    }

    @Override
    public String toString() {
        return "Message{" +
                "mId='" + mId + '\'' +
                ", mTargetId=" + mTargetId +
                ", mTargetName='" + mTargetName + '\'' +
                ", mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mDate='" + mDate + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mIsComMsg=" + mIsComMsg +
                ", mMsgType=" + mMsgType +
                ", mPath='" + mPath + '\'' +
                ", mDescripition='" + mDescripition + '\'' +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mHasRead=" + mHasRead +
                ", mMsgSendStatus=" + mMsgSendStatus +
                ", mExt='" + mExt + '\'' +
                ", mSortId=" + mSortId +
                ", mSource='" + mSource + '\'' +
                ", mLocalPath='" + mLocalPath + '\'' +
                ", isListened=" + isListened +
                ", mTags='" + tags + '\'' +
                ", mVestKey='" + vestKey + '\'' +
                ", mConversationType=" + mConversationType +
                '}';
    }

    /**
     * Maps the fields to the message table's column names. Only the raw tags string is stored,
     * because setTags can derive vestKey, tagIds, color and the boxes from it; isListened likewise
     * follows from the has_listened key inside ext.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", mId);
        values.put("target_id", mTargetId);
        values.put("targetname", mTargetName);
        values.put("user_id", mUserId);
        values.put("user_name", mUserName);
        values.put("date", mDate);
        values.put("content", mContent);
        values.put("isComMsg", mIsComMsg);
        values.put("content_type", mMsgType);
        values.put("path", mPath);
        values.put("description", mDescripition);
        values.put("has_readed", mHasRead);
        values.put("send_status", mMsgSendStatus);
        values.put("conversation_type", mConversationType);
        values.put("avatar_url", mAvatarUrl);
        values.put("ext", mExt);
        values.put("sort_id", mSortId);
        values.put("local_path", mLocalPath);
        values.put("tags", tags);
        return values;
    }

    /**
     * Rebuilds the message through its setters so that derived state is recomputed rather than
     * shared. setMsgType runs before setExt so that isListened is read back from ext correctly,
     * and setTags re-parses the tags, which queries PermissionApi again.
     */
    public ChatMessage copy() {
        ChatMessage result = new ChatMessage();
        result.setId(mId);
        result.setTargetId(mTargetId);
        result.setTargetName(mTargetName);
        result.setUserId(mUserId);
        result.setUserName(mUserName);
        result.setDate(mDate);
        result.setContent(mContent);
        result.setComMsg(mIsComMsg);
        result.setMsgType(mMsgType);
        result.setPath(mPath);
        result.setDescription(mDescripition);
        result.setHasRead(mHasRead);
        result.setSendStatus(mMsgSendStatus);
        result.setConversationType(mConversationType);
        result.setAvatarUrl(mAvatarUrl);
        result.setExt(mExt);
        result.setSortId(mSortId);
        result.setLocalPath(mLocalPath);
        result.setTags(tags);
        result.setFlags(mFlags);
        return result;
    }

    private String mId;
    private int mTargetId;
    private String mTargetName;
    private int mUserId;
    private String mUserName;
    private String mContent;
    /**
     * createMessage stores System.currentTimeMillis() here as a decimal string.
     */
    private String mDate;
    private int mMsgType;
    private boolean mIsComMsg;
    private String mPath;
    private String mLocalPath;
    /**
     * 0 for a message built with new; createMessage sets it to 1.
     */
    private int mHasRead = 0;
    private String mDescripition;
    private String mAvatarUrl;
    private int mMsgSendStatus;
    private String mExt;
    private long mSortId;
    private String mSource;
    /**
     * Mirrors the has_listened key in mExt and is kept in step by setExt, putExtra and
     * setListened.
     */
    private boolean isListened;
    private boolean original;
    private int mConversationType;
    private int mFlags;
}
