package unnamed;

/**
 * Picks conversations out of the conversation list. STRANGER: one-to-one chats with someone who is
 * not (or no longer) a friend.
 */
public enum ConversationFilter {
    STRANGER {
        @Override
        public boolean accept(Conversation conversation) {
            if (conversation == null
                    || conversation.getmConversationType() != Conversation.CONVERSATION_TYPE_SINGLETON_CHAT
                    || conversation.getTargetId() <= 0) {
                return false;
            }
            FriendManager friends = ServiceLocator2.getService(FriendManager.class);
            return friends != null && !friends.isFriend(conversation.getTargetId());
        }
    };

    public abstract boolean accept(Conversation conversation);
}
