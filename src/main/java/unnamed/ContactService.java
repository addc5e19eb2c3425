/*
 * Adds conversation-list operations to FriendManager as default methods. Each one fetches
 * ConversationService from ServiceLocator2 on every call and forwards to it, so implementers get
 * these methods without writing any code.
 */
package unnamed;

import java.util.List;

public interface ContactService extends FriendManager {
    default List<Conversation> getConversations() {
        return conversations().getConversations();
    }

    /**
     * 清空会话数据
     *
     * @param conversationId   会话id
     * @param conversationType 会话类型
     */
    default void clearConversation(int conversationId, int conversationType) {
        // clearConversation and updateConversation edit the cached object in place and do not call
        // saveConversation.
        Conversation conversation = getConversation(conversationId, conversationType);
        if (conversation != null) {
            conversation.setContent("");
            conversation.setUnreadCount(0);
        }
    }

    default void updateConversation(int conversationId, int conversationType, String content) {
        Conversation conversation = getConversation(conversationId, conversationType);
        if (conversation != null) {
            conversation.setContent(content);
        }
    }

    default void saveConversation(Conversation conversation) {
        conversations().saveConversation(conversation);
    }

    default Conversation getConversation(int conversationId, int conversationType) {
        // The arguments are swapped here: this interface takes id then type, while
        // ConversationService takes type then id; markConversationRead swaps them the same way.
        return conversations().getConversation(conversationType, conversationId);
    }

    default List<Conversation> getSortedConversations() {
        // No sorting happens here; it returns the same list as getConversations.
        return getConversations();
    }

    default void deleteConversation(int conversationId, int conversationType) {
        Conversation conversation = getConversation(conversationId, conversationType);
        if (conversation != null) {
            conversations().removeConversation(conversation);
        }
    }

    default void markConversationRead(int conversationId, int conversationType) {
        conversations().markConversationRead(conversationType, conversationId);
    }

    default int getUnreadCount() {
        return conversations().getUnreadCount();
    }

    default List<Conversation> getUnreadConversations() {
        List<Conversation> unread = new java.util.ArrayList<Conversation>();
        for (Conversation conversation : getConversations()) {
            // Only conversations whose count is above zero are kept.
            if (conversation.getUnreadCount() > 0) {
                unread.add(conversation);
            }
        }
        return unread;
    }

    default int getConversationCount() {
        return getConversations().size();
    }

    default void clearAllConversations() {
        // Walks a copy of the list, so removeConversation cannot alter the list being iterated.
        for (Conversation conversation : new java.util.ArrayList<Conversation>(getConversations())) {
            conversations().removeConversation(conversation);
        }
    }

    /**
     * The conversation list these methods work on.
     */
    static ConversationService conversations() {
        return ServiceLocator2.get(ConversationService.class);
    }
}
