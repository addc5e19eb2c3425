/*
 * Keeps one pinned conversation, type 10 with target -4, showing the latest proxy recharge text.
 * Each event sets a fixed sender, content type 33 and the event's text, and adds one unread. A new
 * entry goes to the top and into conversationMap; an existing one goes to updateConversation with
 * the total unread plus one.
 */
package unnamed;

class ProxyRechargeListener implements EventListener {
    final ConversationManager manager;

    ProxyRechargeListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, RechargeNotice event) {
        boolean insertRow = false;
        String key = ConversationManager.buildKey(10, -4);
        Conversation conversation = this.manager.conversationMap.get(key);
        int totalUnreadCount = this.manager.totalUnreadCount;
        if (conversation == null) {
            insertRow = true;
            conversation = new Conversation();
            conversation.setTargetId(-4);
            conversation.setmConversationType(10);
        }
        conversation.setUserId(-4);
        conversation.setUserName("Proxy Recharge");
        conversation.setSendStatus(2);
        conversation.setContentType(33);
        conversation.setContent(event.getRechargeText());
        // The update time is stored as a string, the form ConversationTimeComparator compares.
        conversation.setLastUpdate(String.valueOf(event.getLastUpdateTime()));

        conversation.setUnreadCount(1 + conversation.getUnreadCount());
        if (insertRow) {
            this.manager.addConversationToTop(conversation);
            this.manager.conversationMap.put(key, conversation);
            return;
        }
        this.manager.updateConversation(conversation, 1 + totalUnreadCount);
    }

    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (RechargeNotice) data);
    }
}
