/*
 * Keeps a single pinned conversation, keyed by type 3 and target -1, for voice team messages. Each
 * event overwrites the sender, title preview, date and avatar and adds one unread. A missing entry
 * is created, put at the top of the list and cached; an existing one goes to updateConversation
 * with the manager's total unread plus one.
 */
package unnamed;

class ConversationUpdateListener2 implements EventListener {
    final ConversationManager manager;

    ConversationUpdateListener2(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, VoiceTeamMessage event) {
        ChatMessage2 message = event.message;
        boolean insertRow = false;
        String key = ConversationManager.buildKey(3, -1);
        Conversation conversation = this.manager.conversationMap.get(key);
        // Snapshot taken before any change, so the total passed below rises by exactly one per
        // event.
        int totalUnreadCount = this.manager.totalUnreadCount;
        if (conversation == null) {
            insertRow = true;
            conversation = new Conversation();
            conversation.setTargetId(-1);
            conversation.setmConversationType(3);
        }
        conversation.setUserId(message.getUserId());
        conversation.setUserName(message.getUserName());
        conversation.setSendStatus(2);
        conversation.setContentType(message.getMsgType());
        conversation.setContent(message.getTeamTitle());
        conversation.setLastUpdate(message.getDate());
        conversation.setAvatarUrL(message.getUserAvatarUrl());

        // The entry's own count rises by one for every event, whether the entry is new or cached.
        conversation.setUnreadCount(1 + conversation.getUnreadCount());
        if (insertRow) {
            // New entries are listed first and then cached in the map; updateConversation is not
            // called for them.
            this.manager.addConversationToTop(conversation);
            this.manager.conversationMap.put(key, conversation);
            return;
        }
        this.manager.updateConversation(conversation, 1 + totalUnreadCount);
    }

    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (VoiceTeamMessage) data);
    }
}
