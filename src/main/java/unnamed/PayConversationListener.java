/*
 * Keeps one pinned conversation, type 9 with target -3, that shows the latest recharge from a
 * PayDetail. Each event sets a fixed sender, content type 23 and a preview built from the diamond
 * delta, and adds one unread. A new entry goes to the top and into conversationMap; an existing
 * one goes to updateConversation with the total unread plus one.
 */
package unnamed;

class PayConversationListener implements EventListener {
    final ConversationManager manager;

    PayConversationListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, ConversationEvent2 event) {
        PayDetail detail = event.detail;
        boolean insertRow = false;
        String key = ConversationManager.buildKey(9, -3);
        Conversation conversation = this.manager.conversationMap.get(key);
        int totalUnreadCount = this.manager.totalUnreadCount;
        if (conversation == null) {
            insertRow = true;
            conversation = new Conversation();
            conversation.setTargetId(-3);
            conversation.setmConversationType(9);
        }
        conversation.setUserId(-3);
        conversation.setUserName("Office Pay");
        conversation.setSendStatus(2);
        conversation.setContentType(23);
        // Example: a delta of 50 gives the preview "成功充值50钻石".
        conversation.setContent("成功充值" + detail.getDeltaDiamondCnt() + "钻石");
        // The pay time is stored as a string, the form ConversationTimeComparator compares.
        conversation.setLastUpdate(String.valueOf(detail.getTimePay()));

        conversation.setUnreadCount(1 + conversation.getUnreadCount());
        if (insertRow) {
            this.manager.addConversationToTop(conversation);
            this.manager.conversationMap.put(key, conversation);
            return;
        }
        this.manager.updateConversation(conversation, 1 + totalUnreadCount);
    }

    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (ConversationEvent2) data);
    }
}
