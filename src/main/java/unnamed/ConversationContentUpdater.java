/*
 * Copies a new chat message's preview fields into the cached conversation and writes that row back
 * to the conversations table for the current user. The conversation is found in the manager's
 * conversationMap by conversation type and target id; messages for uncached conversations change
 * nothing.
 */
package unnamed;

class ConversationContentUpdater implements EventListener {
    final ConversationManager manager;

    ConversationContentUpdater(ConversationManager manager) {
        this.manager = manager;
    }

    public void onEvent(String eventName, MessageEvent event) {
        AccountInfo currentUser = ServiceLocator.get(UserService.class).getCurrentUser();
        ChatMessage message = event.message;
        // Messages of type 26 never touch the preview.
        if (message.getMsgType() != 26) {
            int targetId = message.getTargetId();
            Conversation conversation = this.manager.conversationMap.get(ConversationManager.buildKey(message.getConversationType(), targetId));
            // A message older than the stored lastUpdate is skipped, so a late arrival cannot
            // overwrite a newer preview; equal dates still update.
            if (conversation != null && conversation.getLastUpdate().compareTo(message.getDate()) <= 0) {
                conversation.setContent(message.getContent());
                conversation.setContentType(message.getMsgType());
                conversation.setLastUpdate(message.getDate());
                conversation.setSendStatus(message.getSendStatus());
                conversation.setExt(message.getExt());
                // The where clause uses owner uid, target id and conversation type, the same
                // target and type that located the cached entry.
                DbManager.getAgent().getDatabase().update("conversations", conversation.toContentValues(), "ownerId = ? and target_id = ? and conversation_type = ? ", new String[]{currentUser.uid + "", targetId + "", message.getConversationType() + ""}, null);
            }
        }
    }

    public void onEvent(String eventName, Object data) {
        this.onEvent(eventName, (MessageEvent) data);
    }
}
