/*
 * Models one conversation entry, with its target, last message content, unread count and type, and
 * converts it to a Parcel and to a database row. The ext field carries extra JSON for the last
 * message. For content type 2, the has_listened flag inside ext is mirrored in the isListened
 * field: setExt reads it, and setIsListened writes it back. toContentValues also stamps each row
 * with the uid of the currently logged-in account, fetched through ServiceLocator.
 */
package com.valnetec.core.manager.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ConversationCreator;
import unnamed.JsonUtils;
import unnamed.ServiceLocator;
import unnamed.AccountInfo;

public class Conversation implements Parcelable {
    /**
     * Starts at -1; toContentValues does not write it, while writeToParcel does.
     */
    public int mId = -1;
    public int mTargetId;
    public String mTargetName;
    public static final Parcelable.Creator<Conversation> CREATOR = new ConversationCreator();

    public static final int GROUP_MESSAGE_TARGET_ID = -2;
    public static final int PAYMENT_RESULT_TARGET_ID = -3;
    public static final int VOICE_TEAM_TARGET_ID = -1;

    public static final int CONVERSATION_TYPE_IN_VOICE_TEAM = -1;
    public static final int CONVERSATION_TYPE_NOT_IN_VOICE_TEAM = -2;
    public int mUserId;
    public String mUserName;
    public String mLastUpdate;
    public String mContent;
    public String mAvatarUrL;
    public int mContentType;
    private int mConversationType;
    public int mUnreadCount;
    private int mSendStatus;
    private String mSource;
    public String mExt;
    public String mMessageId;
    // 私聊
    public static final int CONVERSATION_TYPE_SINGLETON_CHAT = 1;
    // 群聊
    public static final int CONVERSATION_TYPE_GROUP_CHAT = 2;
    // 组队
    public static final int CONVERSATION_TYPE_VOICE_TEAM = 3;
    // 小队
    public static final int CONVERSATION_TYPE_TEAM = 4;
    // 广播
    public static final int CONVERSATION_TYPE_PUBLIC = 5;
    public static final int CONVERSATION_TYPE_GROUP_MESSAGE = 6;

    //组队聊天计划
    public static final int CONVERSATION_TYPE_VOICE_TEAM_PLAN_CHAT = 7;
    // 语音组队(群聊/房间)
    public static final int CONVERSATION_TYPE_VOICE_TEAM_CHAT = 8;
    // 订单支付结果
    public static final int CONVERSATION_TYPE_PAYMENT = 9;
    public Conversation() {
    }

    public String getExt() {
        return mExt;
    }


    /**
     * Cached copy of the has_listened flag in mExt, kept in step by setExt and setIsListened; it
     * is not parcelled or stored.
     */
    private boolean isListened;

    /**
     * Resets the flag to false, then reads has_listened only when the content type is already 2,
     * so setContentType must run before setExt or the flag stays false. Example: with content type
     * 2, ext {"has_listened":true} gives true; the same ext with content type 1 gives false. A
     * missing key also gives false.
     */
    public void setExt(String ext) {
        this.mExt = ext;
        isListened = false;
        // content type 2 carries a "has_listened" flag in ext
        if (!TextUtils.isEmpty(ext) && mContentType == 2) {
            JSONObject js = JsonUtils.parse(mExt);
            isListened = JsonUtils.getBoolean(js, "has_listened", false);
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

    public void setSendStatus(int mSendStatus) {
        this.mSendStatus = mSendStatus;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public int getTargetId() {
        return mTargetId;
    }

    public void setTargetId(int mTargetId) {
        this.mTargetId = mTargetId;
    }

    public String getTargetName() {
        return mTargetName;
    }

    public void setTargetName(String mTargetName) {
        this.mTargetName = mTargetName;
    }

    public String getLastUpdate() {
        return mLastUpdate;
    }

    public void setLastUpdate(String mLastUpdate) {
        this.mLastUpdate = mLastUpdate;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int mContentType) {
        this.mContentType = mContentType;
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

    public void setAvatarUrL(String mAvatarUrL) {
        this.mAvatarUrL = mAvatarUrL;
    }

    public int getmUserId() {
        return mUserId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int mUnreadCount) {
        this.mUnreadCount = mUnreadCount;
    }

    public String getmDrafts() {
        return mDrafts;
    }

    public void setmDrafts(String mDrafts) {
        this.mDrafts = mDrafts;
    }

    /**
     * Draft text; it is neither parcelled nor written by toContentValues.
     */
    private String mDrafts;

    public String getSource() {
        return mSource;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public boolean isListened() {
        return isListened;
    }

    /**
     * Writes the flag back into the ext JSON as well as the field, whatever the content type.
     * Setting true parses ext, or starts a new object when parsing gives null, and stores the
     * result, so {"a":1} gains has_listened true. Setting false rewrites ext only when it parses,
     * so an absent or unparseable ext stays as it was while the field still becomes false.
     */
    public void setIsListened(boolean isListened) {
        if (isListened) {
            final String HAS_LISTENED_KEY = "has_listened";
            final boolean HAS_LISTENED_VALUE = true;
            JSONObject js = JsonUtils.parse(mExt);
            if (js == null) {
                js = new JSONObject();
            }
            JsonUtils.put(js, HAS_LISTENED_KEY, HAS_LISTENED_VALUE);
            mExt = js.toString();
        } else {
            final String HAS_LISTENED_KEY = "has_listened";
            final boolean HAS_LISTENED_VALUE = false;
            JSONObject js = JsonUtils.parse(mExt);
            if (js != null) {
                JsonUtils.put(js, HAS_LISTENED_KEY, HAS_LISTENED_VALUE);
                mExt = js.toString();
            }
        }
        this.isListened = isListened;
    }

    @Override
    public String toString() {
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

    /**
     * Whatever reads this Parcel must take values in this exact order. mSource, mSendStatus,
     * mDrafts and isListened are not written; the has_listened value crosses only inside mExt.
     */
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
     * Fetches the logged-in account on every call and stores its uid as ownerId, tying each row to
     * the current account; a logged-in account is required because user.uid is read directly. mId,
     * send status and drafts are not stored.
     */
    public ContentValues toContentValues() {
        AccountInfo user = ServiceLocator.get(AccountManager.class).getUserInfo();
        ContentValues values = new ContentValues();
        values.put("target_id", mTargetId);
        values.put("targetname", mTargetName);
        values.put("user_id", mUserId);
        values.put("user_name", mUserName);
        values.put("last_update", mLastUpdate);
        values.put("content", mContent);
        values.put("avatar_url", mAvatarUrL);
        values.put("content_type", mContentType);
        values.put("unread_count", mUnreadCount);
        values.put("conversation_type", mConversationType);
        values.put("source", mSource);
        values.put("ext", mExt);
        values.put("message_id", mMessageId);
        values.put("ownerId", user.uid);
        return values;
    }

}
