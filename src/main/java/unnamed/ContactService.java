package unnamed;

import java.util.List;

/**
 * Conversations are identified by the pair of id and type; both must match.
 */
public interface ContactService extends BaseCallback {
    List<Conversation> getConversations();

    /**
     * 清空会话数据
     *
     * @param conversationId   会话id
     * @param conversationType 会话类型
     */
    void clearConversation(int conversationId, int conversationType);

    void updateConversation(int conversationId, int conversationType, String content);

    void saveConversation(Conversation conversation);

    Conversation getConversation(int conversationId, int conversationType);

    /**
     * Same data as getConversations, in a sorted order.
     */
    List<Conversation> getSortedConversations();

    void deleteConversation(int conversationId, int conversationType);

    /**
     * Clears that conversation's unread state, which changes getUnreadCount.
     */
    void markConversationRead(int conversationId, int conversationType);

    int getUnreadCount();

    List<Conversation> getUnreadConversations();

    int getConversationCount();

    void clearAllConversations();
}
