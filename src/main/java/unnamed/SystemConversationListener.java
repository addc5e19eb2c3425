/*
 * Keeps one pinned conversation, type 6 with target -2, updated from each GroupMessageEvent with
 * the message type, its date and the group's name as sender. Unread counts rise only when the
 * message ext equals "has_not_read". A new entry goes to the top and into conversationMap; an
 * existing one goes to updateConversation with the current total.
 */
package unnamed;

class SystemConversationListener implements EventListener {
    final ConversationManager manager;

    SystemConversationListener(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, GroupMessageEvent event) {
        GroupMessage message = event.message;
        boolean insertRow = false;
        String key = ConversationManager.buildKey(6, -2);
        Conversation conversation = this.manager.conversationMap.get(key);
        int totalUnreadCount = this.manager.totalUnreadCount;
        if (conversation == null) {
            insertRow = true;
            conversation = new Conversation();
            conversation.setTargetId(-2);
            conversation.setmConversationType(6);
        }
        conversation.setSendStatus(2);
        conversation.setContentType(message.getMsgType());
        conversation.setLastUpdate(message.getDate());
        // getGroupItem must return a group for the message's group uid; a null result throws here.
        conversation.setUserName(ServiceLocator2.get(GroupMemberDao.class).getGroupItem(message.getGroupUid()).getGroup_name());
        if (message.getExt() != null && message.getExt().equals("has_not_read")) {
            // Only unread messages raise the total, so a read message passes the unchanged total
            // to updateConversation.
            totalUnreadCount++;
            conversation.setUnreadCount(1 + conversation.getUnreadCount());
        }
        if (insertRow) {
            this.manager.addConversationToTop(conversation);
            this.manager.conversationMap.put(key, conversation);
            return;
        }
        this.manager.updateConversation(conversation, totalUnreadCount);
    }

    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (GroupMessageEvent) data);
    }
}
