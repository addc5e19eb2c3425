package unnamed;

import android.view.View;

/**
 * 聊天记录界面item adapter
 */
public interface ChatItemFactory {

    /**
     * 创建item的根view实例。
     *
     * @return item的根view实例
     */
    View createView(ChatAdapterHelper helper, boolean isChatAdapter);

    /**
     * 绑定消息到item。
     */
    void bindMessage(ChatMessage message, boolean isChatAdapter);

    /**
     * Turns selection mode on or off for the items.
     */
    void setSelectionMode(boolean enabled);

    /**
     * Builds the holder for one message type; the message is passed as well.
     */
    ChatMessageViewHolder createViewHolder(int msgType, ChatMessage message);
}
