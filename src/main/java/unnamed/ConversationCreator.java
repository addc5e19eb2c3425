/*
 * Rebuilds Conversation objects from a Parcel for the Android Parcelable mechanism. The typed
 * helpers do the work, and the untyped Creator overrides delegate to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConversationCreator implements Parcelable.Creator {
    public ConversationCreator() {
    }

    /**
     * Reads ints and strings in the same order that Conversation.writeToParcel writes them; any
     * change to one order must be made in the other. mExt is assigned directly, not through
     * setExt, so isListened stays false. mSource and mSendStatus keep their defaults.
     */
    public Conversation readConversation(Parcel parcel) {
        Conversation conversation = new Conversation();
        conversation.mId = parcel.readInt();
        conversation.mTargetId = parcel.readInt();
        conversation.mTargetName = parcel.readString();
        conversation.mContent = parcel.readString();
        conversation.mLastUpdate = parcel.readString();
        conversation.mAvatarUrL = parcel.readString();
        conversation.mContentType = parcel.readInt();
        conversation.setmConversationType(parcel.readInt());
        conversation.mUnreadCount = parcel.readInt();
        conversation.mUserId = parcel.readInt();
        conversation.mUserName = parcel.readString();
        conversation.mExt = parcel.readString();
        conversation.mMessageId = parcel.readString();
        return conversation;
    }

    public Conversation[] newConversationArray(int size) {
        return new Conversation[size];
    }

    /**
     * Returns an array of Conversation typed as Object[], so it holds only Conversation elements.
     */
    @Override
    public Object[] newArray(int size) {
        return newConversationArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readConversation(parcel);
    }
}
