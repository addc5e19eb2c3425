/*
 * Holds one chat conversation row and moves it between a Parcel, database ContentValues and the
 * UI. The type and target constants classify a row; the negative target ids stand for special
 * conversations rather than real users. mExt carries JSON text, and the listened flag is derived
 * from it: setExt reads has_listened, setIsListened writes it back. The Parcel form is written
 * here and read by ConversationCreator in the same field order. toContentValues also stamps the
 * row with the current user's uid taken from UserService.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 会话对象
 */
public class Conversation implements Parcelable {

    /**
     * 语音组队 TARGET_ID
     */
    public static final int VOICE_TEAM_TARGET_ID = -1;

    /**
     * 群消息 TARGET_ID
     */
    public static final int GROUP_MESSAGE_TARGET_ID = -2;

    /**
     * 付款结果 TARGET_ID
     */
    public static final int PAYMENT_RESULT_TARGET_ID = -3;

    /**
     * 代人充值
     */
    public static final int TARGET_ID_PROXY_RECHARGE = -4;

    /**
     * 集结令
     */
    public static final int TARGET_ID_GATHER_STRANGER = -5;

    /**
     * 单聊
     */
    public static final int CONVERSATION_TYPE_SINGLETON_CHAT = 1;

    /**
     * 群聊
     */
    public static final int CONVERSATION_TYPE_GROUP_CHAT = 2;

    /**
     * 语音组队对话类型
     */
    public static final int CONVERSATION_TYPE_VOICE_TEAM = 3;

    /**
     * 组队对话类型
     */
    public static final int CONVERSATION_TYPE_TEAM = 4;
    /**
     * 全服广播
     */
    public static final int CONVERSATION_TYPE_PUBLIC = 5;

    /**
     * 群消息
     */
    public static final int CONVERSATION_TYPE_GROUP_MESSAGE = 6;

    /**
     * 创建语音组队
     */
    public static final int CONVERSATION_TYPE_VOICE_TEAM_PLAN_CHAT = 7;

    /**
     * 语音组队聊天
     */
    public static final int CONVERSATION_TYPE_VOICE_TEAM_CHAT = 8;

    /**
     * 支付消息结果返回
     * */
    public static final int CONVERSATION_TYPE_PAYMENT = 9;

    /**
     * 代人充值
     */
    public static final int CONVERSATION_TYPE_PROXY_RECHARGE = 10;

    public static final int CONVERSATION_TYPE_GATHER_STRANGER = 11;

    /**
     * 在语音组队中
     */
    public static final int CONVERSATION_TYPE_IN_VOICE_TEAM = -1;

    /**
     * 不在语音组队中
     */
    public static final int CONVERSATION_TYPE_NOT_IN_VOICE_TEAM = -2;

    /**
     * Starts at -1 until setId or a parcel read sets it; toContentValues leaves it out, so it
     * never reaches the stored values.
     */
    int mId = -1;

    int mTargetId;

    String mTargetName;

    int mUserId;

    String mUserName;

    String mLastUpdate;

    String mContent;

    String mAvatarUrL;

    /**
     * Content type 2 is the only value for which setExt reads the has_listened flag out of mExt.
     */
    int mContentType;

    int mUnreadCount;

    private int mConversationType;

    private int mSendStatus;

    /**
     * Package-private so that ConversationCreator can fill it straight from a Parcel.
     */
    String mMessageId;
    /**
     * mDrafts is neither parceled nor put into ContentValues, so it lives only in memory.
     */
    private String mDrafts;
    /**
     * mSource goes into ContentValues but not into the Parcel, so after a parcel round trip it is
     * null.
     */
    private String mSource;
    /**
     * Derived from mExt. It is not parceled, and ConversationCreator sets mExt without calling
     * setExt, so a parceled copy always reads false here.
     */
    private boolean isListened;

    /**
     * JSON text; setIsListened re-serializes it whenever it changes the has_listened key.
     */
    String mExt;

    public String getExt() {
        return mExt;
    }

    /**
     * Always clears isListened first, then reads has_listened, default false, only if ext is
     * non-empty and mContentType is already 2. So setContentType must come before setExt. Example:
     * ext {"has_listened":true} gives true with type 2, but false with type 1 or with the type set
     * afterwards.
     */
    public void setExt(String ext) {
        this.mExt = ext;
        isListened = false;
        if (!TextUtils.isEmpty(mExt)) {
            if (mContentType == 2) {
                isListened = JsonUtils.optBoolean(JsonUtils.parseJson(mExt), "has_listened", false);
            }
        }
    }

    public String getMessageId() {
        return mMessageId;
    }

    public void setMessageId(String messageId) {
        this.mMessageId = messageId;
    }

    public int getSendStatus() {
        return mSendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.mSendStatus = sendStatus;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getTargetId() {
        return mTargetId;
    }

    public void setTargetId(int targetId) {
        this.mTargetId = targetId;
    }

    public String getTargetName() {
        return mTargetName;
    }

    public void setTargetName(String targetName) {
        this.mTargetName = targetName;
    }

    public String getLastUpdate() {
        return mLastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.mLastUpdate = lastUpdate;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int contentType) {
        this.mContentType = contentType;
    }

    public int getmConversationType() {
        return mConversationType;
    }

    public void setmConversationType(int mConversationType) {
        this.mConversationType = mConversationType;
    }

    public String getAvatarUrL() {
        return mAvatarUrL;
    }

    public void setAvatarUrL(String avatarUrL) {
        this.mAvatarUrL = avatarUrL;
    }

    public int getmUserId() {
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

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }

    public String getmDrafts() {
        return mDrafts;
    }

    public void setmDrafts(String mDrafts) {
        this.mDrafts = mDrafts;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public boolean isListened() {
        return isListened;
    }

    /**
     * For true, parses mExt and, if that yields null, starts from an empty object, so mExt may
     * become just {"has_listened":true}. For false, mExt is rewritten only when it parses, and
     * otherwise left as it was. The field is set either way, whatever the content type.
     */
    public void setIsListened(boolean isListened) {
        if (isListened) {
            JSONObject json = JsonUtils.parseJson(mExt);
            if (json == null) {
                json = new JSONObject();
            }
            JsonUtils.put(json, "has_listened", Boolean.valueOf(true));
            mExt = json.toString();
        } else {
            JSONObject json = JsonUtils.parseJson(mExt);
            if (json != null) {
                JsonUtils.put(json, "has_listened", Boolean.valueOf(false));
                mExt = json.toString();
            }
        }
        this.isListened = isListened;
    }

    @Override
    public String toString() {
        // Leaves out mExt, mMessageId, mSource, mDrafts and the listened flag.
        return "Conversation{" +
                "mId=" + mId +
                ", mTargetId=" + mTargetId +
                ", mTargetName='" + mTargetName + '\'' +
                ", mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mLastUpdate='" + mLastUpdate + '\'' +
                ", mAvatarUrL='" + mAvatarUrL + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mContentType=" + mContentType +
                ", mConversationType=" + mConversationType +
                ", mUnreadCount=" + mUnreadCount +
                ", mSendStatus=" + mSendStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mTargetId);
        dest.writeString(mTargetName);
        dest.writeString(mContent);
        dest.writeString(mLastUpdate);
        dest.writeString(mAvatarUrL);
        dest.writeInt(mContentType);
        dest.writeInt(mConversationType);
        dest.writeInt(mUnreadCount);
        dest.writeInt(mUserId);
        dest.writeString(mUserName);
        dest.writeString(mExt);
        dest.writeString(mMessageId);
    }


    /**
     * Needs a current user: response.uid is read with no null check, so a null result from
     * getCurrentUser throws NullPointerException. mId, mSendStatus and mDrafts are omitted, while
     * ownerId ties the row to the signed-in uid.
     */
    public ContentValues toContentValues() {

        UserService userService = ServiceLocator.getService(UserService.class);
        AccountInfo response =userService.getCurrentUser();
        ContentValues conversationValue = new ContentValues();
        conversationValue.put("target_id", mTargetId);
        conversationValue.put("targetname", mTargetName);
        conversationValue.put("user_id", mUserId);
        conversationValue.put("user_name", mUserName);
        conversationValue.put("last_update", mLastUpdate);
        conversationValue.put("content", mContent);
        conversationValue.put("avatar_url", mAvatarUrL);
        conversationValue.put("content_type", mContentType);
        conversationValue.put("unread_count", mUnreadCount);
        conversationValue.put("conversation_type", mConversationType);
        conversationValue.put("source", mSource);
        conversationValue.put("ext", mExt);
        conversationValue.put("message_id", mMessageId);
        conversationValue.put("ownerId", response.uid);
        return conversationValue;
    }


    /**
     * Unmarshals through ConversationCreator, which reads the fields in writeToParcel's order.
     */
    public static final Creator<Conversation> CREATOR = new ConversationCreator();


}
