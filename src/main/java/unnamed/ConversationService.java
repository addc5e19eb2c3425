package unnamed;

import java.util.ArrayList;

/**
 * The conversation list (message centre): one entry per (type, target id), with unread counts and
 * drafts. Implemented by ConversationManager. Types: 1 single chat, 2 group, 3 voice team,
 * 4 on-team, 5 public account, 6 system, 9 payment, 10 proxy recharge.
 */
public interface ConversationService {

    /**
     * Conversations in display order.
     */
    ArrayList<Conversation> getConversations();

    /**
     * Returns null when no conversation of that type and target is stored.
     */
    Conversation getConversation(int type, int targetId);

    /**
     * Adds the conversation, or replaces the stored one of the same type and target.
     */
    void saveConversation(Conversation conversation);

    void removeConversation(Conversation conversation);

    /**
     * Clears that conversation's unread count, which changes getUnreadCount.
     */
    void markConversationRead(int type, int targetId);

    /**
     * Unread messages over all conversations.
     */
    int getUnreadCount();

    /**
     * Clears the unread count of every conversation.
     */
    void ignoreAllUnread();

    void saveDraft(int targetId, int type, String draft);

    void clearDraft(int targetId, int type);

    default ArrayList<Conversation> getAllConversations() {
        return getConversations();
    }

    default Conversation findConversation(int type, int targetId) {
        return getConversation(type, targetId);
    }

    default void deleteConversation(Conversation conversation) {
        removeConversation(conversation);
    }

    default void markRead(int type, int targetId) {
        markConversationRead(type, targetId);
    }

    default void resetUnreadCount(int type, int targetId) {
        markConversationRead(type, targetId);
    }

    default void clearUnread(int type, int targetId) {
        markConversationRead(type, targetId);
    }

    default void updateConversation(int type, int targetId) {
        markConversationRead(type, targetId);
    }

    default void loadConversations(int type, int targetId) {
        markConversationRead(type, targetId);
    }

    default void setMessageFilter(int type, int targetId) {
        markConversationRead(type, targetId);
    }

    default int getTotalUnreadCount() {
        return getUnreadCount();
    }

    default int getPendingCount() {
        return getUnreadCount();
    }

    default void deleteDraft(int targetId, int type) {
        clearDraft(targetId, type);
    }
}
